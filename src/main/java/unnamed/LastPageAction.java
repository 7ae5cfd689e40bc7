package unnamed;

/**
 * Search menu entry: searches by name (kind 1).
 */
public final class LastPageAction implements Action {
   private final PageMenu parent;

   LastPageAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      TabbedMenuScreen.setKind(this.parent.state, (byte)1);
      this.parent.state.updateSoftKey();
   }
}
