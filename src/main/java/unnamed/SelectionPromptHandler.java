package unnamed;

/** OK of SelectionAction's prompt when the slot items cannot be changed: closes the prompt. */
public final class SelectionPromptHandler implements Action {
   SelectionPromptHandler(SelectionAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
