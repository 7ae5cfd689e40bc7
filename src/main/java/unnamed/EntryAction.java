/*
 * Shows the info of the entry at slot at the origin of its grid cell.
 */
package unnamed;

/** Tab 24 entry button: shows what the entry holds. */
public final class EntryAction implements Action {
   private final MenuScreen screen;
   private final int slot;

   EntryAction(MenuScreen screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      Object entry = this.screen.entries.elementAt(this.slot);
      // Column and row come from slot and the column count. For example, slot 7 with 3 columns and
      // 40-pixel cells gives x 40 and y 80.
      int x = this.slot % this.screen.columns * this.screen.cellWidth;
      int y = this.slot / this.screen.columns * this.screen.cellHeight;
      if (entry instanceof GameUnit) {
         MenuScreen.drawItemAt(this.screen, (GameUnit) entry, this.screen.paused, x, y);
      } else {
         this.screen.showItemInfo(((Card) entry).itemId, x, y);
      }
   }
}
