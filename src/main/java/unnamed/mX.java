package unnamed;

/**
 * Fire on the deck screen (mode 26): the card options of the selected cell.
 */
public final class mX implements Action {
   private final ItemMenuScreen screen;

   mX(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showCardOptions(this.screen);
   }
}
