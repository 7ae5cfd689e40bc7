/*
 * Drives combat through GameScreen on a headless device, with no server. setUp puts a player unit
 * of rank 3 into entities and a monster of rank 40 at 100,80 into both monsters and entities. Each
 * test then calls an attack or effect entry point and steps GameScreen.animate or the monster's
 * update by hand, one call per frame. It checks the unit's fields, the monster's fields and the
 * actors queued in EffectList.pendingEffects.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * Combat: an attack result (packet 6, GameScreen.applyAttackResult) gives the attacker its action, target and
 * damage and the struck sprite its damage (colX); each frame the world runs the attacker's handler (GameScreen.animate).
 * LookupTables, which picks the handler of the action's slot, sets itself up through hidden strings: the tests hand
 * animate the handler of that slot.
 */
public class AttackAnimationTest {
   private GameScreen screen;
   private Unit unit;
   private Event monster;

   @Before
   public void setUp() {
      Emulator.start();
      EffectList.cinitclone();
      this.screen = new GameScreen();
      this.unit = new Unit();
      // Ranks are the ids the calls below pass: 3 names this unit and 40 the monster.
      this.unit.rank = 3;
      this.screen.entities.addElement(this.unit);
      this.monster = new Event();
      this.monster.rank = 40;
      this.monster.posX = 100;
      this.monster.posY = 80;
      this.monster.moveTo((short)100, (short)80);
      this.monster.tier = 1;
      this.screen.monsters.addElement(this.monster);
      this.screen.entities.addElement(this.monster);
   }

   @Test
   public void anAttackSwingsTheAttackerAndStrikesItsTargetAtTickThree() {
      // A nonzero state first, so the later check for 0 shows that applyAttackResult resets the
      // attacker's state.
      this.unit.state = 5;
      // The first id is the struck sprite (40) and the second the attacker (3). The call gives the
      // unit its target and action 1, sets the monster's colX to 2000000 and its hp to 70.
      this.screen.applyAttackResult((short)40, (short)3, (byte)0, 2000000, 70, (byte)0, (byte)1, (byte)0, (byte)0);
      assertSame(this.monster, this.unit.target);
      assertEquals(1, this.unit.action);
      assertEquals(0, this.unit.state);
      assertEquals(2000000, this.monster.colX);
      assertEquals(70, this.monster.hp);

      // slot 1 of the second class's row
      AnimationStateEffect attack = new AnimationStateEffect();
      // An offscreen 176 by 208 frame, so the monster is drawn each tick as it would be on screen.
      Image screen = Image.createImage(176, 208);
      int[] poses = new int[8];
      int[] frames = new int[8];
      // Eight ticks record layer and actorState. The expected arrays show actorState going up by
      // one every two ticks from 4 to 7, and layer going from 4 to 5 after the fourth tick.
      for (int i = 0; i < 8; i++) {
         GameScreen.animate(this.unit, attack);
         poses[i] = this.unit.layer;
         frames[i] = this.unit.actorState;
         // The strike lands on the fourth tick (i == 3): the newest pending effect is a kind-11
         // spark at the monster's x, 100, and 10 above its y, 80 - 10 = 70. The monster's hitState
         // becomes 2.
         if (i == 3) {
            Actor spark = (Actor)EffectList.pendingEffects.lastElement();
            assertEquals(11, spark.kind);
            assertEquals(100, spark.posX);
            assertEquals(70, spark.posY);
            assertEquals(2, this.monster.hitState);
         }
         // The monster is updated and drawn every tick, so the knock-up from the hit shows in
         // bounceX by the end.
         this.monster.update();
         this.monster.draw(screen.getGraphics());
      }

      assertArrayEquals(new int[] {4, 4, 4, 4, 5, 5, 5, 5}, poses);
      assertArrayEquals(new int[] {4, 4, 5, 5, 6, 6, 7, 7}, frames);
      assertTrue("the struck monster is knocked up", this.monster.bounceX < 0);
      // A ninth tick ends the swing, returning action and actorState to 0.
      GameScreen.animate(this.unit, attack);
      assertEquals(0, this.unit.action);
      assertEquals(0, this.unit.actorState);
   }

