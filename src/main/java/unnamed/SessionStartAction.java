package unnamed;

/** Tab 8 soft key after SessionStarter: sends what the screen queued and returns to the world. */
public final class SessionStartAction implements Action {
   private final SessionStarter owner;

   SessionStartAction(SessionStarter owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.screen.runQueuedActions();
      GameCanvas.mainMenu.activate();
   }
}
