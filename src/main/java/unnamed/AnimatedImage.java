package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A frame-strip image: equal frames of frameWidth x frameHeight laid out left to right, row by row.
 * (Not the Canvas of the same name in ixtatec.microedition.crypto.)
 */
public final class AnimatedImage {
   public Image image;
   public int frameWidth;
   public int frameHeight;
   private int columns;

   public AnimatedImage(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.columns = image.getWidth() / frameWidth;
   }

   /** The strip of that name in the open image package (ImageLoader). */
   public static AnimatedImage create(String name, int frameWidth, int frameHeight) {
      return new AnimatedImage(ImageLoader.loadImage(name), frameWidth, frameHeight);
   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
      g.drawRegion(this.image, frame % this.columns * this.frameWidth, frame / this.columns * this.frameHeight,
            this.frameWidth, this.frameHeight, transform, x, y, anchor);
   }
}
