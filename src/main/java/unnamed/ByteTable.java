package unnamed;

/** A table of bytes read from a sprite sheet (frame sequences and offsets). */
public final class ByteTable {
   public byte[] values;

   public ByteTable(byte[] values) {
      this.values = values;
   }
}
