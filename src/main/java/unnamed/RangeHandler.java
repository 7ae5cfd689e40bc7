package unnamed;

/** Slots 6, 7 and 9 of the fifth class's row in LookupTables: the attack of AnimationBase.animateAttack, with the target's side too when `bothSides`. */
public final class RangeHandler extends AnimationBase {
   private byte variant;
   private boolean bothSides;
   private byte range;

   public RangeHandler(byte variant, boolean bothSides, byte range) {
      this.variant = variant;
      this.bothSides = bothSides;
      this.range = range;
   }

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateAttack(unit, this.bothSides && unit.target != null ? 1 : 0);
      ++unit.state;
   }
}
