package unnamed;

/**
 * Board start key: gathers the tiles in the centre and arms the shuffle for two seconds.
 */
public final class LeftMenuAction implements Action {
   private final ItemBoardScreen owner;

   LeftMenuAction(ItemBoardScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      ItemBoardScreen.clearSelected(this.owner, 0);
      ItemBoardScreen.clearReady(this.owner, false);
      this.owner.toggleSpread();
      this.owner.deadline = System.currentTimeMillis() / 1000L + 2L;
      ItemBoardScreen.setArmed(this.owner, true);
      this.owner.firstItem = this.owner.centerMenu;
   }
}
