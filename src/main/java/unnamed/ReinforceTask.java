package unnamed;

/** Tab 28 cell menu: moves one of the stack between the chosen cells (top rows) and the owned stacks (bottom row). */
public final class ReinforceTask implements Action {
   private final MenuScreen screen;
   private final boolean chosen;
   private final ItemStack stack;

   ReinforceTask(MenuScreen screen, boolean chosen, ItemStack stack) {
      this.screen = screen;
      this.chosen = chosen;
      this.stack = stack;
   }

   public final void run() {
      if (this.chosen) {
         MenuScreen.transferItem(this.screen, this.stack);
      } else {
         // a row takes at most its amount of the items whose id lies within 5 of its start id
         for (int i = 0, rows = this.screen.buyItems.size(); i < rows; ++i) {
            Row row = (Row) this.screen.buyItems.elementAt(i);
            if (this.stack.itemId - row.startId >= 0 && this.stack.itemId - row.startId <= 5) {
               int total = 0;
               for (int j = 0, size = this.screen.cells.size(); j < size; ++j) {
                  ItemStack cell = (ItemStack) this.screen.cells.elementAt(j);
                  if (cell.itemId - row.startId >= 0 && cell.itemId - row.startId <= 5) {
                     total += cell.count;
                  }
               }
               if (total >= row.amount) {
                  return;
               }
            }
         }
         MenuScreen.takeItem(this.screen, this.stack, Integer.MAX_VALUE);
      }
      MenuScreen.clampScrollNow(this.screen);
   }
}
