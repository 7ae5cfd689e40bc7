/*
 * A menu cell that draws the same shared corner image for every notice; draw never reads the
 * notice it stores.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 0 cell of a notice: its icon. */
public final class InfoEntry extends MenuItem {
   private final MenuScreen screen;
   public final ItemInfo info;

   InfoEntry(MenuScreen screen, String label, Action action, ItemInfo info) {
      super(label, action);
      this.screen = screen;
      this.info = info;
   }

   public final void draw(Graphics g, int x, int y) {
      // Anchor 3 is HCENTER | VCENTER, so the image is centred on (x, y), not hung from its
      // top-left corner.
      g.drawImage(GameResources.cornerImage, x, y, 3);
   }
}
