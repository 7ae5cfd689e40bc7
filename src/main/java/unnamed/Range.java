package unnamed;

/** A range of values, from min to max (packet 25). */
public final class Range {
   public short min;
   public short max;

   public Range(short min, short max) {
      this.min = min;
      this.max = max;
   }
}
