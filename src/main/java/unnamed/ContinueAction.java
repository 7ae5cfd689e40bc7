package unnamed;

/** Tab 0 soft key: opens the menu of the stock entry under the cursor. */
public final class ContinueAction implements Action {
   private final MenuScreen screen;

   ContinueAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showContextMenu();
   }
}
