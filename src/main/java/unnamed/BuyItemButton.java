/*
 * A menu row bound to a slot index and a row position. draw fills the cell behind the row when the
 * screen's cursor is on its position, then draws the slot's label centred on the row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 29/30 row of a buy (and, as SellItemButton, a sell) slot: its text, highlighted under the cursor. */
public class BuyItemButton extends MenuItem {
   private final MenuScreen screen;
   public final int slotIndex;
   public final int position;

   BuyItemButton(MenuScreen screen, String label, Action action, int slotIndex, int position) {
      super(label, action);
      this.screen = screen;
      this.slotIndex = slotIndex;
      this.position = position;
   }

   public final void draw(Graphics g, int x, int y) {
      // The highlight is a full cell centred on (x, y).
      if (this.screen.cursor == this.position) {
         g.setColor(10595790);
         g.fillRect(x - this.screen.cellWidth / 2, y - this.screen.cellHeight / 2, this.screen.cellWidth, this.screen.cellHeight);
      }
      // The text is raised by half a font height so that it sits vertically centred on y.
      Fonts.fonts[0].drawString(g, MenuScreen.labelFor(this.screen, this.slotIndex), x, y - Fonts.fonts[0].getHeight() / 2, 2);
   }
}
