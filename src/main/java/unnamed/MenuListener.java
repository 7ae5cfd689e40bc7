package unnamed;

/** Back soft key of MenuScreen: sends what the visit queued, then returns to the game screen. */
public final class MenuListener implements Action {
   private final MenuScreen screen;

   MenuListener(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.clampScroll2();
      this.screen.runQueuedActions();
      MenuScreen.clearHeaderLines(this.screen, null);
      GameCanvas.mainMenu.activate();
   }
}
