package unnamed;

/**
 * The world's menu key (MenuOpenCommand.menu): opens the game menu (MenuOpenCommand) over the world.
 */
public final class MenuController implements Action {
   private final GameScreen screen;

   MenuController(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      new MenuOpenCommand().run();
   }
}
