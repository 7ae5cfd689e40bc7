package unnamed;

/**
 * Game menu entry: opens the in-game main menu (MenuScreen2).
 */
public final class MainMenuOptionAction implements Action {
   private final GameScreen screen;

   MainMenuOptionAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showMainMenu();
   }
}
