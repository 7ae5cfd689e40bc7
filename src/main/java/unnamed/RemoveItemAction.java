/*
 * Deletes one entry from a MenuScreen's list by sending the entry's level to Network.deleteItem.
 * It then shows an alert and removes the element at the stored index from the list's items.
 */
package unnamed;

public final class RemoveItemAction implements Action {
   private MenuScreen list;
   private final GameUnit entry;
   private final int index;

   RemoveItemAction(MenuScreen list, GameUnit entry, int index) {
      this.list = list;
      this.entry = entry;
      this.index = index;
   }

   @Override
   public final void run() {
      Network network = Network.getInstance();
      network.deleteItem(this.entry.level);
      char[] notice = "".toCharArray();
      notice[7] ^= 0x7ce6;
      GameCanvas.showAlert(StringDecoderA.decode(notice, 26734 << 16 | 0x530), true);
      // The index was captured at construction, so this removes the intended element only while
      // the items vector keeps the order it had then.
      this.list.items.removeElementAt(this.index);
   }
}
