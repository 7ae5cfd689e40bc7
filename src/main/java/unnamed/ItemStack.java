package unnamed;

/**
 * A stack of one owned item kind: the item id, its type and how many are held.
 */
public final class ItemStack {
   public short itemId;
   public short typeId;
   public int count;
   public boolean flagged;

   public ItemStack() {
   }

   public ItemStack(short typeId) {
      this.typeId = typeId;
   }

   /** The owned stack of the given item, or null. */
   public static ItemStack find(short itemId) {
      int size = Walker.pending.size();
      for (int index = 0; index < size; ++index) {
         ItemStack stack = (ItemStack) Walker.pending.elementAt(index);
         if (stack.itemId == itemId) {
            return stack;
         }
      }
      return null;
   }

   /** Copies what names the item (not the count) from one stack to another. */
   public static void copy(ItemStack from, ItemStack to) {
      to.itemId = from.itemId;
      to.typeId = from.typeId;
   }
}
