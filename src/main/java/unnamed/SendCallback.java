package unnamed;

/**
 * Yes of the catalog confirm (mode 7): asks the server to learn the selected entry.
 */
public final class SendCallback implements Action {
   private final MessageSender owner;

   SendCallback(MessageSender owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      CatalogEntry entry = (CatalogEntry) ((java.util.Vector) game.GameData.catalog.elementAt(GameCanvas.mainMenu.player.viewMode)).elementAt(this.owner.host.selected);
      Network.getInstance().sendUpgrade(entry.itemIndex);
   }
}
