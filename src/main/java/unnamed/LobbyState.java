package unnamed;

import java.util.Vector;

/**
 * The join lobby: the unit and the up to three army items (slots A, B, C) chosen for the next join, and the ids kept from
 * the last join (a/b/cId), which are the only ones that fit while the choice cannot be edited.
 */
public final class LobbyState {
   public static Vector armyItems;
   public static Vector unitList;
   public static boolean canEdit;
   public static GameUnit selectedUnit;
   public static ItemStack slotA;
   public static ItemStack slotB;
   public static ItemStack slotC;
   public static boolean aFlagged;
   public static boolean bFlagged;
   public static boolean cFlagged;
   public static short aId;
   public static short bId;
   public static short cId;
   public static short unitLevel;

   public int selectedIndex = -1;
   public int joinMode;
   public int lastPhase;
   public int phase;
   // what SelectionAction reads: the page (1: the unit list, 0: the army items), the unit row (-1: none), the army item
   // row, and the focused control (a touch selection moves it to 5)
   public int gold;
   public int height2 = -1;
   public int cursor;
   public int stateIndex;

   static { Static.regClass(51); cinitclone(); }

   public static void cinitclone() {
      armyItems = new Vector();
      unitList = new Vector();
      canEdit = true;
      aId = -1;
      bId = -1;
      cId = -1;
   }

   public static void clears() {
      armyItems = null;
      unitList = null;
      selectedUnit = null;
      slotA = null;
      slotB = null;
      slotC = null;
   }

   /** Slot A takes items of type 0. */
   public static boolean fitsPrimary(int type) {
      return type == 0;
   }

   /** Slot B takes items of type 1. */
   public static boolean fitsSecondary(int type) {
      return type == 1;
   }

   public static boolean matchesSlotA(short itemId) {
      return itemId == aId;
   }

   public static boolean matchesSlotB(short itemId) {
      return itemId == bId;
   }

   public static boolean matchesSlotC(short itemId) {
      return itemId == cId;
   }

   public final void advance() {
      this.phase++;
   }
}
