/*
 * Removes the card from the screen's cells and gives it back to entries2: the stack with the same
 * itemId gains one, or a new stack of one is added for its typeId.
 */
package unnamed;

/** Tab 26 slot menu of a deck card: takes it back to the owned stacks. */
public final class CardActionCommand implements Action {
   private final MenuScreen screen;
   private final Card card;

   CardActionCommand(MenuScreen screen, Card card) {
      this.screen = screen;
      this.card = card;
   }

   public final void run() {
      this.screen.cells.removeElement(this.card);
      // The first match wins, so a card with itemId 7 raises a matching stack from 2 to 3 and
      // returns without making a new stack.
      for (int i = 0, size = this.screen.entries2.size(); i < size; ++i) {
         ItemStack stack = (ItemStack) this.screen.entries2.elementAt(i);
         if (stack.itemId == this.card.itemId) {
            ++stack.count;
            return;
         }
      }
      ItemStack stack = new ItemStack(this.card.typeId);
      stack.itemId = this.card.itemId;
      stack.count = 1;
      this.screen.entries2.addElement(stack);
   }
}
