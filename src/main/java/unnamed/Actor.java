package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A short effect animation in the effect lists (EffectList): the vertical frame strip `kind` of the item icons,
 * played at (posX, posY), two ticks a frame, once (or over and over when `loop` is set).
 * Subclasses (bursts, projectiles, texts, particles) override update() and paint(g).
 */
public class Actor {
   public static AnimatedImage sprite;
   public static byte[] frameWidths;
   public static byte[] frameHeights;
   public int posX;
   public int posY;
   public int kind;
   public byte mode;
   public int transform;
   public boolean loop;
   public boolean finished;
   public int frame;
   public int frameCount;
   public int frameWidth;
   public int frameHeight;
   private int tick;

   static {
      Static.regClass(37);
      cinitclone();
   }

   public static void cinitclone() {
      // the per-strip frame sizes came with the game's data; 0 means square frames as wide as the strip
      frameWidths = new byte[64];
      frameHeights = new byte[64];
   }

   public Actor() {
   }

   public Actor(int x, int y, int kind) {
      this.posX = x;
      this.posY = y;
      this.kind = kind;
   }

   public void update() {
      ++this.tick;
      if (this.tick % 2 == 0) {
         ++this.frame;
      }

      // until the strip has been seen, one frame is assumed
      if (this.frame >= (this.frameCount > 0 ? this.frameCount : 1)) {
         if (this.loop) {
            this.frame = 0;
         } else {
            this.finished = true;
         }
      }
   }

   public void paint(Graphics g) {
      Image image;
      if ((image = GameResources.getItemIcon(this.kind)) != null) {
         int width = this.frameWidth > 0 ? this.frameWidth : this.kind < frameWidths.length && frameWidths[this.kind] > 0 ? frameWidths[this.kind] : image.getWidth();
         int height = this.frameHeight > 0 ? this.frameHeight : this.kind < frameHeights.length && frameHeights[this.kind] > 0 ? frameHeights[this.kind] : width;
         if (this.frameCount == 0) {
            this.frameCount = image.getHeight() / height;
         }

         if (this.frame < this.frameCount) {
            g.drawRegion(image, 0, this.frame * height, width, height, this.transform, this.posX, this.posY, 3);
         }
      }
   }

   public static void clears() {
      sprite = null;
      frameWidths = null;
      frameHeights = null;
   }
}
