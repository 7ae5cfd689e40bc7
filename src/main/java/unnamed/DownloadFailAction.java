package unnamed;

/** Run when the download of packet 39 fails: closes the wait dialog. */
public final class DownloadFailAction implements Action {
   private final PacketHandler handler;

   DownloadFailAction(PacketHandler handler) {
      this.handler = handler;
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
