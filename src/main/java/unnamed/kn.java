package unnamed;

/**
 * Row of the buy counters (mode 29): the description of the row.
 */
public final class kn implements Action {
   private final ItemMenuScreen screen;

   kn(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      kl row = (kl) this.screen.items.elementAt(this.screen.selected);
      ItemMenuScreen.openPopup(this.screen, ItemMenuScreen.describeEmpty(this.screen, row.index), 0, row.position * this.screen.cellHeight);
   }
}
