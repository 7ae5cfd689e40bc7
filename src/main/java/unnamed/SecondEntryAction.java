package unnamed;

/**
 * Entry of tab 4's menu on an item: collects the highlighted item.
 */
public final class SecondEntryAction implements Action {
   private final ContextMenuBuilder parent;

   SecondEntryAction(ContextMenuBuilder parent) {
      this.parent = parent;
   }

   public final void run() {
      Network.getInstance().sendAmount(this.parent.screen.selected, 0);
   }
}
