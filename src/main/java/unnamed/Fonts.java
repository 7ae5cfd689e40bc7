package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text fonts: a face of the device with a colour. {@link #fonts} is the table by colour code (0 to 5),
 * {@link #font} the plain one, {@link #titleFont} the bold one for titles, {@link #shadow} the dark one drawn
 * under text. Anchors: 0 left, 1 right, 2 centre; y is the top of the text.
 */
public final class Fonts {
   public static Fonts[] fonts;
   public static Fonts font;
   public static Fonts titleFont;
   public static Fonts shadow;
   private static int[] colors;
   private final Font face;
   private final int color;

   static {
      Static.regClass(35);
      cinitclone();
   }

   private Fonts(Font face, int color) {
      this.face = face;
      this.color = color;
   }

   public static void init() {
      Font plain = Font.getFont(0, 0, 8);
      fonts = new Fonts[colors.length];
      for(int i = 0; i < colors.length; ++i) {
         fonts[i] = new Fonts(plain, colors[i]);
      }

      font = fonts[0];
      titleFont = new Fonts(Font.getFont(0, 1, 8), colors[1]);
      shadow = new Fonts(plain, 0);
   }

   public final void drawString(Graphics graphics, String text, int x, int y, int anchor) {
      if(text != null) {
         graphics.setFont(this.face);
         graphics.setColor(this.color);
         graphics.drawString(text, x, y, anchor == 1 ? 24 : (anchor == 2 ? 17 : 20));
      }
   }

   public final int stringWidth(String text) {
      return text == null ? 0 : this.face.stringWidth(text);
   }

   public final int getHeight() {
      return this.face.getHeight();
   }

   /** Breaks text into lines no wider than width, at spaces where it can and at line breaks. */
   public final String[] wrap(String text, int width) {
      Vector lines = new Vector();
      if(text != null) {
         int start = 0;
         int length = text.length();
         while(start < length) {
            int end = start;
            int lastSpace = -1;
            while(end < length && text.charAt(end) != '\n') {
               if(end > start && this.face.substringWidth(text, start, end - start + 1) > width) {
                  break;
               }

               if(text.charAt(end) == ' ') {
                  lastSpace = end;
               }

               ++end;
            }

            if(end < length && text.charAt(end) != '\n' && lastSpace > start) {
               end = lastSpace;
            }

            lines.addElement(text.substring(start, end));
            start = end;
            if(start < length && (text.charAt(start) == ' ' || text.charAt(start) == '\n')) {
               ++start;
            }
         }
      }

      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   public static void cinitclone() {
      colors = new int[]{16777215, 16766976, 4259648, 16728128, 6340863, 10526880};
      init();
   }

   public static void clears() {
      fonts = null;
      font = null;
      titleFont = null;
      shadow = null;
      colors = null;
   }
}
