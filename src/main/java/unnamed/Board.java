package unnamed;

/** The rank boards. Static registers it; nothing else names it. */
public final class Board {

   static { Static.regClass(22); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
