/*
 * Shows a unit's description beside its cell. It turns the cell's list index into pixel
 * coordinates on an 18-pixel grid with screen.columns columns.
 */
package unnamed;

/** Tab 0 fire key on a unit: its description. */
public final class IconAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;
   private final int index;

   IconAction(MenuScreen screen, GameUnit unit, int index) {
      this.screen = screen;
      this.unit = unit;
      this.index = index;
   }

   public final void run() {
      // Index 7 with 3 columns gives column 1, row 2, so x = 18 and y = 36.
      int x = this.index % this.screen.columns * 18;
      int y = this.index / this.screen.columns * 18;
      MenuScreen.drawItemAt(this.screen, this.unit, this.screen.paused, x, y);
   }
}
