package unnamed;

import javax.microedition.lcdui.Graphics;

/** Shop list cell (tab 10): the item icon. */
public final class BuildingItemEntry extends MenuItem {
   private final MenuScreen screen;
   public final BuildingItem item;

   BuildingItemEntry(MenuScreen screen, String label, Action action, BuildingItem item) {
      super(label, action);
      this.screen = screen;
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      GameResources.drawFrame(g, this.item.iconIndex, x, y);
   }
}
