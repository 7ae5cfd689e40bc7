package unnamed;

/**
 * A point of OrbitTrail's trail; `age` counts the frames since it was left.
 */
public final class TrailPoint {
   public int x;
   public int y;
   public int age;

   public TrailPoint(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
