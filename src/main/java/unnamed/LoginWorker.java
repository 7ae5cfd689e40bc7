/*
 * Runnable whose run calls playOffline on the LoginScreen that was passed to the constructor.
 */
package unnamed;

public final class LoginWorker implements Runnable {
   private final LoginScreen screen;

   LoginWorker(LoginScreen screen, String name, String password) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.playOffline();
   }
}
