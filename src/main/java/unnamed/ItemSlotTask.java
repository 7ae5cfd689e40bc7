package unnamed;

/** Tab 20 fire key on a shop item: its description and price. */
public final class ItemSlotTask implements Action {
   private final MenuScreen screen;
   private final BuildingItem item;
   private final int index;

   ItemSlotTask(MenuScreen screen, BuildingItem item, int index) {
      this.screen = screen;
      this.item = item;
      this.index = index;
   }

   public final void run() {
      this.screen.loadSlotImage(this.item.itemId, this.screen.cursor);
   }
}
