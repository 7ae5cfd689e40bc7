package unnamed;

/**
 * Entry of tab 4's menu on an item: takes the highlighted item back (market order 2).
 */
public final class SecondEntryAction implements Action {
   private final ContextMenuBuilder parent;

   SecondEntryAction(ContextMenuBuilder parent) {
      this.parent = parent;
   }

   public final void run() {
      Network.getInstance().send(2, TabbedMenuScreen.selectedItem(this.parent.screen).level, 0, 0);
   }
}
