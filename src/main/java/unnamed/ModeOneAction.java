package unnamed;

/**
 * Game menu entry: starts the match in mode 1 (OptionsScreen.startMode).
 */
public final class ModeOneAction implements Action {
   private final GameScreen screen;

   ModeOneAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.gameState.startMode(1);
   }
}
