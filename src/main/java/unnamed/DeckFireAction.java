package unnamed;

/**
 * Fire on the deck screen (mode 26): the card options of the selected cell.
 */
public final class DeckFireAction implements Action {
   private final ItemMenuScreen screen;

   DeckFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showCardOptions(this.screen);
   }
}
