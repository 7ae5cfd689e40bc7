package unnamed;

/**
 * Back key of the match setup: keeps the field values and returns to the world.
 */
public final class BackListener implements Action {
   private final OptionsScreen owner;

   BackListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.applyValues();
      GameCanvas.mainMenu.activate();
   }
}
