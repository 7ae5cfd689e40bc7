/*
 * Closes the current overlay without keeping or touching the login screen.
 */
package unnamed;

public final class RegisterActionA implements Action {
   RegisterActionA(LoginScreen screen) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
