package unnamed;

/**
 * Slot option: the description of the stack's item at its cell.
 */
public final class StackInfoAtCellAction implements Action {
   private final ItemMenuScreen screen;
   private final ItemStack stack;
   private final int x;
   private final int y;

   StackInfoAtCellAction(ItemMenuScreen screen, ItemStack stack, int x, int y) {
      this.screen = screen;
      this.stack = stack;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      this.screen.showItemInfo(this.stack.itemId, this.x, this.y);
   }
}
