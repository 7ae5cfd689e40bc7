/*
 * Sends a yes for the stored inviter through Network's answerInvite, then clears the active
 * overlay.
 */
package unnamed;

/** Accepts a group invite (packet -11). */
public final class AcceptInviteAction implements Action {
   private final PacketHandler handler;
   private final short inviterId;

   AcceptInviteAction(PacketHandler handler, short inviterId) {
      this.handler = handler;
      this.inviterId = inviterId;
   }

   public final void run() {
      Network.getInstance().answerInvite(this.inviterId, true);
      GameCanvas.clearOverlay();
   }
}
