package unnamed;

/** Tabs 21/25 fire key: the menu of the card cell under the cursor. */
public final class ItemAction implements Action {
   private final MenuScreen screen;

   ItemAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.openCellMenu(this.screen);
   }
}
