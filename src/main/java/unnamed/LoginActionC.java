/*
 * Action that calls registerAccount on the LoginScreen it was built with.
 */
package unnamed;

public final class LoginActionC implements Action {
   private final LoginScreen screen;

   LoginActionC(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.registerAccount();
   }
}
