package unnamed;

/**
 * Fire on the storage screen (mode 8): the entry menu of the selected cell.
 */
public final class StorageFireAction implements Action {
   private final ItemMenuScreen screen;

   StorageFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showEntryMenu();
   }
}
