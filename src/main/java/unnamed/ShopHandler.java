/*
 * Runs the shop screen's load step each time it is triggered.
 */
package unnamed;

public final class ShopHandler implements Action {
   private final ShopScreen screen;

   ShopHandler(ShopScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.load();
   }
}
