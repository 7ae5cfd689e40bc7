package unnamed;

/** A reward line sent by the server (packets 61, 64 and the battle info): item type, item id, amount and range. */
public final class Reward {
   public byte type;
   public short itemId;
   public short amount;
   public short min;
   public short max;
}
