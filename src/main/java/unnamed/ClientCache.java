package unnamed;

import java.util.Hashtable;

/** The data blocks the server sends at login (packet 1), by index. */
public final class ClientCache {
   public static Hashtable entries;

   static {
      Static.regClass(112);
      cinitclone();
   }

   public static void cinitclone() {
      entries = new Hashtable();
   }

   public static void clears() {
      entries = null;
   }

   public static void store(int index, byte[] data) {
      entries.put(String.valueOf(index), data);
   }
}
