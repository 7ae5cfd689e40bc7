package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The left and right images of the in-game bar, loaded by GameResources.
 */
public final class Hud {
   public static Image leftImage;
   public static Image rightImage;
}
