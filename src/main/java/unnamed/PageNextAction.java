package unnamed;

/** Tab 28 fire key: the menu of the stack cell under the cursor. */
public final class PageNextAction implements Action {
   private final MenuScreen screen;

   PageNextAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showCellMenu();
   }
}
