package unnamed;

/**
 * Yes of the board's leave dialog: closes the board and returns to the world.
 */
public final class ConfirmHandler implements Action {
   private final DialogAction parent;

   ConfirmHandler(DialogAction parent) {
      this.parent = parent;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      this.parent.owner.reset();
      GameCanvas.mainMenu.activate();
   }
}
