/*
 * A menu cell that draws only its item entry's icon frame at the cell position. Unlike the
 * owned-item cell, it shows no count.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 20 cell of a shop item: its icon. */
public class ItemSlotEntry extends MenuItem {
   private final MenuScreen screen;
   public final BuildingItem item;

   ItemSlotEntry(MenuScreen screen, String label, Action action, BuildingItem item) {
      super(label, action);
      this.screen = screen;
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      GameResources.drawFrame(g, this.item.iconIndex, x, y);
   }
}
