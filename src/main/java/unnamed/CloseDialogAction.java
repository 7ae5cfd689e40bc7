package unnamed;

/**
 * Close key of the text/info dialog (ListDialog): returns to the screen it was opened over.
 */
public final class CloseDialogAction implements Action {
   private final ListDialog dialog;

   CloseDialogAction(ListDialog dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      GameScreen2 overlay = ListDialog.getOverlay(this.dialog);
      ListDialog.setOverlay(this.dialog, null);
      if(overlay != null) {
         overlay.activate();
      } else {
         GameCanvas.mainMenu.activate();
      }
   }
}
