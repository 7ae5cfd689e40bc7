package unnamed;

/**
 * Context key of the stored tab (3): the range dialog for the highlighted item (TabbedMenuScreen.showItemActions).
 */
public final class CommandStoreAction implements Action {
   private final TabbedMenuScreen owner;

   CommandStoreAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.showItemActions();
   }
}
