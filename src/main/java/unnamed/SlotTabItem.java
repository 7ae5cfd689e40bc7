/*
 * Draws a slot tab as its one-based number, so slot index 0 shows as 1, while the label and action
 * are handed to MenuItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A slot tab (mode 24): the slot's number.
 */
public final class SlotTabItem extends MenuItem {
   private final ItemMenuScreen screen;
   final int slotIndex;

   SlotTabItem(ItemMenuScreen screen, String label, Action action, int slotIndex) {
      super(label, action);
      this.screen = screen;
      this.slotIndex = slotIndex;
   }

   public final void draw(Graphics g, int x, int y) {
      Fonts.font.drawString(g, String.valueOf(this.slotIndex + 1), x, y, 2);
   }
}