   @Test
   public void aBoltCirclesTheCasterWithSparksThenEnds() {
      // The caster at 50,50 gets its target and action 6 by hand, so only the handler passed to
      // animate runs.
      this.unit.posX = 50;
      this.unit.posY = 50;
      this.unit.target = this.monster;
      this.unit.action = 6;
      this.unit.state = 0;
      TrailRenderer bolt = new TrailRenderer();
      for (int i = 0; i < 8; i++) {
         GameScreen.animate(this.unit, bolt);
      }
      // Eight ticks of the bolt leave four kind-15 sparks, each also held in activeEffects.
      assertEquals(4, EffectList.pendingEffects.size());
      assertEquals(4, EffectList.activeEffects.size());
      Actor first = (Actor)EffectList.pendingEffects.elementAt(0);
      assertEquals(15, first.kind);
      // The first spark sits 30 left of and 10 above the caster (50,50 gives 20,40). The third
      // sits straight below it at 50,60, so the sparks go round the caster.
      assertEquals(20, first.posX);
      assertEquals(40, first.posY);
      Actor below = (Actor)EffectList.pendingEffects.elementAt(2);
      assertEquals(50, below.posX);
      assertEquals(60, below.posY);

      // With state set to 16 by hand, the next tick ends the bolt and clears action to 0.
      this.unit.state = 16;
      GameScreen.animate(this.unit, bolt);
      assertEquals(0, this.unit.action);
   }

   @Test
   public void aMonstersMissShowsNoDamageAndItsHitShowsIt() {
      // packet 6 as PacketHandler hands it to the world (GameCanvas.mainMenu, whose set-up runs a hidden string)
      this.screen.applyAttackResult((short)3, (short)40, (byte)0, 2000000, 90, (byte)0, (byte)1, (byte)0, (byte)0);
      // After a damage of 2000000 and then one of 0, the screen still holds no floating text.
      this.screen.applyAttackResult((short)3, (short)40, (byte)0, 0, 90, (byte)0, (byte)1, (byte)0, (byte)0);
      assertEquals(0, this.screen.floatingTexts.size());
      this.screen.applyAttackResult((short)3, (short)40, (byte)0, 35, 55, (byte)0, (byte)1, (byte)0, (byte)0);
      // Each floating text is an Object[] whose first element is the string shown, here the damage
      // 35 itself.
      assertEquals("35", ((Object[])this.screen.floatingTexts.lastElement())[0]);
   }

   @Test
   public void theEffectAnimationOfPackets73And95PlaysOnAMonster() {
      // On the monster (id 40), effect image 7 adds exactly one AnimatedSprite that carries that
      // image id.
      this.screen.playUnitEffect((short)40, (short)7, (byte)0);
      assertEquals(1, this.monster.hitEffects.size());
      assertEquals(7, ((AnimatedSprite)this.monster.hitEffects.firstElement()).imageId);
   }

   /** Packet 4 as the world takes it: its last step gives the kind its record in GameResources, whose set-up runs hidden strings. */
   private void boss() {
      try {
         // Creates, or on a later call updates, monster 50. The world keeps it as a BattleScene,
         // which findMonster returns below.
         this.screen.updateMonster((byte)1, (short)3, (short)50, (short)60, (short)80, (byte)2, 90, (byte)1, (byte)0, true);
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameResources) {
         // Only the failure of GameResources' own class set-up is let through; any other error
         // still fails the test.
         Emulator.failedSetUp(gameResources, "GameResources");
      }
   }

   @Test
   public void aBossThatMovesGoesOnWithItsStrike() {
      this.boss();
      BattleScene boss = (BattleScene)this.screen.findMonster((short)50);
      // packet 9: the boss strikes the unit
      this.screen.applyMonsterAttack((short)3, (short)50, (byte)1, 20, 80, (byte)0, (byte)1, (byte)0, (byte)0);
      // A second packet-4 call for the same boss, now moving, must not undo the strike: its update
      // still shows the strike's frame 3.
      this.boss();
      boss.update();
      assertEquals("the strike's frame of the first pose row", 3, boss.frame);
   }

   @Test
   public void withoutATargetTheHandlerOnlyRestsTheUnit() {
      // Action 1 with no target: the handler must end the action at once, rest the unit and queue
      // no effect.
      this.unit.action = 1;
      this.unit.actorState = 6;
      GameScreen.animate(this.unit, new AnimationStateEffect());
      assertEquals(0, this.unit.action);
      assertEquals(-1, this.unit.actorState);
      assertEquals(4, this.unit.layer);
      assertEquals(0, EffectList.pendingEffects.size());
   }
}
