package unnamed;

/**
 * Game menu entry: leaves the world for the login screen.
 */
public final class ExitGameTask implements Action {
   private final GameScreen screen;

   ExitGameTask(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.playScreen.activate();
   }
}
