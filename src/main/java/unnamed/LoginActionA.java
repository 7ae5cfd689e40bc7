/*
 * Action that calls submitLogin on the LoginScreen it was built with.
 */
package unnamed;

public final class LoginActionA implements Action {
   private final LoginScreen screen;

   LoginActionA(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.submitLogin();
   }
}
