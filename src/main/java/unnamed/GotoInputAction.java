package unnamed;

/**
 * First entry of an item's menu on the last tab: the range dialog for it (TabbedMenuScreen.showItemActions).
 */
public final class GotoInputAction implements Action {
   private final GotoMenu parent;

   GotoInputAction(GotoMenu parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.state.showItemActions();
   }
}
