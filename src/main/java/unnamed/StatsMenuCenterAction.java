/*
 * Switches to the play screen; the menu argument is not kept.
 */
package unnamed;

public final class StatsMenuCenterAction implements Action {
   StatsMenuCenterAction(StatsMenu menu) {
   }

   public final void run() {
      GameCanvas.playScreen.activate();
   }
}
