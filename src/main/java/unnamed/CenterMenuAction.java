package unnamed;

/**
 * The board's blank key (the left key while the tiles shuffle and after a pick, fire until the board is ready):
 * the board waits for its deadline or for the server's answer then, so the key has nothing to do.
 */
public final class CenterMenuAction implements Action {
   private final ItemBoardScreen owner;

   CenterMenuAction(ItemBoardScreen owner) {
      this.owner = owner;
   }

   public final void run() {
   }
}
