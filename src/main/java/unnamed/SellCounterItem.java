package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A row of the sell counters (mode 30): how many of the frame's item the player has.
 */
public final class SellCounterItem extends MenuItem {
   private final ItemMenuScreen screen;
   final int index;
   final int position;

   SellCounterItem(ItemMenuScreen screen, String label, Action action, int index, int position) {
      super(label, action);
      this.screen = screen;
      this.index = index;
      this.position = position;
   }

   public final void draw(Graphics g, int x, int y) {
      Fonts.font.drawString(g, String.valueOf(GameCanvas.mainMenu.attackFrames[this.index].count), x, y, 2);
   }
}
