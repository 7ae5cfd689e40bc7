/*
 * Picks the popup for a slot by the type of its entry: a GameUnit opens its item popup, anything
 * else is taken as a Card and shows its item description.
 */
package unnamed;

/**
 * A slot tab (mode 24): the popup of the slot's entry.
 */
public final class SlotTabAction implements Action {
   private final ItemMenuScreen screen;
   private final int slotIndex;

   SlotTabAction(ItemMenuScreen screen, int slotIndex) {
      this.screen = screen;
      this.slotIndex = slotIndex;
   }

   public final void run() {
      Object entry = this.screen.slots.elementAt(this.slotIndex);
      // Slot 5 with 4 columns and 20 × 16 cells gives x 20, y 16.
      int x = this.slotIndex % this.screen.columns * this.screen.cellWidth;
      int y = this.slotIndex / this.screen.columns * this.screen.cellHeight;
      if (entry instanceof GameUnit) {
         ItemMenuScreen.openItem(this.screen, (GameUnit) entry, this.screen.fromSave, x, y);
      } else {
         this.screen.showItemInfo(((Card) entry).itemId, x, y);
      }
   }
}
