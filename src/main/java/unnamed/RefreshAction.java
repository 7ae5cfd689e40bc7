package unnamed;

/** After the no-items notice of tabs 25/26: back to the game screen. */
public final class RefreshAction implements Action {
   private final MenuScreen screen;

   RefreshAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.runQueuedActions();
      GameCanvas.mainMenu.activate();
   }
}
