package unnamed;

/**
 * An item definition of the catalogue (GameResources.findItem): name, text, price and currency,
 * its kind and shop grouping; queued purchases carry the quantity.
 */
public final class BuildingItem {
   public short itemId;
   public String name;
   public String description;
   public String code;
   public int price;
   public byte currency;
   public short quantity;
   public byte type;
   public byte category;
   public byte subCategory;
   public boolean visible;
   public byte slot;
   public short iconIndex;

   static {
      Static.regClass(91);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
