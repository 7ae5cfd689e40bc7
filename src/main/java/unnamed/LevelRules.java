package unnamed;

/** The rules of the level being played: its game mode (packet 12) and whether walking is checked strictly. */
public final class LevelRules {
   public static byte level;
   public static boolean strictMode;

   /** Whether the map blocks the pixel position (x, y) for a step in the given direction. */
   public static boolean isBlocked(int x, int y, int direction) {
      return GameCanvas.mainMenu.isBlockedAt(x, y, direction);
   }

   public static void cinitclone() {
      level = -1;
      strictMode = false;
   }

   public static void clears() {
      level = -1;
      strictMode = false;
   }

   static {
      Static.regClass(66);
      cinitclone();
   }
}
