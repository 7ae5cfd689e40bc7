package game;

import java.util.Vector;

import unnamed.Static;
import unnamed.TextPage;

/**
 * Game data the server sends after login and the screens read: the catalog (one Vector of CatalogEntry
 * per class) and the three text pages of the ability slots.
 */
public final class GameData {
   public static Vector catalog;
   public static TextPage abilitySlot1;
   public static TextPage abilitySlot2;
   public static TextPage abilitySlot3;

   static {
      Static.regClass(103);
      cinitclone();
   }

   public static void cinitclone() {
      catalog = new Vector();
   }

   public static void clears() {
      catalog = null;
      abilitySlot1 = null;
      abilitySlot2 = null;
      abilitySlot3 = null;
   }
}
