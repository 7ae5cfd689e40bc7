package unnamed;

/** The last slot of a class's row in LookupTables (as ParticleSpawner(0)): the 8-tick cast of AnimationBase.animateIdle. */
public final class CursorHandler extends AnimationBase {

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateIdle(unit);
      ++unit.state;
   }
}
