/*
 * Resolves the cell under the cursor to an entry in one of two three-column lists and opens the
 * matching popup there. A GameUnit gets an item popup and an ItemStack gets item info.
 */
package unnamed;

import java.util.Vector;

/**
 * Fire on the twin lists (modes 22, 23): the popup of the entry under the cursor.
 */
public final class TwinListFireAction implements Action {
   private final ItemMenuScreen screen;

   TwinListFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      int column = this.screen.selected % this.screen.columns;
      // Each list spans three columns. With 6 columns, selected 10 gives column 4, row 1, and
      // index 4 in the right list.
      int index = this.screen.selected / this.screen.columns * 3 + column % 3;
      Vector list = column < 3 ? this.screen.inventory : (ItemMenuScreen.modes[ItemMenuScreen.modeIndex] == 22 ? Unit.memberItems : this.screen.slots);
      Object entry = null;
      if (index < list.size()) {
         entry = list.elementAt(index);
      } else if (column < 3 && index - list.size() < Walker.pending.size()) {
         entry = Walker.pending.elementAt(index - list.size());
      }

      int x = column * this.screen.cellWidth - ItemMenuScreen.scrollY;
      int y = this.screen.selected / this.screen.columns * this.screen.cellHeight - ItemMenuScreen.scrollX;
      if (entry instanceof GameUnit) {
         ItemMenuScreen.openItem(this.screen, (GameUnit) entry, this.screen.fromSave, x, y);
      } else if (entry instanceof ItemStack) {
         this.screen.showItemInfo(((ItemStack) entry).itemId, x, y);
      }
   }
}
