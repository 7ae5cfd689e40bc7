/*
 * A menu cell that pairs an owned stack with its item entry. The entry gives the icon frame and
 * the stack gives the count drawn beside it; screen and index are stored but draw does not read
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 0 cell of an owned item: its icon and count. */
public final class HistoryEntry extends MenuItem {
   private final MenuScreen screen;
   public final ItemStack stack;
   public final int index;
   public final BuildingItem item;

   HistoryEntry(MenuScreen screen, String label, Action action, ItemStack stack, int index, BuildingItem item) {
      super(label, action);
      this.screen = screen;
      this.stack = stack;
      this.index = index;
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      GameResources.drawFrame(g, this.item.iconIndex, x, y);
      // The y passed is y + 8 less the font height, so a 7-pixel font draws at y + 1 and taller
      // fonts lift the count higher.
      Fonts.fonts[3].drawString(g, String.valueOf(this.stack.count), x + 8, y + 8 - Fonts.fonts[3].getHeight(), 1);
   }
}
