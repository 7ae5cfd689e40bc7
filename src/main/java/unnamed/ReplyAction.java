package unnamed;

/** Confirms the amount the server asked about (packet -20) by sending it back. */
public final class ReplyAction implements Action {
   private final PacketHandler handler;
   private final int amount;

   ReplyAction(PacketHandler handler, int amount) {
      this.handler = handler;
      this.amount = amount;
   }

   public final void run() {
      Network.getInstance().sendValue(this.amount);
      GameCanvas.clearOverlay();
   }
}
