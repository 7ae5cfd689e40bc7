package unnamed;

/** OK of JoinAction's prompt when the lobby has no army items: closes the prompt. */
public final class LeaveHandler implements Action {
   LeaveHandler(JoinAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
