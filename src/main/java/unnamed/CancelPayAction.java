package unnamed;

/**
 * Cancel of the card payment dialog: closes the dialog.
 */
public final class CancelPayAction implements Action {
   private final ActionMenuAction owner;

   CancelPayAction(ActionMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
