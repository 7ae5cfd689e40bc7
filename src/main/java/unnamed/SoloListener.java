package unnamed;

/**
 * Toggle key of the match setup: flips the option of the highlighted row.
 */
public final class SoloListener implements Action {
   private final OptionsScreen owner;

   SoloListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      OptionsScreen.toggleOption(this.owner);
   }
}
