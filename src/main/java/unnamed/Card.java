package unnamed;

/**
 * A card put on offer or in a slot: the item it stands for, its type and amount.
 */
public final class Card {
   public short itemId;
   public short typeId;
   public int amount;

   public Card(short itemId) {
      this.itemId = itemId;
   }
}
