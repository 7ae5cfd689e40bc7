package unnamed;

/**
 * Slot 3 of the third class's row in LookupTables: the bolt of AnimationBase.animateBolt whose strike (tick 9, as
 * ProjectileEffect's) drops a FloatingText2 over the target that shows the damage where it lands.
 */
public final class LevelHandler extends AnimationBase {

   /** The level is not used, as ProjectileEffect (slot 3 of the second row) does not use its own. */
   public LevelHandler(int level) {
   }

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      animateBolt(unit);
      if (unit.state == 9) {
         FloatingText2 text = new FloatingText2(this, unit.target.posX, unit.target.posY - 60, unit.target);
         text.damage = unit.damage == 2000000 ? 0 : unit.damage;
         EffectList.pendingEffects.addElement(text);
      }
      ++unit.state;
   }
}
