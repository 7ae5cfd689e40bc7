/*
 * Draws the resource's sprite at the cell origin, with the amount in font 3 beside it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 0 cell of a counted resource: its icon and amount. */
public final class CountEntry extends MenuItem {
   private final MenuScreen screen;
   public final int spriteId;
   public final String amount;

   CountEntry(MenuScreen screen, String label, Action action, int spriteId, String amount) {
      super(label, action);
      this.screen = screen;
      this.spriteId = spriteId;
      this.amount = amount;
   }

   public final void draw(Graphics g, int x, int y) {
      SpriteCache.drawSprite(g, (short) this.spriteId, x, y);
      // The text is set 8 to the right and raised by the font height so that it ends 8 below y.
      // With a 6-pixel font it is drawn at y + 2.
      Fonts.fonts[3].drawString(g, this.amount, x + 8, y + 8 - Fonts.fonts[3].getHeight(), 1);
   }
}
