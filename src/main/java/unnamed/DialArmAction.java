package unnamed;

/**
 * Start key of the prize wheel: arms it, so holding fire raises the needle and releasing it spins; the key
 * itself gives way to the blank key until the spin is sent.
 */
public final class DialArmAction implements Action {
   private final DialScreen owner;

   DialArmAction(DialScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      DialScreen.setArmed(this.owner, true);
      this.owner.firstItem = DialScreen.getReturnButton(this.owner);
   }
}
