/*
 * Draws a single entry's icon at x, y by switching on kind: an item group sprite, a panel from a
 * Walker frame, an item frame, or a sprite from the 7500 range. Any other kind draws nothing, and
 * an exception thrown while drawing is caught, so the entry is simply not drawn.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import javax.microedition.lcdui.Graphics;

public final class RenderItem {
   public int index;
   public byte kind = 0;
   /**
    * Defaults to 1; drawEntry does not read count, text or lines.
    */
   public byte count = 1;
   public String text;
   public String[] lines;

   public final void drawEntry(Graphics graphics, int x, int y) {
      try {
         switch(this.kind) {
         case 3:
            // index is looked up as an item group id here, but as an array index into
            // Walker.frames for kind 4.
            SpriteCache.drawSprite(graphics, GameResources.findItemGroup(this.index).health, x, y);
            return;
         case 4:
            GameResources.drawFancyPanel(graphics, Walker.frames[this.index].kind, x, y, 3);
            return;
         case 6:
            GameResources.drawSmallFrameAlt(graphics, GameResources.findItem((short)this.index).iconIndex, x, y);
            return;
         case 12:
            // The sprite id is offset by 7500, so index 3 draws sprite 7503.
            SpriteCache.drawSprite(graphics, (short)(7500 + this.index), x, y);
         default:
            return;
         }
      } catch (Exception e) {
         StringBuffer buffer = new StringBuffer(String.valueOf(this.kind));
         char[] cs = "".toCharArray();
         cs[7] ^= 0x581f;
         buffer.append(CipherThread.decryptString(cs, 30492 << 16 | 0x195)).append(this.index).toString();
      }
   }
}
