package unnamed;

/** The cancel of GameCanvas.showConfirm (and of the input dialog): closes the box without running the action. */
public final class ConfirmOtherAction implements Action {

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
