package unnamed;

/** Yes of SelectAction's confirm on the chosen row; the code shows no more than closing the box. */
public final class ButtonAction implements Action {
   ButtonAction(SelectAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
