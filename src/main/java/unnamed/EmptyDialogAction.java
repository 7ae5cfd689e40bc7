package unnamed;

/** The fire key of GameCanvas.showEmptyDialog: closes the box. */
public final class EmptyDialogAction implements Action {

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
