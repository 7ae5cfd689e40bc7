package unnamed;

import javax.microedition.lcdui.Image;

/** The theme images that GameResources loads with the menu assets. */
public final class ThemeAssets {
   public static Image menuImage;

   static {
      Static.regClass(36);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      menuImage = null;
   }
}
