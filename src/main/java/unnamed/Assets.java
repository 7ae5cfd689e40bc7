package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Menu and tab images GameResources loads: the two menu images, the menu image and its overlay,
 * the tab image and its overlay, and the two toggle images.
 */
public final class Assets {
   public static Image[] menuImages;
   public static Image menuImage;
   public static Image menuOverlay;
   public static Image tabImage;
   public static Image tabOverlay;
   public static Image[] toggleImages;

   /** The badge over a map creature of this type: the quest marker over the one that packet -37 points at, else the header image (no badge). */
   public static Image mode(int type) {
      if (GameScreen.cursor != null && GameScreen.cursor.id == type) {
         return GameResources.badgeImages[0];
      }
      return GameResources.headerImage;
   }
}
