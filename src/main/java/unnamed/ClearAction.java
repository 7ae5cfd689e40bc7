package unnamed;

/**
 * Search menu entry: empties the list of found items.
 */
public final class ClearAction implements Action {
   private final PageMenu parent;

   ClearAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      ((java.util.Vector)TabbedMenuScreen.tabs.elementAt(TabbedMenuScreen.getTab(this.parent.state))).removeAllElements();
      this.parent.state.selected = -1;
      this.parent.state.updateSoftKey();
   }
}
