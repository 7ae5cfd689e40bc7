package unnamed;

/** Slot 2 of a class's row in LookupTables: the 15-tick aura of AnimationBase.animateAura. */
public final class InvertHandler extends AnimationBase {

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateAura(unit);
      ++unit.state;
   }
}
