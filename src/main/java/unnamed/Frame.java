package unnamed;

/**
 * An entry of the catalog of packet 1 (Walker.frames): its kind (its icon, sprite kind + 5500), name, text, cost and
 * whether it is unlocked; how many the player has in storage (packet 16, section 0) and how many of those are placed.
 */
public final class Frame {
   public short kind;
   public String name;
   public String detail;
   public short cost;
   public short index;
   public boolean unlocked;
   public int amount;
   public int used;
   public int count;
}
