package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** An animated map decoration (packet -43): a strip of frameRows frames of an image, drawn at its place. */
public final class Decoration extends Sprite2 {
   public byte frameDelay;
   public byte layer;
   public byte frameRows;
   public Image image;
   private int frame;

   public Decoration() {
      this.solid = false;
   }

   public final void moveTo(short x, short y) {
      this.posX = x;
      this.posY = y;
   }

   public final void draw(Graphics g) {
      if(this.image == null) {
         return;
      }
      if(this.frameDelay > 0 && GameCanvas.frameCounter % this.frameDelay == 0) {
         this.frame = (this.frame + 1) % this.frameRows;
      }
      g.drawRegion(this.image, 0, this.frame * this.height, this.image.getWidth(), this.height, 0, this.posX, this.posY, Graphics.BOTTOM | Graphics.HCENTER);
   }
}
