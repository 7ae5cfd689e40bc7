package unnamed;

/** Declined card purchase (tabs 21/25): closes the dialog. */
public final class PurchaseCancelCommand implements Action {
   private final PurchasePrompt owner;

   PurchaseCancelCommand(PurchasePrompt owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
