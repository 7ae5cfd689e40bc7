/*
 * Closes the overlay first, then submits the login of the kept LoginScreen.
 */
package unnamed;

public final class RegisterActionB implements Action {
   private final LoginScreen screen;

   RegisterActionB(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      this.screen.submitLogin();
   }
}
