package unnamed;

/**
 * Number dialog of the ability page: sets the level of the selected ability.
 */
public final class lO implements Action {
   private final ItemMenuScreen screen;

   lO(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      String text;
      if ((text = GameCanvas.progressScreen.input.getText()).equals("")) {
         return;
      }

      try {
         Network.getInstance().setLevel(this.screen.selected, Integer.parseInt(text));
         GameCanvas.clearOverlay();
      } catch (Exception e) {
         GameCanvas.clearOverlay();
      }
   }
}
