package unnamed;

/**
 * Fire on the card exchange screen (mode 25) before the cursor moves: the slot options.
 */
public final class mY implements Action {
   private final ItemMenuScreen screen;

   mY(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showSlotOptions(this.screen);
   }
}
