package unnamed;

/** Tab 26 fire key: the menu of the deck slot or owned stack under the cursor. */
public final class SaveAction implements Action {
   private final MenuScreen screen;

   SaveAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.openSlotMenu(this.screen);
   }
}
