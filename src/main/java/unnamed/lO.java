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
         int level;
         // above the highest level the dialog stays open (MenuScreen's LevelSelector says so in a text)
         if ((level = Integer.parseInt(text)) > GameCanvas.mainMenu.state.maxLevel) {
            return;
         }

         Network.getInstance().setLevel(this.screen.selected, level);
         GameCanvas.clearOverlay();
      } catch (Exception e) {
         GameCanvas.clearOverlay();
      }
   }
}
