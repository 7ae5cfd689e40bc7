package unnamed;

/**
 * Entry of the popup a tap on an item opens: shows the item's detail.
 */
public final class CommandInventoryAction implements Action {
   private final TabbedMenuScreen owner;

   CommandInventoryAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.loadDetail();
   }
}
