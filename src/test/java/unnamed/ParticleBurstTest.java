package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** A BurstEffect throws twelve particles out from its centre, each leaving sparks (effects 15 and 49) as it flies. */
public class ParticleBurstTest {

   @Before
   public void setUp() {
      EffectList.cinitclone();
   }

   private static void tick() {
      EffectList.activeEffects.updateAll();
      EffectList.pendingEffects.updateAll();
   }

   @Test
   public void particlesFlyOutHalfTheRestOfTheWayEachTick() {
      BurstEffect burst = new BurstEffect(50, 60, new Vector());
      EffectList.activeEffects.addElement(burst);

      tick();
      assertFalse(burst.finished);
      assertEquals(24, EffectList.pendingEffects.size());
      Actor right = (Actor)EffectList.pendingEffects.elementAt(0);
      assertEquals(15, right.kind);
      assertEquals(65, right.posX);
      assertEquals(60, right.posY);
      assertEquals(49, ((Actor)EffectList.pendingEffects.elementAt(1)).kind);
      Actor up = (Actor)EffectList.pendingEffects.elementAt(6);
      assertEquals(50, up.posX);
      assertEquals(45, up.posY);

      // the first sparks have played out; the new ones mark the particles further out
      tick();
      assertEquals(24, EffectList.pendingEffects.size());
      assertFalse(EffectList.pendingEffects.contains(right));
      assertEquals(72, ((Actor)EffectList.pendingEffects.elementAt(0)).posX);
      assertEquals(37, ((Actor)EffectList.pendingEffects.elementAt(6)).posY);
   }
}
