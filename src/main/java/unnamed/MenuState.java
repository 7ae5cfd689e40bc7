package unnamed;

import java.util.Vector;

/** A list to pick one row of (SelectAction confirms the row at selectedIndex). */
public final class MenuState {
   public Vector items = new Vector();
   public int selectedIndex = -1;

   static { Static.regClass(4); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
