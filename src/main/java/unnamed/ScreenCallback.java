package unnamed;

/**
 * Back key of the text page (ScrollTextPanel): drops the page, so the next opening asks the server again,
 * and returns to the world.
 */
public final class ScreenCallback implements Action {
   private final ScrollTextPanel panel;

   ScreenCallback(ScrollTextPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      ScrollTextPanel.clearInstance(this.panel);
      GameCanvas.mainMenu.activate();
   }
}
