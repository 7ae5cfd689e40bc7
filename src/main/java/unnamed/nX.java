package unnamed;

/**
 * Soft key of the item list (mode 20): sends the queued list.
 */
public final class nX implements Action {
   private final ItemMenuScreen screen;

   nX(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      this.screen.commitSelection();
   }
}
