/*
 * Opens the popup of the slot's label at column × 18 across and a fixed 90 down.
 */
package unnamed;

/** Tab 8: the description of the free frame. */
public final class SlotSelectTask implements Action {
   private final MenuScreen screen;
   private final int slot;
   private final int column;

   SlotSelectTask(MenuScreen screen, int slot, int column) {
      this.screen = screen;
      this.slot = slot;
      this.column = column;
   }

   public final void run() {
      // For column 3 the popup sits at x 54, y 90.
      MenuScreen.showPopupAt(this.screen, MenuScreen.labelFor(this.screen, this.slot), this.column * 18, 90);
   }
}
