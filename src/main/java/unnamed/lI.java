package unnamed;

/**
 * Own equipment screen, slot option: asks the server for the shown unit's details.
 */
public final class lI implements Action {
   private final ItemMenuScreen screen;

   lI(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Network.getInstance().addItem(ItemMenuScreen.activeUnit.rank, 1);
   }
}
