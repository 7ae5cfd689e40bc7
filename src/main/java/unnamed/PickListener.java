package unnamed;

/**
 * A mode of the match-start menu (OptionsScreen.validateAndSave): starts the match in that mode.
 */
public final class PickListener implements Action {
   private final OptionsScreen owner;
   private final int mode;

   PickListener(OptionsScreen owner, int mode) {
      this.owner = owner;
      this.mode = mode;
   }

   public final void run() {
      this.owner.startMode(this.mode);
   }
}
