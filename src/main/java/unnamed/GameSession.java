package unnamed;

/** The signed-in user of the running game (GameScreen.session). */
public final class GameSession {
   public String userId;

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(70);
      cinitclone();
   }
}
