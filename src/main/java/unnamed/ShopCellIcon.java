package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A shop cell (mode 10): the icon of the item on sale.
 */
public final class ShopCellIcon extends MenuItem {
   private final ItemMenuScreen screen;
   final BuildingItem definition;

   ShopCellIcon(ItemMenuScreen screen, String label, Action action, BuildingItem definition) {
      super(label, action);
      this.screen = screen;
      this.definition = definition;
   }

   public final void draw(Graphics g, int x, int y) {
      GameResources.drawFrame(g, this.definition.iconIndex, x, y);
   }
}
