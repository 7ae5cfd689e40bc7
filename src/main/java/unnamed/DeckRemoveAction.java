/*
 * Moves a card from the equipped list back to the owned stacks: a stack of the same item gains
 * one, otherwise a new stack of one is added.
 */
package unnamed;

/**
 * Deck option (mode 26): the card leaves the deck and goes back to its owned stack.
 */
public final class DeckRemoveAction implements Action {
   private final ItemMenuScreen screen;
   private final Card card;

   DeckRemoveAction(ItemMenuScreen screen, Card card) {
      this.screen = screen;
      this.card = card;
   }

   public final void run() {
      this.screen.equipped.removeElement(this.card);
      int size = this.screen.ownedItems.size();
      for (int index = 0; index < size; ++index) {
         ItemStack owned = (ItemStack) this.screen.ownedItems.elementAt(index);
         // The first matching stack takes the card, and returning skips the new stack below.
         if (owned.itemId == this.card.itemId) {
            ++owned.count;
            return;
         }
      }

      ItemStack single = new ItemStack(this.card.typeId);
      single.itemId = this.card.itemId;
      single.count = 1;
      this.screen.ownedItems.addElement(single);
   }
}
