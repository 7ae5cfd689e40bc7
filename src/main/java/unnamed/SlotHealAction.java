/*
 * Hands the item id and the cell position fixed at construction to the screen's applyEffect, which
 * serves the long description in this menu.
 */
package unnamed;

/** Tab 28 cell menu: the long description of the item. */
public final class SlotHealAction implements Action {
   private final MenuScreen screen;
   private final short itemId;
   private final int x;
   private final int y;

   SlotHealAction(MenuScreen screen, short itemId, int x, int y) {
      this.screen = screen;
      this.itemId = itemId;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      this.screen.applyEffect(this.itemId, this.x, this.y);
   }
}
