package unnamed;

/**
 * Search menu entry: puts the search form back to its start values.
 */
public final class ResetAction implements Action {
   private final PageMenu parent;

   ResetAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.state.reset();
   }
}
