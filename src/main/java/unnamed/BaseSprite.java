package unnamed;

import javax.microedition.lcdui.Graphics;

/** A map sprite with a label and an icon (LabelSprite): `index` picks its entry, `labelOffset` lifts the icon. */
public abstract class BaseSprite extends Sprite2 {
   public int index;
   public int labelOffset;

   static {
      Static.regClass(24);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public final void moveTo(short x, short y) {
      this.posX = x;
      this.posY = y;
   }

   public final void draw(Graphics g) {
      this.paint(g);
   }

   public abstract void paint(Graphics g);

   public static void clears() {
   }
}
