package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bag cell (mode 0): the icon of its item.
 */
public final class nZ extends MenuItem {
   private final ItemMenuScreen screen;
   final GameUnit item;

   nZ(ItemMenuScreen screen, String label, Action action, GameUnit item) {
      super(label, action);
      this.screen = screen;
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      this.item.paint(g, x, y);
   }
}
