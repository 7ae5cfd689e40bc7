/*
 * Toggles the screen's saved-login flag by reading it with isSavedLoginFlag and writing back its
 * negation.
 */
package unnamed;

public final class LoginActionB implements Action {
   private final LoginScreen screen;

   LoginActionB(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      LoginScreen.setSavedLoginFlag(this.screen, !LoginScreen.isSavedLoginFlag(this.screen));
   }
}
