/*
 * Runs by calling activate on the shared GameCanvas.gameState.
 */
package unnamed;

public final class OptionsSubmenuAction implements Action {
   OptionsSubmenuAction(OptionsMenuAction parent) {
   }

   public final void run() {
      GameCanvas.gameState.activate();
   }
}
