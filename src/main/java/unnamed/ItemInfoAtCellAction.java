package unnamed;

/**
 * Stack menu option: the description of the stack's item at its cell.
 */
public final class ItemInfoAtCellAction implements Action {
   private final ItemMenuScreen screen;
   private final short itemId;
   private final int x;
   private final int y;

   ItemInfoAtCellAction(ItemMenuScreen screen, short itemId, int x, int y) {
      this.screen = screen;
      this.itemId = itemId;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      this.screen.showItemInfo(this.itemId, this.x, this.y);
   }
}
