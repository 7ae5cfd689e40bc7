package unnamed;

/** Slots 6 and 7 of the first class's row in LookupTables: the bolt of AnimationBase.animateBolt. */
public final class TrailRenderer extends AnimationBase {
   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateBolt(unit);
      ++unit.state;
   }
}
