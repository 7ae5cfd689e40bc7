package unnamed;

import game.GameMidlet;

/** Closes the message of packet 37 and opens its link. */
public final class ConfirmLinkAction implements Action {
   private final PacketHandler handler;
   private final String link;

   ConfirmLinkAction(PacketHandler handler, String link) {
      this.handler = handler;
      this.link = link;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      GameMidlet.openUrl(this.link);
   }
}
