package unnamed;

/**
 * Equipment screen choice when the companion list is ready: asks the server for the list.
 */
public final class CompanionListAction implements Action {
   private final ItemMenuScreen screen;

   CompanionListAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      Network.getInstance().requestList();
   }
}
