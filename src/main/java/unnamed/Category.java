package unnamed;

/** An item category (packet 25): id, name and two flags. */
public final class Category {
   public short id;
   public String name;
   public byte type;
   public byte flag;

   public Category(short id, String name, byte type, byte flag) {
      this.id = id;
      this.name = name;
      this.type = type;
      this.flag = flag;
   }
}
