/*
 * Only closes the overlay; the LoginScreen passed in is dropped.
 */
package unnamed;

public final class RegisterActionC implements Action {
   RegisterActionC(LoginScreen screen) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
