package unnamed;

/**
 * Fire on the card exchange screen (mode 25) before the cursor moves: the slot options.
 */
public final class CardExchangeFireAction implements Action {
   private final ItemMenuScreen screen;

   CardExchangeFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showSlotOptions(this.screen);
   }
}
