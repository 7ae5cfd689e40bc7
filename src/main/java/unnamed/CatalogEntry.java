package unnamed;

/**
 * An entry of the catalog (GameData.catalog, packet 1): the skill or item it stands for, its name,
 * description, price and limit.
 */
public final class CatalogEntry {
   public byte itemIndex;
   public String name;
   public String description;
   public int price;
   public int limit;
}
