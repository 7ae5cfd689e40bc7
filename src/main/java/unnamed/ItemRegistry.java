package unnamed;

import java.util.Vector;

/**
 * The prizes of the lucky wheel (packet 103) that DialScreen shows, and the one chosen to spin for.
 */
public final class ItemRegistry {
   public static Vector items = new Vector();
   public static int selected = -1;
}
