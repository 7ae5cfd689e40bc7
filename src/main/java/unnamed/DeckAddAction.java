package unnamed;

/**
 * Deck option (mode 26): one card of the owned stack goes into the deck.
 */
public final class DeckAddAction implements Action {
   private final ItemMenuScreen screen;
   private final ItemStack stack;

   DeckAddAction(ItemMenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      if (this.screen.equipped.size() >= 5) {
         return;
      }

      Card card = new Card(this.stack.itemId);
      card.typeId = this.stack.typeId;
      this.screen.equipped.addElement(card);
      --this.stack.count;
      if (this.stack.count <= 0) {
         this.screen.ownedItems.removeElement(this.stack);
      }
   }
}
