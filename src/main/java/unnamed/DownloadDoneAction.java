package unnamed;

/** Run when the download of packet 39 has been saved: tells the player which file it was. */
public final class DownloadDoneAction implements Action {
   private final PacketHandler handler;
   private final String fileName;

   DownloadDoneAction(PacketHandler handler, String fileName) {
      this.handler = handler;
      this.fileName = fileName;
   }

   public final void run() {
      GameCanvas.showText(this.fileName);
   }
}
