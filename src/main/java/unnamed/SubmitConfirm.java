package unnamed;

/** Confirmed drop of a stock item: drops it and takes it out of its list (equipped, bag or storage). */
public final class SubmitConfirm implements Action {
   private final SubmitAction owner;
   private final ItemStack item;
   private final int slot;
   private final byte quality;

   SubmitConfirm(SubmitAction owner, ItemStack item, int slot, byte quality) {
      this.owner = owner;
      this.item = item;
      this.slot = slot;
      this.quality = quality;
   }

   public final void run() {
      Network.getInstance().deleteItem(this.item.itemId);
      if (this.slot == 1) {
         Walker.queue.removeElement(this.item);
      } else if (this.quality == 1) {
         Walker.history.removeElement(this.item);
      } else {
         Walker.pending.removeElement(this.item);
      }
      MenuScreen.getInstance().refresh();
   }
}
