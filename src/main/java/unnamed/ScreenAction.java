/*
 * Holds one GameScreen2 fixed at construction and activates it on each run.
 */
package unnamed;

/** Activates the given screen. */
public final class ScreenAction implements Action {
   private final GameScreen2 screen;

   ScreenAction(GameScreen2 screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.activate();
   }
}
