package unnamed;

/**
 * OK of the view-mode dialog: keeps the chosen GameScreen.screenMode and returns to the world.
 */
public final class ConfirmListener implements Action {
   private final OptionsScreen owner;

   ConfirmListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.difficulty = GameScreen.screenMode;
      this.owner.dialogOpen = false;
      GameCanvas.mainMenu.activate();
   }
}
