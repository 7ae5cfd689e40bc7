package unnamed;

/** A marker in GameScreen.markers over a map point (TimerSprite's countdown): its frame, place, style and lift. */
public final class Marker {
   public short frame;
   public int x;
   public int y;
   public byte style;
   public int offset;

   public Marker(int frame, int x, int y, int style) {
      this.frame = (short)frame;
      this.x = x;
      this.y = y;
      this.style = (byte)style;
   }
}
