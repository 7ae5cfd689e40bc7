package unnamed;

import java.util.Hashtable;

/** The data blocks the server sends at login (packet 1), by index. */
public final class ClientCache {
   public static Hashtable entries = new Hashtable();

   public static void store(int index, byte[] data) {
      entries.put(String.valueOf(index), data);
   }
}
