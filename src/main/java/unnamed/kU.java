package unnamed;

/**
 * Card slot option: details of the selected card or item.
 */
public final class kU implements Action {
   private final ItemMenuScreen screen;

   kU(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      this.screen.showDetails();
   }
}
