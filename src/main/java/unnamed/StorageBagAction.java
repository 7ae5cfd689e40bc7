/*
 * Opens the item's popup at the selected cell with the save flag off.
 */
package unnamed;

/**
 * Storage bag option (mode 8): the popup of the item.
 */
public final class StorageBagAction implements Action {
   private final ItemMenuScreen screen;
   private final GameUnit item;

   StorageBagAction(ItemMenuScreen screen, GameUnit item) {
      this.screen = screen;
      this.item = item;
   }

   public final void run() {
      // Cells are 18 pixels here: selected 7 with 5 columns gives x 36, y 18.
      ItemMenuScreen.openItem(this.screen, this.item, false, this.screen.selected % this.screen.columns * 18, this.screen.selected / this.screen.columns * 18);
   }
}
