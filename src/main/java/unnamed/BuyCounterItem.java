package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A row of the buy counters (mode 29): how many of the button's item the player has.
 */
public final class BuyCounterItem extends MenuItem {
   private final ItemMenuScreen screen;
   final int index;
   final int position;

   BuyCounterItem(ItemMenuScreen screen, String label, Action action, int index, int position) {
      super(label, action);
      this.screen = screen;
      this.index = index;
      this.position = position;
   }

   public final void draw(Graphics g, int x, int y) {
      Fonts.font.drawString(g, String.valueOf(GameCanvas.mainMenu.buttons[this.index].count), x, y, 2);
   }
}
