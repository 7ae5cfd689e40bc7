/*
 * Draws one grid cell from the screen's shared entries list, looked up again by slot on each draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Tab 24 grid cell of one entry: the unit or the card's item icon. */
public final class EntryButton extends MenuItem {
   private final MenuScreen screen;
   public final int slot;

   EntryButton(MenuScreen screen, String label, Action action, int slot) {
      super(label, action);
      this.screen = screen;
      this.slot = slot;
   }

   public final void draw(Graphics g, int x, int y) {
      Object entry = this.screen.entries.elementAt(this.slot);
      if (entry instanceof GameUnit) {
         ((GameUnit) entry).paint(g, x, y);
      } else {
         // Any entry that is not a GameUnit is cast to Card, so the list must hold only those two
         // kinds.
         GameResources.drawFrame(g, GameResources.findItem(((Card) entry).itemId).iconIndex, x, y);
      }
   }
}
