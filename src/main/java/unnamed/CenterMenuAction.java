package unnamed;

/**
 * The board's blank key: puts the board back to its idle state.
 */
public final class CenterMenuAction implements Action {
   private final ItemBoardScreen owner;

   CenterMenuAction(ItemBoardScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      ItemBoardScreen.setArmed(this.owner, false);
      ItemBoardScreen.clearSpread(this.owner, false);
      ItemBoardScreen.clearReady(this.owner, false);
      ItemBoardScreen.clearSelected(this.owner, 0);
   }
}
