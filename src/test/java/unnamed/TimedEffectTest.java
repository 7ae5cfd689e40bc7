/*
 * Checks how a unit keeps and draws its effects: timed effects read from packet -75, and effect
 * animations started by playUnitEffect and changed by packet -69. Before each test, one unit of
 * rank 9 is placed at (50, 60) on a fresh GameScreen. The tests feed commands through the screen,
 * update the unit, draw it on a 100 x 100 image and sample two pixels. Which coloured strip shows
 * at each pixel tells whether an effect lies in front of or behind the unit.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * Effects on units: timed effects (packet -75, animations from packet 26's TimedEffect.registry) and effect
 * animations (packets -73/95 in front, -69 behind or ending one) that the unit draws behind and in front of itself.
 */
public class TimedEffectTest {
   private static final int RED = 0xff0000;
   private static final int BLUE = 0x0000ff;

   private GameScreen screen;
   private Unit unit;

   @Before
   public void setUp() {
      Emulator.start();
      this.screen = new GameScreen();
      this.unit = new Unit();
      this.unit.rank = 9;
      this.unit.posX = 50;
      this.unit.posY = 60;
      this.unit.moveTo((short)50, (short)60);
      this.screen.entities.addElement(this.unit);
   }

   /** An image id's strip in the icon cache (SpriteCache, id + 8700): one width x 20 frame of one colour. */
   private static void strip(int id, int width, int color) {
      Image image = Image.createImage(width, 20);
      Graphics g = image.getGraphics();
      g.setColor(color);
      g.fillRect(0, 0, width, 20);
      SpriteInfo info = new SpriteInfo();
      info.image = image;
      // The cache key is the id plus 8700 as a string, so strip(31, ...) is stored under "8731".
      SpriteCache.sprites.put(String.valueOf(id + 8700), info);
   }

   /**
    * Builds a packet -75 body: the unit's rank, the effect id and an int duration. The tests send
    * 60000 to keep an effect and -1000 to end one. With full set, overlay and blocking follow,
    * then a true flag and two zero bytes; without it, the body stops after the duration.
    */
   private static Command2 timedEffect(int unit, int effect, int duration, boolean full, boolean overlay, boolean blocking) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeShort(unit);
      out.writeShort(effect);
      out.writeInt(duration);
      if (full) {
         out.writeBoolean(overlay);
         out.writeBoolean(blocking);
         out.writeBoolean(true);
         out.writeByte(0);
         out.writeByte(0);
      }
      return new Command2((byte)-75, bytes.toByteArray());
   }

   private int[] drawUnit() {
      Image image = Image.createImage(100, 100);
      this.unit.draw(image.getGraphics());
      int[] rgb = new int[2];
      image.getRGB(rgb, 0, 1, 50, 55, 1, 1);
      image.getRGB(rgb, 1, 1, 58, 55, 1, 1);
      // The alpha byte is masked off so the samples compare directly with RED and BLUE.
      return new int[] {rgb[0] & 0xffffff, rgb[1] & 0xffffff};
   }

   @Test
   public void timedEffectsAreDrawnBehindAndInFrontOfTheirUnit() throws Exception {
      // The first two bytes of each record match the size of its strip below: 20 x 20 in blue for
      // 31, 6 x 20 in red for 32.
      TimedEffect.registry.put("31", new EffectData((short)31, new byte[] {20, 20, 0}));
      TimedEffect.registry.put("32", new EffectData((short)32, new byte[] {6, 20, 0}));
      strip(31, 20, BLUE);
      strip(32, 6, RED);
      // Effect 31 goes out without the flag bytes and effect 32 with overlay set. The expected
      // pixels show red (32) in front at the first sample point, with blue (31) alone at the
      // second.
      this.screen.readTimedEffect(timedEffect(9, 31, 60000, false, false, false));
      this.screen.readTimedEffect(timedEffect(9, 32, 60000, true, true, false));
      this.unit.update();
      assertArrayEquals(new int[] {RED, BLUE}, this.drawUnit());
   }

   @Test
   public void aBlockingEffectHoldsTheUnitTillItRunsOutAndARenewalMovesItsTime() throws Exception {
      // Effect 1 is non-blocking and already out of time; effects 2 and 3 both block for 60000.
      this.screen.readTimedEffect(timedEffect(9, 1, -1000, false, false, false));
      this.screen.readTimedEffect(timedEffect(9, 2, 60000, true, false, true));
      this.screen.readTimedEffect(timedEffect(9, 3, 60000, true, false, true));
      assertFalse(this.unit.isEffectFinished());
      // Resending effect 2 with -1000 moves its time instead of adding a second entry, so after
      // the update only effect 3 still blocks.
      this.screen.readTimedEffect(timedEffect(9, 2, -1000, true, false, true));
      this.unit.update();
      assertFalse("the other blocking one still holds it", this.unit.isEffectFinished());
      this.screen.readTimedEffect(timedEffect(9, 3, -1000, true, false, true));
      this.unit.update();
      assertTrue(this.unit.isEffectFinished());
   }

   @Test
   public void effectAnimationsPlayInFrontAndBehindTillTheyAreEnded() throws Exception {
      // Animation 0 gets a 20 x 20 frame and animation 1 a 6 x 20 frame, matching blue strip 0 and
      // red strip 1.
      AnimatedSprite.loadFrames(new byte[][] {{20, 20, 0}, {6, 20, 0}});
      strip(0, 20, BLUE);
      strip(1, 6, RED);
      this.screen.playUnitEffect((short)9, (short)1, (byte)0);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Packet -69 body: unit 9, animation 0, a zero byte and true. With the red animation already
      // started by playUnitEffect, the expected pixels show red in front of blue.
      out.writeShort(9);
      out.writeShort(0);
      out.writeByte(0);
      out.writeBoolean(true);
      this.screen.handleEffectUpdate(new Command2((byte)-69, bytes.toByteArray()));
      for (int i = 0; i < 3; i++) {
         this.unit.update();
      }
      assertArrayEquals(new int[] {RED, BLUE}, this.drawUnit());

      // -69 with rp 1 ends the one playing in front; an effect of one loop ends by itself
      bytes.reset();
      out.writeShort(9);
      out.writeShort(1);
      out.writeByte(1);
      out.writeBoolean(false);
      // After this -69, the front list hitEffects is empty while pendingEffects still holds one
      // animation.
      this.screen.handleEffectUpdate(new Command2((byte)-69, bytes.toByteArray()));
      this.unit.update();
      assertEquals(0, this.unit.hitEffects.size());
      assertEquals(1, this.unit.pendingEffects.size());
      // Animation 1 started again with last argument 1 has left hitEffects after one update.
      this.screen.playUnitEffect((short)9, (short)1, (byte)1);
      this.unit.update();
      assertEquals(0, this.unit.hitEffects.size());
   }
}
