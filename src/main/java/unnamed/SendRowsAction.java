package unnamed;

/** Tab 28 confirmation: sends each chosen count (row start id + offset) and empties the chosen cells. */
public final class SendRowsAction implements Action {
   private final MenuScreen screen;
   private final byte[][] counts;

   SendRowsAction(MenuScreen screen, byte[][] counts) {
      this.screen = screen;
      this.counts = counts;
   }

   public final void run() {
      for (int j = 0; j < this.counts.length; ++j) {
         Row row = (Row) this.screen.buyItems.elementAt(j);
         for (int k = 0; k < this.counts[j].length; ++k) {
            if (this.counts[j][k] > 0) {
               Network.getInstance().sendAmount(row.startId + k, this.counts[j][k]);
            }
         }
      }
      this.screen.cells.removeAllElements();
   }
}
