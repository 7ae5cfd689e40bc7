package unnamed;

/**
 * Fire on the card trade and exchange screens (modes 21, 25): the slot options.
 */
public final class CardTradeFireAction implements Action {
   private final ItemMenuScreen screen;

   CardTradeFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showSlotOptions(this.screen);
   }
}
