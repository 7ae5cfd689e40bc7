package unnamed;

import java.util.Hashtable;

/** The sprite sheets sent by the server (packet 26), by tile id. */
public final class SpriteRegistry {
   public static Hashtable entries;

   static {
      Static.regClass(111);
      cinitclone();
   }

   public static void cinitclone() {
      entries = new Hashtable();
   }

   public static void clears() {
      entries = null;
   }
}
