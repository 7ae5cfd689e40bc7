package unnamed;

/** Tab 32: moves one of the owned stack into the six chosen cells. */
public final class ItemEntryTask implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   ItemEntryTask(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      boolean merged = false;
      for (int i = 0, size = this.screen.cells.size(); i < size; ++i) {
         ItemStack cell = (ItemStack) this.screen.cells.elementAt(i);
         if (cell.itemId == this.stack.itemId) {
            ++cell.count;
            merged = true;
            break;
         }
      }
      if (!merged) {
         if (this.screen.cells.size() >= 6) {
            return;
         }
         ItemStack added = new ItemStack(this.stack.itemId);
         ItemStack.copy(this.stack, added);
         added.count = 1;
         this.screen.cells.addElement(added);
      }
      --this.stack.count;
      if (this.stack.count <= 0) {
         this.screen.entries2.removeElement(this.stack);
      }
   }
}
