package unnamed;

/**
 * Popup entry of the mail list: answers the highlighted mail in the chat, whose lines go to the mail's sender.
 */
public final class ListActionNine implements Action {
   private final ScrollList owner;

   ListActionNine(ScrollList owner) {
      this.owner = owner;
   }

   public final void run() {
      Message mail = (Message)this.owner.items.elementAt(ScrollList.selected);
      Messenger.getInstance().sendMessage("", mail.sender);
      Messenger.getInstance().activate();
   }
}
