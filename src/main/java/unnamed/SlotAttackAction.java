/*
 * Shows the description of the stack's item id at the x and y fixed when the menu entry was built;
 * the id is read only when run.
 */
package unnamed;

/** Slot menus (tabs 26, 32): the description of the stack's item. */
public final class SlotAttackAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;
   private final int x;
   private final int y;

   SlotAttackAction(MenuScreen screen, ItemStack stack, int x, int y) {
      this.screen = screen;
      this.stack = stack;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      this.screen.showItemInfo(this.stack.itemId, this.x, this.y);
   }
}
