package unnamed;

/**
 * Leave key of the prize wheel: returns to the world.
 */
public final class DialReadyAction implements Action {
   private final DialScreen owner;

   DialReadyAction(DialScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.mainMenu.activate();
   }
}
