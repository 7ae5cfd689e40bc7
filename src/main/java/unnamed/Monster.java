package unnamed;

import javax.microedition.lcdui.Image;

/** A kind of monster (GameResources.monsters, by template id): its name and the frames of its image. */
public final class Monster {
   public int index;
   public String name;
   public Image image;
   public Image sprite;
   public byte[] frames;
   public int frameWidth;
   public int frameHeight;
   public int anchorX;
   public int anchorY;
   public int frameCount;
   public int speed;
   public int kind;
   public int range;
   public int size;

   static { Static.regClass(13); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   /** The monster's record (packet -47): frame size, anchor, frame count and its traits, a byte each. */
   public final void setup(int index, String name, byte frameWidth, byte frameHeight, byte anchorX, byte anchorY, byte frameCount, byte speed, byte kind, byte range, byte size) {
      this.index = index;
      this.name = name;
      this.frameWidth = frameWidth & 0xff;
      this.frameHeight = frameHeight & 0xff;
      this.anchorX = anchorX;
      this.anchorY = anchorY;
      this.frameCount = frameCount;
      this.speed = speed;
      this.kind = kind;
      this.range = range;
      this.size = size;
      this.frames = new byte[] {frameWidth, frameHeight, anchorX, anchorY, frameCount, speed, kind, range, size};
   }

   public final String toString() {
      return this.name;
   }
}
