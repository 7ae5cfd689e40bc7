package unnamed;

/** The popup menu's close (right soft key): closes the menu without running anything. */
public final class ItemListActionB implements Action {
   private final ItemListMenu menu;

   ItemListActionB(ItemListMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      this.menu.listReady = false;
   }
}
