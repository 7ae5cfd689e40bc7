package unnamed;

/**
 * Game menu entry: closes the menu and goes back into the world.
 */
public final class EnterGameTask implements Action {
   private final GameScreen screen;

   EnterGameTask(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.activate();
   }
}
