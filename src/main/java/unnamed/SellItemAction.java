package unnamed;

/**
 * Sell entry of MenuScreen. Tab 29/30 sell row (no stack): shows the text of the row under the cursor.
 * Stock menu of an owned item (tab 0): takes the item out of its slot.
 */
public final class SellItemAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   SellItemAction(MenuScreen screen) {
      this(screen, null);
   }

   SellItemAction(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      if (this.stack != null) {
         Network.getInstance().sendCard(this.stack.itemId, (byte) 1);
         return;
      }
      MenuItem item = (MenuItem) this.screen.items.elementAt(this.screen.cursor);
      if (item instanceof SellItemButton) {
         MenuScreen.showPopupAt(this.screen, MenuScreen.labelFor(this.screen, ((SellItemButton) item).slotIndex), 0, this.screen.cursor * this.screen.cellHeight);
      }
   }
}
