package unnamed;

/** The tile sets of the maps. Static registers it. */
public final class TileSet {

   static { Static.regClass(63); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
