/*
 * Returns to the play screen, but only when ShopScreen.selected is not -1.
 */
package unnamed;

public final class IdleResumeAction implements Action {
   IdleResumeAction(ShopScreen screen) {
   }

   public final void run() {
      if(ShopScreen.selected != -1) {
         GameCanvas.playScreen.activate();
      }

   }
}
