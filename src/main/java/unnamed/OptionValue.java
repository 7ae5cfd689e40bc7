package unnamed;

/** An option of an item: its id and value. */
public final class OptionValue {
   public short id;
   public short value;

   public OptionValue(short id, short value) {
      this.id = id;
      this.value = value;
   }
}
