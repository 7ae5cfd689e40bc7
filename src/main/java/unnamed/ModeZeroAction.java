package unnamed;

/**
 * Game menu entry: starts the match in mode 0 (OptionsScreen.startMode).
 */
public final class ModeZeroAction implements Action {
   private final GameScreen screen;

   ModeZeroAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.gameState.startMode(0);
   }
}
