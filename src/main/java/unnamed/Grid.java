package unnamed;

/** The cell grid of the world screen's panels. Static registers it. */
public final class Grid {

   static { Static.regClass(58); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
