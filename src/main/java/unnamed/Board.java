package unnamed;

/** The rank boards. Static registers it. */
public final class Board {

   static { Static.regClass(22); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
