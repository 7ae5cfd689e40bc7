package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An effect animation sent by the server (packet 26): the frame width and height of its vertical strip image,
 * then the sequence of strip frames it plays.
 */
public final class FrameSet {
   public int frameWidth;
   public int frameHeight;
   public byte[] sequence;

   static {
      Static.regClass(54);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public FrameSet(byte[] data) {
      this.frameWidth = data[0] & 0xff;
      this.frameHeight = data[1] & 0xff;
      this.sequence = new byte[data.length - 2];
      System.arraycopy(data, 2, this.sequence, 0, this.sequence.length);
   }

   public final void drawFrame(Graphics g, int frame, int x, int y, int transform, Image image) {
      if ((frame + 1) * this.frameHeight <= image.getHeight()) {
         g.drawRegion(image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, 33);
      }
   }

   public static void clears() {
   }
}
