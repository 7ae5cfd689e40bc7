package unnamed;

/**
 * The upgrade tables the server sends after login: per level and slot the material, its count and price,
 * the success chance, the bonus item and count, and the level steps of each kind.
 */
public final class UpgradeTable {
   public static short[][][] materialIds;
   public static int[][][] prices;
   public static short[][] chances;
   public static short[][][] materialCounts;
   public static short[][] bonusIds;
   public static byte[][] bonusCounts;
   public static byte[][] levels;
}
