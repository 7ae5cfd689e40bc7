package unnamed;

/**
 * Key of the last row of page 0: flips its check box (OptionsScreen.confirmed).
 */
public final class ExitListener implements Action {
   private final OptionsScreen owner;

   ExitListener(OptionsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      OptionsScreen.confirmed = !OptionsScreen.confirmed;
   }
}
