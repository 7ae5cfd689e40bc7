package unnamed;

/** The OK of GameCanvas.showTimedMessage: closes the message. */
public final class TimedMessageAction implements Action {

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
