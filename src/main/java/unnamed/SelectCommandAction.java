package unnamed;

/**
 * Select entry of the options board's popup: sends the second choice for the selected slot.
 */
public final class SelectCommandAction implements Action {
   private final OptionsMenu owner;

   SelectCommandAction(OptionsMenu owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.onSecondary();
   }
}
