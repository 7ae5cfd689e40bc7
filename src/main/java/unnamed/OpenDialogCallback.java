package unnamed;

/** Yes of ShowDialogAction's confirm; the code shows no more than closing the box. */
public final class OpenDialogCallback implements Action {
   OpenDialogCallback(ShowDialogAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
