package unnamed;

/**
 * Item list cell (modes 19, 20): the popup of its item at the cursor.
 */
public final class SelectedCellAction implements Action {
   private final ItemMenuScreen screen;
   private final GameUnit item;

   SelectedCellAction(ItemMenuScreen screen, GameUnit item) {
      this.screen = screen;
      this.item = item;
   }

   public final void run() {
      ItemMenuScreen.openItem(this.screen, this.item, this.screen.fromSave, this.screen.selected % this.screen.columns * this.screen.cellWidth, this.screen.selected / this.screen.columns * this.screen.cellHeight);
   }
}
