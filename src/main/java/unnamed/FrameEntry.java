package unnamed;

/** One part of a sprite-sheet frame: its offset, the source region it shows, whether it is mirrored and its layer. */
public final class FrameEntry {
   public short x;
   public short y;
   public byte regionIndex;
   public byte flip;
   public byte extra;

   public FrameEntry(short x, short y, byte regionIndex) {
      this.x = x;
      this.y = y;
      this.regionIndex = regionIndex;
   }
}
