package unnamed;

/**
 * Skill slot context option: takes the item out of its slot and back to the free items.
 */
public final class SlotClearAction implements Action {
   private final ItemMenuScreen screen;
   private final GameUnit item;

   SlotClearAction(ItemMenuScreen screen, GameUnit item) {
      this.screen = screen;
      this.item = item;
   }

   public final void run() {
      GameUnit[] slots = ItemMenuScreen.getSlotItems(this.screen);
      for (int index = 0; index < slots.length; ++index) {
         if (slots[index] == this.item) {
            slots[index] = null;
            this.screen.filteredItems.addElement(this.item);
            break;
         }
      }
   }
}
