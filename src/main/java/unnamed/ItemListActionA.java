package unnamed;

/** The popup menu's select (left soft key, fire or a tap on a row): closes the menu and runs the chosen item. */
public final class ItemListActionA implements Action {
   private final ItemListMenu menu;

   ItemListActionA(ItemListMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      this.menu.listReady = false;
      if(this.menu.selected >= 0 && this.menu.selected < this.menu.items.size()) {
         MenuItem item = (MenuItem)this.menu.items.elementAt(this.menu.selected);
         if(item.action != null) {
            item.action.run();
         }
      }
      // a watcher stepped to its next mode (advance sets state 3): the watchers' popup shows again with its new label
      if(this.menu.state == 3) {
         this.menu.state = 0;
         WatcherMenu.buildMenu();
      }

   }
}
