package unnamed;

/**
 * Fire in the market: on the search form it sends the search, elsewhere it opens the highlighted row.
 */
public final class CommandSortAction implements Action {
   private final TabbedMenuScreen owner;

   CommandSortAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(TabbedMenuScreen.getTab(this.owner) == 1 && TabbedMenuScreen.isFirstMode(this.owner)) {
         this.owner.submitSearch();
         return;
      }

      this.owner.handleSelect();
   }
}
