package unnamed;

/** A source rectangle of a sprite sheet's image (SpriteSheet, SpriteSheet4); the fifth byte is kept as read. */
public final class Region {
   public short srcX;
   public short srcY;
   public short width;
   public short height;
   public short extra;

   public Region(int srcX, int srcY, int width, int height, int extra) {
      this.srcX = (short)srcX;
      this.srcY = (short)srcY;
      this.width = (short)width;
      this.height = (short)height;
      this.extra = (short)extra;
   }
}
