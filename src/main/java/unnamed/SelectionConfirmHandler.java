package unnamed;

/** OK of SelectionAction's prompt when the unit of a three-slot join (mode 1) cannot be changed: closes the prompt. */
public final class SelectionConfirmHandler implements Action {
   SelectionConfirmHandler(SelectionAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
