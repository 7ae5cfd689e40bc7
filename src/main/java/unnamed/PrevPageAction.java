package unnamed;

/**
 * Search menu entry: the previous page of found items.
 */
public final class PrevPageAction implements Action {
   private final PageMenu parent;

   PrevPageAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      --TabbedMenuScreen.costs[TabbedMenuScreen.getTab(this.parent.state)];
      this.parent.state.submitSearch();
   }
}
