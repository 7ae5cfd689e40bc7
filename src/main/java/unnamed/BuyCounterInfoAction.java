package unnamed;

/**
 * Row of the buy counters (mode 29): the description of the row.
 */
public final class BuyCounterInfoAction implements Action {
   private final ItemMenuScreen screen;

   BuyCounterInfoAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      BuyCounterItem row = (BuyCounterItem) this.screen.items.elementAt(this.screen.selected);
      ItemMenuScreen.openPopup(this.screen, ItemMenuScreen.describeEmpty(this.screen, row.index), 0, row.position * this.screen.cellHeight);
   }
}
