package unnamed;

/** A place on the map in pixels; id names what stands there (a screen, a creature type). */
public final class Point {
   public int x;
   public int y;
   public short id;

   public Point() {
   }

   public Point(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
