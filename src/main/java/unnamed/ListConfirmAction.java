package unnamed;

/** Tab 20 soft key: adds the item under the cursor to the queue sent on leaving (at most 100). */
public final class ListConfirmAction implements Action {
   private final MenuScreen screen;

   ListConfirmAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (MenuScreen.isFull(this.screen) || this.screen.cursor >= this.screen.items.size()) {
         return;
      }
      this.screen.options.addElement(((ItemSlotEntry) this.screen.items.elementAt(this.screen.cursor)).item);
   }
}
