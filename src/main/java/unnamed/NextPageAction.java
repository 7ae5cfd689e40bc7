package unnamed;

/**
 * Search menu entry: the next page of found items (costs[tab] is the page shown, maxLevels[tab] the page count).
 */
public final class NextPageAction implements Action {
   private final PageMenu parent;

   NextPageAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      ++TabbedMenuScreen.costs[TabbedMenuScreen.getTab(this.parent.state)];
      this.parent.state.submitSearch();
   }
}
