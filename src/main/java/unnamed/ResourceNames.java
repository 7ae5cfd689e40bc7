package unnamed;

/**
 * Name tables of the bundled resources: the path prefix of each kind of frame-set file (SpriteSheet2).
 * (Loading images by name is ImageLoader's.)
 */
public final class ResourceNames {
   public static String[] prefixes;

   static {
      Static.regClass(14);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      prefixes = null;
   }
}
