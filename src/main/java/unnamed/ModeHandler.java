package unnamed;

/** OK of JoinAction's prompt when the join mode needs slot A and none is chosen: closes the prompt. */
public final class ModeHandler implements Action {
   ModeHandler(JoinAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
