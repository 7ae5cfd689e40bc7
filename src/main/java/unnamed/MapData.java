package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The current map's size and the loading of a level's map blob (packets 12 and -28, or the level's bundled map that
 * GameResources.loadBackground reads): a width byte, a height byte, then a tile byte for each cell, row by row, kept
 * whole in Collision.collisionMap (low 7 bits: the tile of GameResources.tileSheet; the high bit: the cell blocks walking).
 */
public final class MapData {
   public static int width;
   public static int height;

   static { Static.regClass(89); cinitclone(); }

   public static void cinitclone() {
      width = 0;
      height = 0;
   }

   public static void clears() {
      width = 0;
      height = 0;
   }

   public static void load(byte[] data) {
      int[] map = new int[data.length];
      for(int i = 0; i < map.length; i++) {
         map[i] = data[i] & 0xff;
      }
      Collision.collisionMap = map;
      measure();
   }

   /** The size from the first two bytes of the collision map in force. */
   public static void measure() {
      int[] map = Collision.collisionMap;
      width = map != null && map.length > 1 ? map[0] : 0;
      height = map != null && map.length > 1 ? map[1] : 0;
   }

   /** The tile byte of a cell on the map (0 where the blob ends early). */
   private static int cell(int tileX, int tileY) {
      int i = 2 + tileY * width + tileX;
      return i < Collision.collisionMap.length ? Collision.collisionMap[i] : 0;
   }

   /** A cell off the map or with the high bit set blocks walking. */
   public static boolean isBlocked(int tileX, int tileY) {
      if(tileX < 0 || tileY < 0 || tileX >= width || tileY >= height || Collision.collisionMap == null) {
         return true;
      }
      return (cell(tileX, tileY) & 0x80) != 0;
   }

   /** Sets the blocked bit under every solid unit that stands still. */
   public static void markBlocked(java.util.Vector entities) {
      for(int i = 0; i < entities.size(); i++) {
         Sprite2 s = (Sprite2)entities.elementAt(i);
         int tx = s.posX >> 4;
         int ty = s.posY >> 4;
         if(s.solid && s instanceof Decoration && tx >= 0 && ty >= 0 && tx < width && ty < height && 2 + ty * width + tx < Collision.collisionMap.length) {
            Collision.collisionMap[2 + ty * width + tx] |= 0x80;
         }
      }
   }

   /** Draws the level's background (GameResources.loadBackground) fixed to the view, then the cells under the view (x, y, w, h in map pixels) from the tile sheet. */
   public static void draw(Graphics g, int x, int y, int w, int h) {
      if(GameResources.backgroundImage != null) {
         g.drawImage(GameResources.backgroundImage, x, y, Graphics.TOP | Graphics.LEFT);
      }
      if(Collision.collisionMap == null || width == 0) {
         return;
      }
      int x0 = x < 0 ? 0 : x >> 4;
      int y0 = y < 0 ? 0 : y >> 4;
      int x1 = Math.min(width - 1, (x + w) >> 4);
      int y1 = Math.min(height - 1, (y + h) >> 4);
      for(int ty = y0; ty <= y1; ty++) {
         for(int tx = x0; tx <= x1; tx++) {
            int tile = cell(tx, ty) & 0x7f;
            if(GameResources.tileSheet != null) {
               int cols = GameResources.tileSheet.getWidth() >> 4;
               if(cols > 0 && (tile / cols + 1) << 4 <= GameResources.tileSheet.getHeight()) {
                  g.drawRegion(GameResources.tileSheet, (tile % cols) << 4, (tile / cols) << 4, 16, 16, 0, tx << 4, ty << 4, Graphics.TOP | Graphics.LEFT);
                  continue;
               }
            }
            if(GameResources.backgroundImage == null) {
               g.setColor((cell(tx, ty) & 0x80) != 0 ? 0x404040 : 0x206020);
               g.fillRect(tx << 4, ty << 4, 16, 16);
            }
         }
      }
   }
}
