package unnamed;

/**
 * Fire key of the options board: sends the first choice for the selected slot.
 */
public final class ActionCommandAction implements Action {
   private final OptionsMenu owner;

   ActionCommandAction(OptionsMenu owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.onFire();
   }
}
