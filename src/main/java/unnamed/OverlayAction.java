package unnamed;

/**
 * OK of the text dialog opened on a player row (ScrollList.onAction): sends the line to that player and keeps it
 * in the chat log.
 */
public final class OverlayAction implements Action {
   private final ScrollList owner;
   private final Object row;

   OverlayAction(ScrollList owner, Object row) {
      this.owner = owner;
      this.row = row;
   }

   public final void run() {
      String text = GameCanvas.progressScreen.input.getText().trim();
      GameCanvas.activeOverlay = null;
      if(text.length() > 0) {
         Network.getInstance().postMessage(((Unit)this.row).name, text);
         Messenger.getInstance().send(text, ((Unit)this.row).name);
      }
   }
}
