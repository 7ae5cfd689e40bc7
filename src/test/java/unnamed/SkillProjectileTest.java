package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * An area skill shown as floating text (DamageTextEffect(true), slot 7 of the fourth class's row), run by the world's
 * step (GameScreen.animate), sends a FloatText from the caster to each target at tick 13. The attack's earlier ticks
 * read AnimationBase's hit offsets, a table lost from the sources: the test starts at the strike.
 */
public class SkillProjectileTest {

   @Before
   public void setUp() {
      Emulator.start();
      EffectList.cinitclone();
   }

   @Test
   public void eachTargetGetsAProjectileThatLandsOnIt() {
      Unit caster = new Unit();
      caster.posX = 20;
      caster.posY = 40;
      caster.action = 1;
      caster.state = 13;
      Event monster = new Event();
      monster.posX = 100;
      monster.posY = 80;
      monster.role = 1;
      caster.target = monster;
      Unit other = new Unit();
      other.posX = 60;
      other.posY = 140;
      Vector targets = new Vector();
      targets.addElement(monster);
      targets.addElement(other);
      DamageTextEffect skill = new DamageTextEffect(true);
      skill.addItems(targets);

      GameScreen.animate(caster, skill);
      assertEquals(14, caster.state);
      assertEquals(2, monster.hitState);
      FloatText first = (FloatText)EffectList.pendingEffects.elementAt(1);
      FloatText second = (FloatText)EffectList.pendingEffects.elementAt(2);
      assertSame(monster, first.target);
      assertTrue(first.emphasized);

      // 80 + 3 pixels away: four steps of about 20 pixels
      for (int i = 0; i < 3; i++) {
         EffectList.pendingEffects.updateAll();
      }
      assertFalse(first.finished);
      assertEquals(80, first.posX);
      EffectList.pendingEffects.updateAll();
      assertTrue(first.finished);
      assertEquals(100, first.posX);
      assertEquals(80, first.posY);
      assertFalse(EffectList.pendingEffects.contains(first));
      assertTrue(EffectList.pendingEffects.contains(second));

      EffectList.pendingEffects.updateAll();
      assertEquals(60, second.posX);
      assertEquals(140, second.posY);
      assertEquals(0, EffectList.pendingEffects.size());
   }

   @Test
   public void aTextOnTheSpotLandsAtOnceInTwoSteps() {
      Unit target = new Unit();
      target.posX = 5;
      target.posY = 5;
      FloatText text = new FloatText(5, 5, target, 0, false);
      text.update();
      assertFalse(text.finished);
      text.update();
      assertTrue(text.finished);
   }
}
