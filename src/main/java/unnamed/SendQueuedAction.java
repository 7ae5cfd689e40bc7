package unnamed;

/**
 * Prompt shown when there is nothing to put in the card slots: sends what was queued and returns to the world.
 */
public final class SendQueuedAction implements Action {
   private final ItemMenuScreen screen;

   SendQueuedAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      this.screen.commitSelection();
      GameCanvas.mainMenu.activate();
   }
}
