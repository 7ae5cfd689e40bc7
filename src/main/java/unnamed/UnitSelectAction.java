/*
 * Shows the held unit's description at a cell of an 18-pixel grid, passing the screen's paused
 * flag.
 */
package unnamed;

/** Fire key on a unit list cell: the unit's description at the cell. */
public final class UnitSelectAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;
   private final int index;

   UnitSelectAction(MenuScreen screen, GameUnit unit) {
      this(screen, unit, -1);
   }

   UnitSelectAction(MenuScreen screen, GameUnit unit, int index) {
      this.screen = screen;
      this.unit = unit;
      this.index = index;
   }

   public final void run() {
      // Index -1 means the cursor's cell. With 4 columns, cell 9 gives x 18, y 36.
      int cell = this.index == -1 ? this.screen.cursor : this.index;
      MenuScreen.drawItemAt(this.screen, this.unit, this.screen.paused, cell % this.screen.columns * 18, cell / this.screen.columns * 18);
   }
}
