package unnamed;

/** A monster that enters the world (packet 7). */
public final class MonsterInfo {
   public short id;
   public short templateId;
   public short x;
   public short y;
   public int hp;
   public short level;
   public byte status;
   public int hpMax;
   public int exp;
}
