package unnamed;

/**
 * Centre key shown with the results: another round at once, the wheel armed.
 */
public final class DialHitAction implements Action {
   private final DialScreen owner;

   DialHitAction(DialScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.reset();
      this.owner.secondItem = DialScreen.getReturnButton(this.owner);
      DialScreen.setArmed(this.owner, true);
      this.owner.firstItem = DialScreen.getReturnButton(this.owner);
   }
}
