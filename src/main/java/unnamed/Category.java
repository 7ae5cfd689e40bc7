package unnamed;

/** An attribute type as packet 25 brings it: id, name, kind and how its value is shown. */
public final class Category extends TypeRecord {
   public Category(short id, String name, byte type, byte valueKind) {
      this.name = name;
      this.type = type;
      this.valueKind = valueKind;
   }
}
