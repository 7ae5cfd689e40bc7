/*
 * Opens the unit's description at the cursor's cell, passing the screen's paused flag through.
 */
package unnamed;

/** Stock menu of a unit: its description. */
public final class ShowStatsAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   ShowStatsAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      // Cells are 18 pixels square: with 4 columns, cursor 6 gives x 36 and y 18.
      int x = this.screen.cursor % this.screen.columns * 18;
      int y = this.screen.cursor / this.screen.columns * 18;
      MenuScreen.drawItemAt(this.screen, this.unit, this.screen.paused, x, y);
   }
}
