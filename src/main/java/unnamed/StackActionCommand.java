package unnamed;

/** Tab 26 slot menu of an owned stack: puts one card of it into the five deck slots. */
public final class StackActionCommand implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   StackActionCommand(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      if (this.screen.cells.size() >= 5) {
         return;
      }
      Card card = new Card(this.stack.itemId);
      card.typeId = this.stack.typeId;
      this.screen.cells.addElement(card);
      --this.stack.count;
      if (this.stack.count <= 0) {
         this.screen.entries2.removeElement(this.stack);
      }
   }
}
