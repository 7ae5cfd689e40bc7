/*
 * Draws an equipped item's cell with no count: the icon index is looked up through
 * GameResources.findItem by the stack's item id on every draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 0 cell of an equipped item: its icon. */
public final class QueuedEntry extends MenuItem {
   private final MenuScreen screen;
   public final ItemStack stack;

   QueuedEntry(MenuScreen screen, String label, Action action, ItemStack stack) {
      super(label, action);
      this.screen = screen;
      this.stack = stack;
   }

   public final void draw(Graphics g, int x, int y) {
      GameResources.drawFrame(g, GameResources.findItem(this.stack.itemId).iconIndex, x, y);
   }
}
