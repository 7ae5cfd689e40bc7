package unnamed;

/**
 * Cancel of the view-mode dialog: puts back the mode saved when it opened (difficulty) and returns to the world.
 */
public final class CancelListener implements Action {
   private final OptionsScreen owner;

   CancelListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.screenMode = this.owner.difficulty;
      this.owner.dialogOpen = false;
      GameCanvas.mainMenu.activate();
   }
}
