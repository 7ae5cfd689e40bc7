package unnamed;

/** The auction shown in a trade window (packet 15). */
public final class Auction {
   public short category;
   public short itemId;
   public short level;
   public String seller;
   public int price;
   public long startTime;
   public int offsetX;
   public int offsetY;
   public int tier;
}
