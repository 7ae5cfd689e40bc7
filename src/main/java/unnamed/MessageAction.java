package unnamed;

/** The OK of GameCanvas.showMessage: closes the message. */
public final class MessageAction implements Action {

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
