package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * An area skill: the attack results of one action (packet 6, one a struck unit) become the targets of the caster's
 * handler as the world's step (GameScreen.animate) starts it; shown as floating text (SpawnTrigger(true), slot 7 of
 * the second class's row), it sends a FloatText from the caster to each target at tick 9.
 */
public class SkillProjectileTest {

   @Before
   public void setUp() {
      Emulator.start();
      EffectList.cinitclone();
   }

   @Test
   public void eachStruckUnitGetsAProjectileThatLandsOnIt() {
      GameScreen screen = new GameScreen();
      Unit caster = new Unit();
      caster.rank = 3;
      caster.posX = 20;
      caster.posY = 40;
      Event monster = new Event();
      monster.rank = 40;
      monster.posX = 100;
      monster.posY = 80;
      monster.tier = 1;
      screen.monsters.addElement(monster);
      Unit other = new Unit();
      other.rank = 41;
      other.posX = 60;
      other.posY = 140;
      screen.entities.addElement(caster);
      screen.entities.addElement(monster);
      screen.entities.addElement(other);
      screen.applyAttackResult((short)40, (short)3, (byte)0, 2000000, 10, (byte)0, (byte)7, (byte)0, (byte)0);
      screen.applyAttackResult((short)41, (short)3, (byte)0, 2000000, 10, (byte)0, (byte)7, (byte)0, (byte)0);

      SpawnTrigger skill = new SpawnTrigger(true);
      for (int i = 0; i < 10; i++) {
         GameScreen.animate(caster, skill);
      }
      assertEquals(10, caster.state);
      assertEquals(2, EffectList.pendingEffects.size());
      FloatText first = (FloatText)EffectList.pendingEffects.elementAt(0);
      FloatText second = (FloatText)EffectList.pendingEffects.elementAt(1);
      assertSame(monster, first.target);
      assertSame(other, second.target);
      assertTrue(first.emphasized);

      // 80 + 10 pixels away: four steps of about 20 pixels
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

      // the next action starts a list of its own
      for (int i = 0; i < 7; i++) {
         GameScreen.animate(caster, skill);
      }
      assertEquals(0, caster.action);
      screen.applyAttackResult((short)41, (short)3, (byte)0, 2000000, 10, (byte)0, (byte)7, (byte)0, (byte)0);
      assertEquals(1, caster.struck.size());
   }
}
