package unnamed;

/**
 * An attribute type (UnitStats.registry, by type id): its kind (3 = gem socket), name and how its value
 * is shown (valueKind 2: in tenths).
 */
public class TypeRecord {
   public byte type;
   public String name;
   public byte valueKind;
}
