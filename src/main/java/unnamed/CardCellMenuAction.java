package unnamed;

/** Tab 25 fire key before the cursor moves: the menu of the card cell under the cursor. */
public final class CardCellMenuAction implements Action {
   private final MenuScreen screen;

   CardCellMenuAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.openCellMenu(this.screen);
   }
}
