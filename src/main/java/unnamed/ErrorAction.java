package unnamed;

/** Right key of ConfirmAction's link dialog: closes it without opening the link. */
public final class ErrorAction implements Action {
   ErrorAction(ConfirmAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
