package unnamed;

/**
 * Key shown with the results: puts the wheel back to its start for another round.
 */
public final class DialDoneAction implements Action {
   private final DialScreen owner;

   DialDoneAction(DialScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.reset();
      this.owner.secondItem = DialScreen.getReturnButton(this.owner);
   }
}
