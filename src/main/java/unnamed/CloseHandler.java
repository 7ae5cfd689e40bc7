package unnamed;

/** Slot 1 of a class's row in LookupTables (as AnimationStateEffect): the 8-tick swing of AnimationBase.animateHit. */
public final class CloseHandler extends AnimationBase {

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateHit(unit);
      ++unit.state;
   }
}
