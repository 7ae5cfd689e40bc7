/*
 * Holds a popup's position, kind, index and wrapped text lines, along with shared static images
 * that clears() releases. The text constructor wraps the text and sizes the box.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class InfoPopup {
   public int kind;
   public int posX;
   public int posY;
   public int width;
   public int height;
   public int index;
   String[] lines;
   public static Image iconImage;
   public static Image frameImage;

   static {
      Static.regClass(76);
      cinitclone();
   }

   public InfoPopup() {
   }

   public InfoPopup(int kind, String text, int index) {
      this.layoutText(kind, text);
      this.index = index;
   }

   public final void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
   }

   private void layoutText(int kind, String text) {
      this.lines = Fonts.font.wrap(text, 100);
      // Text is wrapped at 100. width grows by 14 per line plus 8, so 3 lines give 50. height
      // starts at 30 and grows to the widest line plus 5.
      this.width = 14 * this.lines.length + 4 + 4;
      this.height = 30;

      for(int i = 0; i < this.lines.length; ++i) {
         int lineWidth;
         if((lineWidth = Fonts.font.stringWidth(this.lines[i]) + 5) > this.height) {
            this.height = lineWidth;
         }
      }

      this.kind = kind;
   }

   public static void cinitclone() {
   }

   public static void clears() {
      iconImage = null;
      frameImage = null;
   }
}
