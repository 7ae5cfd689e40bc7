package unnamed;

/**
 * Yes of the bag screen's soft key dialog: leaves the screen as the back key does.
 */
public final class ExitYesAction implements Action {
   private final ExitAction2 owner;

   ExitYesAction(ExitAction2 owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      new ItemScreenBackAction(this.owner.owner).run();
   }
}
