/*
 * Opens its item's popup at the cell's pixel position, worked out from the list position with the
 * screen's column count and cell size; it passes on the screen's fromSave flag.
 */
package unnamed;

/**
 * Item list cell (modes 9, 11-18, 127): the popup of its item.
 */
public class ItemCellAction implements Action {
   private final ItemMenuScreen screen;
   private final GameUnit item;
   private final int position;

   ItemCellAction(ItemMenuScreen screen, GameUnit item, int position) {
      this.screen = screen;
      this.item = item;
      this.position = position;
   }

   public final void run() {
      // Position 5 with 4 columns and 20x24 cells gives column 1, row 1, so x = 20 and y = 24.
      ItemMenuScreen.openItem(this.screen, this.item, this.screen.fromSave, this.position % this.screen.columns * this.screen.cellWidth, this.position / this.screen.columns * this.screen.cellHeight);
   }
}
