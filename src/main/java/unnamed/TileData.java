package unnamed;

import javax.microedition.lcdui.Image;

/** A tile sheet and, for 4 directions by 8 frames, the region of each frame in it and its drawing offset (GameResources.loadTileData). */
public final class TileData {
   public Image sheet;
   public int[][] regionX = new int[4][8];
   public int[][] regionY = new int[4][8];
   public int[][] offsetX = new int[4][8];
   public int[][] offsetY = new int[4][8];
   public int[][] regionWidth = new int[4][8];
   public int[][] regionHeight = new int[4][8];
}
