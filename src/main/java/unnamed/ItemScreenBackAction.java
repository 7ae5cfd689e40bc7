package unnamed;

/**
 * Back key of the item screen: sends what the screen queued and returns to the world.
 */
public final class ItemScreenBackAction implements Action {
   private final ItemMenuScreen screen;

   ItemScreenBackAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
      this.screen.commitSelection();
      ItemMenuScreen.clearDetailLines(this.screen, null);
      GameCanvas.mainMenu.activate();
   }
}
