package unnamed;

/**
 * Second soft key of the storage screen (mode 8): sends what the screen queued and returns to the world.
 */
public final class PromptCallback implements Action {
   private final OpenPromptAction owner;

   PromptCallback(OpenPromptAction owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.screen.commitSelection();
      GameCanvas.mainMenu.activate();
   }
}
