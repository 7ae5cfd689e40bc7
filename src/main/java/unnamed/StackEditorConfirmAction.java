package unnamed;

/**
 * Confirm of the stack editor (mode 28): sends the count of each item of each group, then empties the editor.
 */
public final class StackEditorConfirmAction implements Action {
   private final ItemMenuScreen screen;
   private final byte[][] counts;

   StackEditorConfirmAction(ItemMenuScreen screen, byte[][] counts) {
      this.screen = screen;
      this.counts = counts;
   }

   public final void run() {
      for (int group = 0; group < this.counts.length; ++group) {
         Row row = (Row) this.screen.buyItems.elementAt(group);
         for (int offset = 0; offset < this.counts[group].length; ++offset) {
            if (this.counts[group][offset] > 0) {
               Network.getInstance().sendAmount(row.startId + offset, this.counts[group][offset]);
            }
         }
      }

      this.screen.equipped.removeAllElements();
      GameCanvas.clearOverlay();
   }
}
