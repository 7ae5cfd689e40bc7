package unnamed;

/** The OK of GameCanvas.showMessageLines: closes the message. */
public final class MessageLinesAction implements Action {

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
