/*
 * Shows a description at a fixed pixel position for either a GameUnit or a Frame, choosing by the
 * entry's runtime type.
 */
package unnamed;

/** Tab 8: the description of an army or storage entry. */
public final class ItemInspectTask implements Action {
   private final MenuScreen screen;
   private final Object entry;
   private final int x;
   private final int y;

   ItemInspectTask(MenuScreen screen, Object entry, int x, int y) {
      this.screen = screen;
      this.entry = entry;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      // Any entry that is not a GameUnit is cast to Frame, so only these two kinds may be passed;
      // units are always shown with the flag false.
      if (this.entry instanceof GameUnit) {
         MenuScreen.drawItemAt(this.screen, (GameUnit) this.entry, false, this.x, this.y);
      } else {
         MenuScreen.showPopupAt(this.screen, ((Frame) this.entry).name, this.x, this.y);
      }
   }
}
