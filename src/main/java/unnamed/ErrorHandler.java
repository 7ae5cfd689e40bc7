package unnamed;

/** OK of JoinAction's prompt when no unit is selected: closes the prompt. */
public final class ErrorHandler implements Action {
   ErrorHandler(JoinAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
