/*
 * Activates the menu returned by ShopMenu.getInstance; the menu argument is dropped.
 */
package unnamed;

public final class StatsMenuRightAction implements Action {
   StatsMenuRightAction(StatsMenu menu) {
   }

   public final void run() {
      ShopMenu.getInstance().activate();
   }
}
