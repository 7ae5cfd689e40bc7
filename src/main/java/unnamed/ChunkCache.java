package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One loaded chunk of the map background (GameResources.getChunk), its image once read from its package.
 */
public final class ChunkCache {
   public Image image;
}
