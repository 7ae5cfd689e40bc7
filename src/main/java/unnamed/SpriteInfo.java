package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An icon of SpriteCache: its image once the server has sent it (a placeholder until then),
 * its animation frame and when it was last requested and used (seconds).
 */
public final class SpriteInfo {
   public Image image;
   public boolean placeholder;
   public byte frameIndex;
   public int loadedAt;
   public int lastAccess;
}
