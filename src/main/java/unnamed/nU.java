package unnamed;

/**
 * Skill slot context option: takes the item out of its slot and back to the free items.
 */
public final class nU implements Action {
   private final ItemMenuScreen screen;
   private final Item item;

   nU(ItemMenuScreen screen, Item item) {
      this.screen = screen;
      this.item = item;
   }

   public final void run() {
      Item[] slots = ItemMenuScreen.getSlotItems(this.screen);
      for (int index = 0; index < slots.length; ++index) {
         if (slots[index] == this.item) {
            slots[index] = null;
            this.screen.filteredItems.addElement(this.item);
            break;
         }
      }
   }
}
