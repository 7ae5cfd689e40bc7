package unnamed;

/** OK of MenuAction2's number dialog: sends the number typed as the amount for its row (as NumericInputHandler does for the selected row). */
public final class ProgressCallback implements Action {
   private final int menuId;

   ProgressCallback(MenuAction2 parent, int menuId) {
      this.menuId = menuId;
   }

   public final void run() {
      String text = GameCanvas.progressScreen.input.getText();
      if (!text.equals("")) {
         int amount;
         try {
            amount = Integer.parseInt(text);
         } catch (NumberFormatException e) {
            GameCanvas.clearOverlay();
            return;
         }
         Network.getInstance().sendAmount(this.menuId, amount);
         GameCanvas.showEmptyDialog();
      }
   }
}
