package unnamed;

/** Slots 6, 7 and 9 of the fifth class's row in LookupTables: the attack of AnimationBase.animateAttack, with the target's side too when `bothSides`. */
public final class RangeHandler extends AnimationBase {
   private boolean bothSides;

   public RangeHandler(boolean bothSides) {
      this.bothSides = bothSides;
   }

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateAttack(unit, this.bothSides && unit.target != null ? 1 : 0);
      ++unit.state;
   }
}
