package unnamed;

/**
 * No of the board's leave dialog: closes the dialog and stays on the board.
 */
public final class CancelHandler implements Action {
   private final DialogAction parent;

   CancelHandler(DialogAction parent) {
      this.parent = parent;
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
