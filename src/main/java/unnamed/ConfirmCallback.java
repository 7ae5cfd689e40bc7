package unnamed;

/** Confirmed upgrade of a unit from the stock menu. */
public final class ConfirmCallback implements Action {
   private final ConfirmAction3 owner;
   private final GameUnit target;

   ConfirmCallback(ConfirmAction3 owner, GameUnit target) {
      this.owner = owner;
      this.target = target;
   }

   public final void run() {
      Network.getInstance().sendUpgrade(this.target.level);
   }
}
