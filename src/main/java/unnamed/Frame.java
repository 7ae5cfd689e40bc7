package unnamed;

/** An entry of the catalog of packet 1 (Walker.frames): its kind, name, text, cost, and how many the player has and uses. */
public final class Frame {
   public short kind;
   public String name;
   public String description;
   public short cost;
   public short index;
   public boolean unlocked;
   public String title;
   public int total;
   public int used;
   public boolean enabled;
   public int amount;
   public short imageId;
   public short spriteId;
   public int count;
   public int capacity;
   public boolean available;
   public boolean visible;
   public short iconId;
   public String detail;
   public String unitLabel;
}
