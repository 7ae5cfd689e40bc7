package unnamed;

/**
 * Context key on a first-tab item that has bids (damage > 0): the range dialog for it.
 */
public final class DamagedItemAction implements Action {
   private final TabbedMenuScreen owner;

   DamagedItemAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.showItemActions();
   }
}
