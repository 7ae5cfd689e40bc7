package unnamed;

/**
 * The wheel's blank key (fire at the start, the right key during a spin): fire already raises and releases the
 * needle in DialScreen.tick, and a spin must not be left half way, so this key has nothing to do.
 */
public final class DialReturnAction implements Action {
   private final DialScreen owner;

   DialReturnAction(DialScreen owner) {
      this.owner = owner;
   }

   public final void run() {
   }
}
