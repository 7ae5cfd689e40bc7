package unnamed;

/**
 * Board pick key: sends the chosen tile; the server answers with the tile's text (packet -62 mode 1).
 */
public final class RightMenuAction implements Action {
   private final ItemBoardScreen owner;

   RightMenuAction(ItemBoardScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Network.getInstance().send(ItemBoardScreen.getSelected(this.owner));
      ItemBoardScreen.clearReady(this.owner, false);
      this.owner.firstItem = this.owner.centerMenu;
   }
}
