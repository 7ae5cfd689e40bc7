/*
 * Shows the held unit's description at the cursor's cell on an 18-pixel grid. With 5 columns,
 * cursor 7 gives x 36, y 18.
 */
package unnamed;

/** Tab 8: the unit's description. */
public final class UnitDetailTask implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   UnitDetailTask(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      int x = this.screen.cursor % this.screen.columns * 18;
      int y = this.screen.cursor / this.screen.columns * 18;
      MenuScreen.drawItemAt(this.screen, this.unit, false, x, y);
   }
}
