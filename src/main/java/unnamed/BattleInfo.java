package unnamed;

/** A battle and its rewards (packet 17). */
public final class BattleInfo {
   public short id;
   public short mapId;
   public byte kind;
   public int duration;
   public byte round;
   public Reward[] rewards;
   public byte state;
   public byte flag;
}
