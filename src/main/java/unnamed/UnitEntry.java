package unnamed;

import javax.microedition.lcdui.Graphics;

/** Unit list cell (tabs 9-18, 127): the unit. */
public final class UnitEntry extends MenuItem {
   private final MenuScreen screen;
   public final GameUnit unit;

   UnitEntry(MenuScreen screen, String label, Action action, GameUnit unit) {
      super(label, action);
      this.screen = screen;
      this.unit = unit;
   }

   public final void draw(Graphics g, int x, int y) {
      this.unit.paint(g, x, y);
   }
}
