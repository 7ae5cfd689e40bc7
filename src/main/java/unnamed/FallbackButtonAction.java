/*
 * Opens the StatsMenu singleton; the ShopMenu passed in is not kept.
 */
package unnamed;

public final class FallbackButtonAction implements Action {
   FallbackButtonAction(ShopMenu menu) {
   }

   public final void run() {
      StatsMenu.getInstance().activate();
   }
}
