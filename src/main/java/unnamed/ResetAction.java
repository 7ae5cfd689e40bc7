package unnamed;

/**
 * Search menu entry: leaves the search form for the list of results.
 */
public final class ResetAction implements Action {
   private final PageMenu parent;

   ResetAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      TabbedMenuScreen.clearFirstMode(this.parent.state, false);
   }
}
