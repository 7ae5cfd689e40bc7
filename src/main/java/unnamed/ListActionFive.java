package unnamed;

/**
 * Popup entry of the player lists: opens the chat with the highlighted player, to whom its lines go.
 */
public final class ListActionFive implements Action {
   private final ScrollList owner;

   ListActionFive(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      Object row = this.owner.items.elementAt(ScrollList.selected);
      String name = row instanceof InfoData?((InfoData)row).clientId:((Unit)row).name;
      Messenger.getInstance().sendMessage("", name);
      Messenger.getInstance().activate();
   }
}
