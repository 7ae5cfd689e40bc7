package unnamed;

/** The OK of GameCanvas.showAlert: closes the alert. */
public final class AlertAction implements Action {

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
