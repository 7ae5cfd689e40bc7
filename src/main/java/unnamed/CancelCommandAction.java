package unnamed;

/**
 * Third key of the options board: sends the third choice for the selected slot.
 */
public final class CancelCommandAction implements Action {
   private final OptionsMenu owner;

   CancelCommandAction(OptionsMenu owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.onTertiary();
   }
}
