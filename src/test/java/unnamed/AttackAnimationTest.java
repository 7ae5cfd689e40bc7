package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** A melee attack (AnimationStateEffect, LookupTables slot 1) swings the unit and strikes its monster target at tick 3. */
public class AttackAnimationTest {
   private Unit unit;
   private Event monster;

   @Before
   public void setUp() {
      Emulator.start();
      EffectList.cinitclone();
      this.unit = new Unit();
      this.monster = new Event();
      this.monster.posX = 100;
      this.monster.posY = 80;
      this.monster.moveTo((short)100, (short)80);
      this.monster.tier = 1;
      this.unit.target = this.monster;
      this.unit.action = 1;
      this.unit.state = 0;
   }

   @Test
   public void swingStrikesTheTargetAtTickThreeAndEnds() {
      AnimationStateEffect attack = new AnimationStateEffect();
      Image screen = Image.createImage(176, 208);
      int[] poses = new int[8];
      int[] frames = new int[8];
      for (int i = 0; i < 8; i++) {
         attack.resetState(this.unit);
         poses[i] = this.unit.layer;
         frames[i] = this.unit.actorState;
         if (i == 3) {
            Actor spark = (Actor)EffectList.pendingEffects.lastElement();
            assertEquals(11, spark.kind);
            assertEquals(100, spark.posX);
            assertEquals(70, spark.posY);
            assertEquals(2, this.monster.hitState);
         }
         this.monster.update();
         this.monster.draw(screen.getGraphics());
      }

      assertArrayEquals(new int[] {4, 4, 4, 4, 5, 5, 5, 5}, poses);
      assertArrayEquals(new int[] {4, 4, 5, 5, 6, 6, 7, 7}, frames);
      assertTrue("the struck monster is knocked up", this.monster.bounceX < 0);
      attack.resetState(this.unit);
      assertEquals(0, this.unit.action);
      assertEquals(0, this.unit.actorState);
   }

   @Test
   public void aBoltCirclesTheCasterWithSparksThenEnds() {
      this.unit.posX = 50;
      this.unit.posY = 50;
      TrailRenderer bolt = new TrailRenderer(4);
      for (int i = 0; i < 8; i++) {
         bolt.resetState(this.unit);
      }
      assertEquals(4, EffectList.pendingEffects.size());
      assertEquals(4, EffectList.activeEffects.size());
      Actor first = (Actor)EffectList.pendingEffects.elementAt(0);
      assertEquals(15, first.kind);
      assertEquals(20, first.posX);
      assertEquals(40, first.posY);
      Actor below = (Actor)EffectList.pendingEffects.elementAt(2);
      assertEquals(50, below.posX);
      assertEquals(60, below.posY);

      this.unit.state = 16;
      bolt.resetState(this.unit);
      assertEquals(0, this.unit.action);
   }

   @Test
   public void withoutAnActionTheHandlerOnlyRestsTheUnit() {
      this.unit.action = 0;
      this.unit.target = null;
      this.unit.actorState = 6;
      new AnimationStateEffect().resetState(this.unit);
      assertEquals(-1, this.unit.actorState);
      assertEquals(4, this.unit.layer);
      assertEquals(0, EffectList.pendingEffects.size());
   }
}
