package unnamed;

/**
 * Soft key of the text page (mode 27): drops the text and lays the tab out again.
 */
public final class TextPageCloseAction implements Action {
   private final ItemMenuScreen screen;

   TextPageCloseAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.clearTextLines(this.screen, null);
      this.screen.open(ItemMenuScreen.modeIndex, this.screen.fromSave, ItemMenuScreen.modes);
   }
}
