package unnamed;

/**
 * Popup entry of the info list (mode 5): asks the server for the list again (kind 5).
 */
public final class ListActionFour implements Action {
   private final ScrollList owner;

   ListActionFour(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      Network.getInstance().requestAction(ScrollList.getMode(this.owner), 0);
   }
}
