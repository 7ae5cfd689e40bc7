package unnamed;

/** Tab 29/30 buy row: shows the text of the row under the cursor. */
public final class BuyItemAction implements Action {
   private final MenuScreen screen;

   BuyItemAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuItem item = (MenuItem) this.screen.items.elementAt(this.screen.cursor);
      if (item instanceof BuyItemButton) {
         MenuScreen.showPopupAt(this.screen, MenuScreen.labelFor(this.screen, ((BuyItemButton) item).slotIndex), 0, this.screen.cursor * this.screen.cellHeight);
      }
   }
}
