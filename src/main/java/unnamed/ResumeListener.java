package unnamed;

/**
 * Start key of the match setup: checks the two fields (0-100) and offers the modes (PickListener).
 */
public final class ResumeListener implements Action {
   private final OptionsScreen owner;

   ResumeListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      OptionsScreen.validateAndSave(this.owner);
   }
}
