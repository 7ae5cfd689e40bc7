package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 0 cell of a frame kind the player holds: its icon and quantity. */
public final class QuantityEntry extends MenuItem {
   private final MenuScreen screen;
   public final int frame;

   QuantityEntry(MenuScreen screen, String label, Action action, int frame) {
      super(label, action);
      this.screen = screen;
      this.frame = frame;
   }

   public final void draw(Graphics g, int x, int y) {
      SpriteCache.drawSprite(g, (short) (Walker.frames[this.frame].kind + 5500), x, y);
      Fonts.fonts[3].drawString(g, String.valueOf(MenuScreen.getQuantity(this.frame)), x + 8, y + 8 - Fonts.fonts[3].getHeight(), 1);
   }
}
