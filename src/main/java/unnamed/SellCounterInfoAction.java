package unnamed;

/**
 * Row of the sell counters (mode 30): the description of the row.
 */
public final class SellCounterInfoAction implements Action {
   private final ItemMenuScreen screen;

   SellCounterInfoAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      SellCounterItem row = (SellCounterItem) this.screen.items.elementAt(this.screen.selected);
      ItemMenuScreen.openPopup(this.screen, ItemMenuScreen.describeEmpty(this.screen, row.index), 0, row.position * this.screen.cellHeight);
   }
}
