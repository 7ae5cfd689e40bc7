package unnamed;

/** Counts the map creatures of type 4 as they are placed, so each gets its own slot. */
public final class GameState {
   public static int slotCounter;

   static {
      Static.regClass(115);
      cinitclone();
   }

   public static void cinitclone() {
      slotCounter = 0;
   }

   public static void clears() {
      slotCounter = 0;
   }
}
