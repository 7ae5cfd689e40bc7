package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Timed effects on a sprite (Sprite.configure) run out at their time; a blocking one holds the sprite until then. */
public class TimedEffectTest {

   @Test
   public void expiredEffectsAreDroppedAndReleaseTheSprite() {
      Unit unit = new Unit();
      long now = System.currentTimeMillis();
      unit.configure(1, 0, 0, now - 1000L, false, true, true, 0, (byte)0, (byte)0);
      unit.configure(2, 0, 0, now - 1000L, false, false, true, 0, (byte)0, (byte)0);
      unit.configure(3, 0, 0, now + 60000L, true, false, true, 0, (byte)0, (byte)0);
      assertFalse(unit.isEffectFinished());

      unit.updateTimedEffects();
      assertTrue(unit.isEffectFinished());
   }

   @Test
   public void renewingAnEffectMovesItsTime() {
      Unit unit = new Unit();
      long now = System.currentTimeMillis();
      unit.configure(1, 0, 0, now - 1000L, false, true, true, 0, (byte)0, (byte)0);
      unit.configure(1, 0, 0, now + 60000L, false, true, true, 0, (byte)0, (byte)0);
      unit.updateTimedEffects();
      assertFalse(unit.isEffectFinished());
   }
}
