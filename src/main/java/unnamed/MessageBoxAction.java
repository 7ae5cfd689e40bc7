package unnamed;

/** The shared message box item (GameCanvas.messageBox): closes the box. */
public final class MessageBoxAction implements Action {

   MessageBoxAction(GameCanvas canvas) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
