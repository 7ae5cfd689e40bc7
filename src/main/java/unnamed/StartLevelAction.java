package unnamed;

/**
 * Game menu entry: opens the match setup (OptionsScreen, GameCanvas.gameState).
 */
public final class StartLevelAction implements Action {
   private final GameScreen screen;

   StartLevelAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.gameState.activate();
   }
}
