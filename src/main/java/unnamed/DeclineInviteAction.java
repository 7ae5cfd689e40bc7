/*
 * Sends a refusal for the invite from inviterId, then closes the overlay that asked.
 */
package unnamed;

/** Declines a group invite (packet -11). */
public final class DeclineInviteAction implements Action {
   private final PacketHandler handler;
   private final short inviterId;

   DeclineInviteAction(PacketHandler handler, short inviterId) {
      this.handler = handler;
      this.inviterId = inviterId;
   }

   public final void run() {
      // false marks the answer as a refusal.
      Network.getInstance().answerInvite(this.inviterId, false);
      GameCanvas.clearOverlay();
   }
}
