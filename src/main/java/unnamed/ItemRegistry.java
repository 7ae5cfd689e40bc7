package unnamed;

import java.util.Vector;

/**
 * The prizes of the lucky wheel (packet 103) that DialScreen shows, and the one chosen to spin for.
 */
public final class ItemRegistry {
   public static Vector items;
   public static int selected;

   static {
      Static.regClass(110);
      cinitclone();
   }

   public static void cinitclone() {
      items = new Vector();
      selected = -1;
   }

   public static void clears() {
      items = null;
   }
}
