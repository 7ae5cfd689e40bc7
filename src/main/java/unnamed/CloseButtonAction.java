/*
 * Returns to GameCanvas.playScreen; the ShopMenu argument is not stored.
 */
package unnamed;

public final class CloseButtonAction implements Action {
   CloseButtonAction(ShopMenu menu) {
   }

   public final void run() {
      GameCanvas.playScreen.activate();
   }
}
