package unnamed;

/**
 * Entry of tab 4's menu while gold waits there: collects the gold (row -1).
 */
public final class FirstEntryAction implements Action {
   private final ContextMenuBuilder parent;

   FirstEntryAction(ContextMenuBuilder parent) {
      this.parent = parent;
   }

   public final void run() {
      Network.getInstance().sendAmount(-1, (int)TabbedMenuScreen.gold);
      TabbedMenuScreen.gold = 0L;
   }
}
