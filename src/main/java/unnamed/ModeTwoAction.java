package unnamed;

/**
 * Game menu entry: starts the match in mode 2 (OptionsScreen.startMode).
 */
public final class ModeTwoAction implements Action {
   private final GameScreen screen;

   ModeTwoAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.gameState.startMode(2);
   }
}
