package unnamed;

/** Source rectangles of TrailFollower's sprite sheet, one entry per frame id. */
public final class FrameTable {
   public byte[] ids;
   public byte[] srcX;
   public byte[] srcY;
   public byte[] width;
   public byte[] height;
}
