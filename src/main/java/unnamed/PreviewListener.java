package unnamed;

/**
 * Blank back key of the view-mode dialog: closes it like Cancel, restoring the saved mode.
 */
public class PreviewListener implements Action {
   private final OptionsScreen owner;

   PreviewListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.screenMode = this.owner.difficulty;
      this.owner.dialogOpen = false;
      GameCanvas.mainMenu.activate();
   }
}
