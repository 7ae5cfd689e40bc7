package unnamed;

/** OK of JoinAction's prompt when join mode 4 lacks its second slot (B): closes the prompt so it can be chosen. */
public final class RetryHandler implements Action {
   RetryHandler(JoinAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
