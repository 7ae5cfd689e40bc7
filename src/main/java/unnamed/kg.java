package unnamed;

/**
 * Soft key of the text page (mode 27): drops the text and returns to the world.
 */
public final class kg implements Action {
   private final ItemMenuScreen screen;

   kg(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.clearTextLines(this.screen, null);
      GameCanvas.mainMenu.activate();
   }
}
