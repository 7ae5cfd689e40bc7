/*
 * Opens a popup for a storage entry at the position fixed when the option was built, choosing the
 * kind of popup by the entry's type.
 */
package unnamed;

/**
 * Storage entry option (mode 8): the popup of the entry.
 */
public final class StorageEntryAction implements Action {
   private final ItemMenuScreen screen;
   private final Object entry;
   private final int x;
   private final int y;

   StorageEntryAction(ItemMenuScreen screen, Object entry, int x, int y) {
      this.screen = screen;
      this.entry = entry;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      // A GameUnit gets its item popup with the save flag off; entries must otherwise be Frames,
      // since any other type reaches the Frame cast.
      if (this.entry instanceof GameUnit) {
         ItemMenuScreen.openItem(this.screen, (GameUnit) this.entry, false, this.x, this.y);
      } else {
         ItemMenuScreen.openPopup(this.screen, ((Frame) this.entry).name, this.x, this.y);
      }
   }
}
