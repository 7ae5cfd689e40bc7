/*
 * A menu cell that hands all its drawing to its unit's own paint at the cell position; MenuItem
 * keeps the label and action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 0 cell of a unit: the unit. */
public class IconEntry extends MenuItem {
   private final MenuScreen screen;
   public final GameUnit unit;

   IconEntry(MenuScreen screen, String label, Action action, GameUnit unit) {
      super(label, action);
      this.screen = screen;
      this.unit = unit;
   }

   public final void draw(Graphics g, int x, int y) {
      this.unit.paint(g, x, y);
   }
}
