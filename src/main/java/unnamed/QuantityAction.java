/*
 * Shows the held frame kind's label in a popup placed over its grid cell.
 */
package unnamed;

/** Tab 0 fire key on a held frame kind: its description. */
public final class QuantityAction implements Action {
   private final MenuScreen screen;
   private final int frame;
   private final int index;

   QuantityAction(MenuScreen screen, int frame, int index) {
      this.screen = screen;
      this.frame = frame;
      this.index = index;
   }

   public final void run() {
      // Cells are 18 pixels square: with 6 columns, index 8 gives x 36, y 18.
      int x = this.index % this.screen.columns * 18;
      int y = this.index / this.screen.columns * 18;
      MenuScreen.showPopupAt(this.screen, MenuScreen.labelFor(this.screen, this.frame), x, y);
   }
}
