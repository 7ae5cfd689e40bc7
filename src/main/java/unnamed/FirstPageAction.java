package unnamed;

/**
 * Search menu entry: searches by the form's choices (kind 0).
 */
public final class FirstPageAction implements Action {
   private final PageMenu parent;

   FirstPageAction(PageMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      TabbedMenuScreen.setKind(this.parent.state, (byte)0);
      this.parent.state.updateSoftKey();
   }
}
