package unnamed;

/** An offer or timed mail of the storage (packet 16). */
public final class Offer {
   public short id;
   public byte state;
   public byte kind;
   public String title;
   public String sender;
   public byte flag;
   public int duration;
   public long receivedAt;
}
