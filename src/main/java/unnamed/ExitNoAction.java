package unnamed;

/**
 * No of the bag screen's soft key dialog: closes the dialog and stays.
 */
public final class ExitNoAction implements Action {
   private final ExitAction2 owner;

   ExitNoAction(ExitAction2 owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
