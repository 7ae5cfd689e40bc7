package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item list cell (modes 19, 20): the icon of its item.
 */
public class ItemCellIcon extends MenuItem {
   private final ItemMenuScreen screen;
   final GameUnit item;

   ItemCellIcon(ItemMenuScreen screen, String label, Action action, GameUnit item) {
      super(label, action);
      this.screen = screen;
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      this.item.paint(g, x, y);
   }
}
