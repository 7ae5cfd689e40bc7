package unnamed;

/**
 * The key shown while the spin is asked for and runs: disarms the needle so no second spin is sent.
 */
public final class DialSpinAction implements Action {
   private final DialScreen owner;

   DialSpinAction(DialScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      DialScreen.setArmed(this.owner, false);
   }
}
