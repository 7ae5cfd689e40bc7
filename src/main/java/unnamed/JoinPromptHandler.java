package unnamed;

/** OK of JoinAction's prompt when the three-slot join (mode 1) has no slot A: closes the prompt. */
public final class JoinPromptHandler implements Action {
   JoinPromptHandler(JoinAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
