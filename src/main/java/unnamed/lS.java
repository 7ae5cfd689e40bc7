package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item list cell (modes 9, 11-18, 127): the icon of its item.
 */
public final class lS extends MenuItem {
   private final ItemMenuScreen screen;
   final GameUnit item;

   lS(ItemMenuScreen screen, String label, Action action, GameUnit item) {
      super(label, action);
      this.screen = screen;
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      this.item.paint(g, x, y);
   }
}
