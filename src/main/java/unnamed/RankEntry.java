package unnamed;

/** A row of a ranking board (packet -56). */
public final class RankEntry {
   public short id;
   public byte level;
   public String name;
   public byte kind;
}
