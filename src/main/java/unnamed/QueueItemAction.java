package unnamed;

/**
 * Soft key of the item list (mode 20): queues the item under the cursor (sent when the screen is left).
 */
public final class QueueItemAction implements Action {
   private final ItemMenuScreen screen;

   QueueItemAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (ItemMenuScreen.isItemLimitReached(this.screen) || this.screen.selected >= this.screen.items.size()) {
         return;
      }

      this.screen.queuedItems.addElement(((ItemCellIcon) this.screen.items.elementAt(this.screen.selected)).item);
   }
}
