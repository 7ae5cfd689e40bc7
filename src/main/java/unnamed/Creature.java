/*
 * Represents a creature placed on the map. The constructor centers it on a 16-pixel tile and loads
 * a base image and an overlay image, both from an image set number looked up in the static
 * imageIndexes table. That set number also selects the overlay offsets when drawing. The static
 * tables are filled by cinitclone from the class initializer and released by clears; the
 * constructor, describe and draw all read them. update runs each tick to drop a stale highlight,
 * cycle the overlay bob frame and count a cooldown while the player stands nearby, and draw and
 * drawAt render from that state.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Creature extends Sprite2 {
   /**
    * Index into names and imageIndexes, so it must lie in 0..31.
    */
   public int type;
   /**
    * Set only for type 4, from the shared GameState.slotCounter; every other type keeps 0.
    */
   public int slot;
   private Image[] images;
   public String label;
   /**
    * Returned by getTier; nothing in this class changes it from 0.
    */
   public byte rank2 = 0;
   private static String[] names;
   /**
    * Maps each of the 32 types to one of 18 image sets (0..17), which is also the index into
    * offsetX and offsetY.
    */
   private static byte[] imageIndexes;
   /**
    * Counts down while the player is within one tile; see update.
    */
   private int cooldown = 0;
   /**
    * Overlay bob counter that cycles 0..9 while an overlay image exists.
    */
   private int animFrame2 = 0;
   /**
    * Per-image-set pixel offsets applied to the overlay image relative to the base image.
    */
   private static byte[] offsetX;
   private static byte[] offsetY;

   static {
      // The class is registered before its tables are built, so the tables exist once the class is
      // loaded.
      Static.regClass(46);
      cinitclone();
   }

   public static void cinitclone() {
      String[] ss = new String[32];
      char[] cs = "".toCharArray();
      cs[2] ^= 0x4c61;
      ss[0] = CipherThread.decryptString(cs, 20752 << 16 | 0x71fd);
      char[] cs1 = "".toCharArray();
      cs1[11] ^= 0x65dd;
      ss[1] = CipherThread.decryptString(cs1, 3951 << 16 | 0x18cb);
      char[] cs2 = "".toCharArray();
      cs2[7] ^= 0x1738;
      ss[2] = CipherThread.decryptString(cs2, 23128 << 16 | 0x4a3);
      char[] cs3 = "".toCharArray();
      cs3[3] ^= 0x262c;
      ss[3] = CipherThread.decryptString(cs3, 5642 << 16 | 0x425b);
      char[] cs4 = "".toCharArray();
      cs4[0] ^= 0x4af3;
      ss[4] = CipherThread.decryptString(cs4, 15761 << 16 | 0x1f06);
      char[] cs5 = "".toCharArray();
      cs5[9] ^= 0x3a77;
      ss[5] = CipherThread.decryptString(cs5, 18934 << 16 | 0x5ccf);
      char[] cs6 = "".toCharArray();
      cs6[3] ^= 0x6fdb;
      ss[6] = CipherThread.decryptString(cs6, 17442 << 16 | 0x3cd9);
      char[] cs7 = "".toCharArray();
      cs7[5] ^= 0x1785;
      ss[7] = CipherThread.decryptString(cs7, 25431 << 16 | 0x4cf);
      char[] cs8 = "".toCharArray();
      cs8[2] ^= 0x3b1c;
      ss[8] = CipherThread.decryptString(cs8, 27357 << 16 | 0xdd2);
      char[] cs9 = "".toCharArray();
      cs9[2] ^= 0x4a43;
      ss[9] = CipherThread.decryptString(cs9, 13940 << 16 | 0x716);
      char[] cs10 = "".toCharArray();
      cs10[3] ^= 0x5394;
      ss[10] = CipherThread.decryptString(cs10, 22192 << 16 | 0x3947);
      char[] cs11 = "".toCharArray();
      cs11[6] ^= 0x4d9a;
      ss[11] = CipherThread.decryptString(cs11, 2019 << 16 | 0x3715);
      char[] cs12 = "".toCharArray();
      cs12[7] ^= 0x5780;
      ss[12] = CipherThread.decryptString(cs12, 15168 << 16 | 0x1171);
      char[] cs13 = "".toCharArray();
      cs13[1] ^= 0x232e;
      ss[13] = CipherThread.decryptString(cs13, 24016 << 16 | 0x7726);
      char[] cs14 = "".toCharArray();
      cs14[1] ^= 0x2811;
      ss[14] = CipherThread.decryptString(cs14, 25887 << 16 | 0x6ec5);
      char[] cs15 = "".toCharArray();
      cs15[3] ^= 0x504e;
      ss[15] = CipherThread.decryptString(cs15, 29161 << 16 | 0x62a5);
      char[] cs16 = "".toCharArray();
      cs16[0] ^= 0x7e99;
      ss[16] = CipherThread.decryptString(cs16, 10301 << 16 | 0x6d8f);
      char[] cs17 = "".toCharArray();
      cs17[1] ^= 0x11d5;
      ss[17] = CipherThread.decryptString(cs17, 24505 << 16 | 0x1f95);
      char[] cs18 = "".toCharArray();
      cs18[1] ^= 0x6976;
      ss[18] = CipherThread.decryptString(cs18, 26199 << 16 | 0x4397);
      char[] cs19 = "".toCharArray();
      cs19[1] ^= 0x2918;
      ss[19] = CipherThread.decryptString(cs19, 9502 << 16 | 0x4791);
      char[] cs20 = "".toCharArray();
      cs20[1] ^= 0x74c6;
      ss[20] = CipherThread.decryptString(cs20, 29247 << 16 | 0x7a7a);
      char[] cs21 = "".toCharArray();
      cs21[13] ^= 0xc22;
      ss[21] = CipherThread.decryptString(cs21, 22405 << 16 | 0x6cdd);
      char[] cs22 = "".toCharArray();
      cs22[3] ^= 0x3270;
      ss[22] = CipherThread.decryptString(cs22, 15916 << 16 | 0x1f3);
      char[] cs23 = "".toCharArray();
      cs23[2] ^= 0x2d4f;
      ss[23] = CipherThread.decryptString(cs23, 3048 << 16 | 0x4223);
      char[] cs24 = "".toCharArray();
      cs24[5] ^= 0x695f;
      ss[24] = CipherThread.decryptString(cs24, 8400 << 16 | 0x2a60);
      char[] cs25 = "".toCharArray();
      cs25[8] ^= 0x3751;
      ss[25] = CipherThread.decryptString(cs25, 21210 << 16 | 0x2397);
      char[] cs26 = "".toCharArray();
      cs26[4] ^= 0x52ee;
      ss[26] = CipherThread.decryptString(cs26, 4446 << 16 | 0x2801);
      char[] cs27 = "".toCharArray();
      cs27[0] ^= 0x5ab;
      ss[27] = CipherThread.decryptString(cs27, 8879 << 16 | 0x57c9);
      char[] cs28 = "".toCharArray();
      cs28[2] ^= 0x5935;
      ss[28] = CipherThread.decryptString(cs28, 1809 << 16 | 0x6ab4);
      char[] cs29 = "".toCharArray();
      cs29[6] ^= 0x1843;
      ss[29] = CipherThread.decryptString(cs29, 28956 << 16 | 0x2e70);
      char[] cs30 = "".toCharArray();
      cs30[2] ^= 0x1f18;
      ss[30] = CipherThread.decryptString(cs30, 24055 << 16 | 0x5870);
      char[] cs31 = "".toCharArray();
      cs31[0] ^= 0x6b8b;
      ss[31] = CipherThread.decryptString(cs31, 8909 << 16 | 0x25a5);
      // Entry i holds the default display name of type i, used by describe when no label is set.
      names = ss;
      byte[] bs = new byte[32];
      bs[1] = 1;
      bs[2] = 2;
      bs[3] = 3;
      bs[4] = 4;
      bs[5] = 5;
      bs[6] = 6;
      bs[7] = 7;
      bs[8] = 8;
      bs[9] = 9;
      bs[10] = 10;
      bs[11] = 11;
      // Types 11 to 15 share image set 11, and types 16 to 20 share set 12.
      bs[12] = 11;
      bs[13] = 11;
      bs[14] = 11;
      bs[15] = 11;
      bs[16] = 12;
      bs[17] = 12;
      bs[18] = 12;
      bs[19] = 12;
      bs[20] = 12;
      bs[21] = 14;
      bs[22] = 13;
      bs[23] = 15;
      bs[24] = 16;
      bs[25] = 17;
      // Types 26 to 31 reuse earlier sets, for example type 29 draws with set 6, the same as type
      // 6.
      bs[26] = 1;
      bs[27] = 3;
      bs[28] = 2;
      bs[29] = 6;
      bs[30] = 9;
      bs[31] = 13;
      imageIndexes = bs;
      // Unset entries stay 0, so only sets 2, 4 and 7 shift the overlay sideways.
      byte[] bs1 = new byte[18];
      bs1[2] = 2;
      bs1[4] = 1;
      bs1[7] = 2;
      offsetX = bs1;
      // Negative values raise the overlay, for example set 10 sits 11 pixels higher than the base
      // position; sets 9 and 14 stay at 0.
      byte[] bs2 = new byte[18];
      bs2[0] = -7;
      bs2[1] = -4;
      bs2[2] = -5;
      bs2[3] = -5;
      bs2[4] = -5;
      bs2[5] = -9;
      bs2[6] = -9;
      bs2[7] = -10;
      bs2[8] = -7;
      bs2[10] = -11;
      bs2[11] = -10;
      bs2[12] = -9;
      bs2[13] = -10;
      bs2[15] = -5;
      bs2[16] = -9;
      bs2[17] = -5;
      offsetY = bs2;
   }

   public Creature() {
   }

   public Creature(int tileX, int tileY, int type, ImageLoader loader) {
      super.spriteType = 2;
      // Converts the tile to the pixel center of that tile, for example tileX 3 gives 3*16+8 = 56.
      super.posX = (short)((tileX << 4) + 8);
      super.posY = (short)((tileY << 4) + 8);
      super.height = 30;
      super.width = 40;
      this.type = type;
      this.images = new Image[2];
      char[] cs = "".toCharArray();
      cs[2] ^= 0x6d17;
      // Both image paths are built from the same image set number, so two types that share a set
      // also share their images.
      StringBuffer buffer = new StringBuffer(CipherThread.decryptString(cs, 15281 << 16 | 0x3b7a)).append(imageIndexes[type]);
      char[] cs1 = "".toCharArray();
      cs1[0] ^= 0x1ff8;
      StringBuffer buffer1 = buffer.append(CipherThread.decryptString(cs1, 23522 << 16 | 0x2f2e));
      char[] cs2 = "".toCharArray();
      cs2[1] ^= 0x422;
      // images[0] is the overlay and may be null, which draw and drawAt check; images[1] is the
      // base that draw paints unconditionally.
      this.images[0] = loader.load(buffer1.append(CipherThread.decryptString(cs2, 2566 << 16 | 0x7bd2)).toString());
      char[] cs3 = "".toCharArray();
      cs3[2] ^= 0x433c;
      StringBuffer buffer2 = new StringBuffer(CipherThread.decryptString(cs3, 4061 << 16 | 0x1fc9)).append(imageIndexes[type]);
      char[] cs4 = "".toCharArray();
      cs4[0] ^= 0x38d9;
      StringBuffer buffer3 = buffer2.append(CipherThread.decryptString(cs4, 17276 << 16 | 0x39b2));
      char[] cs5 = "".toCharArray();
      cs5[0] ^= 0x7a0c;
      this.images[1] = loader.load(buffer3.append(CipherThread.decryptString(cs5, 27649 << 16 | 0x1b87)).toString());
      if(type == 4) {
         // Incremented before it is read, so the first type-4 creature gets slot 1.
         GameState.slotCounter++;
         this.slot = GameState.slotCounter;
      }

   }

   public final String describe() {
      // A non-null label overrides the per-type default name.
      return this.label != null?this.label:names[this.type];
   }

   public void draw(Graphics graphics) {
      // Anchor 33 is HCENTER | BOTTOM, so the base image stands on posX, posY.
      graphics.drawImage(this.images[1], super.posX, super.posY, 33);
      if(this.images[0] != null) {
         // animFrame2 / 5 is 0 for frames 0-4 and 1 for frames 5-9, which bobs the overlay by one
         // pixel; for type 23, set 15 adds 0 on x and -5 on y.
         graphics.drawImage(this.images[0], super.posX + offsetX[imageIndexes[this.type]], super.posY + offsetY[imageIndexes[this.type]] + this.animFrame2 / 5, 33);
      }

      Image badge;
      // The badge for the type is drawn above the sprite, with a 5-pixel gap above its height,
      // unless Assets returns the header image.
      if(!(badge = Assets.mode(this.type)).equals(GameResources.headerImage)) {
         graphics.drawImage(badge, super.posX, super.posY - super.height - 5, 33);
      }
      this.drawBubble(graphics);
   }

   public void drawAt(Graphics graphics, int x, int y) {
      // Clips to a 20x22 window centered on x whose top is 32 - height, which is 2 for the
      // constructor's height of 30.
      graphics.setClip(x - 10, 32 - super.height, 20, 22);
      if(this.images[0] != null) {
         // The overlay is preferred; the base image is drawn only when there is no overlay. Anchor
         // 17 is HCENTER | TOP.
         graphics.drawImage(this.images[0], x, 32 - super.height, 17);
      } else if(this.images[1] != null) {
         graphics.drawImage(this.images[1], x, 32 - super.height, 17);
      }

   }

   public void moveTo(short posX, short posY) {
      super.posX = posX;
      super.posY = posY;
   }

   public void update() {
      super.update();
      // Clears a highlight once this creature is no longer the main menu's selection.
      if(super.highlight != null && this != GameCanvas.mainMenu.selected) {
         super.highlight = null;
      }

      if(this.images[0] != null) {
         ++this.animFrame2;
         if(this.animFrame2 > 9) {
            this.animFrame2 = 0;
         }
      }

      if(GameCanvas.mainMenu.player != null) {
         // Nearness compares tile coordinates (pixel / 16), so the player counts as near anywhere
         // in the 3x3 block of tiles around this creature.
         if(MathUtil.abs(super.posX / 16 - GameCanvas.mainMenu.player.posX / 16) <= 1 && MathUtil.abs(super.posY / 16 - GameCanvas.mainMenu.player.posY / 16) <= 1) {
            // While the player is near, the cooldown steps 0, -1, -2 and is then reset to 0,
            // repeating every three ticks.
            if(this.cooldown > -2) {
               --this.cooldown;
            } else {
               this.cooldown = 0;
            }
         }

      }
   }

   public boolean isDying() {
      // Always reports true, whatever the state.
      return true;
   }

   public int getTier() {
      return this.rank2;
   }

   public final int getMaxValue() {
      // Returns the creature type, not a computed maximum.
      return this.type;
   }

   /**
    * After this call, cinitclone must run again before any creature is constructed, described or
    * drawn, because those paths index these arrays.
    */
   public static void clears() {
      names = null;
      imageIndexes = null;
      offsetX = null;
      offsetY = null;
   }
}
