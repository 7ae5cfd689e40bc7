package unnamed;

/**
 * Card slot option: details of the selected card or item.
 */
public final class CardDetailsAction implements Action {
   private final ItemMenuScreen screen;

   CardDetailsAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      this.screen.showDetails();
   }
}
