package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
   public String label;
   public Action action;

   public MenuItem(String label, Action action) {
      this.label = label;
      this.action = action;
   }

   /** Draws the entry as a grid cell centred on (x, y); entries with an item draw its icon instead. */
   public void draw(Graphics g, int x, int y) {
      Fonts.font.drawString(g, this.label, x, y, 2);
   }
}
