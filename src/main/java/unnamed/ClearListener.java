package unnamed;

/**
 * Fire on the skill strip (page 1): opens the picker for the highlighted skill.
 */
public final class ClearListener implements Action {
   private final OptionsScreen owner;

   ClearListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      OptionsScreen.chooseColumn(this.owner);
   }
}
