package unnamed;

/** The session of the running game; its user is the player named by packet 3 (GameScreen.player.name). */
public final class GameSession {
   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(70);
      cinitclone();
   }
}
