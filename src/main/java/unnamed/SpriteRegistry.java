package unnamed;

import java.util.Hashtable;

/** The sprite sheets sent by the server (packet 26), by tile id. */
public final class SpriteRegistry {
   public static Hashtable entries = new Hashtable();
}
