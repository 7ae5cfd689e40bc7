package unnamed;

public abstract class Unit extends Sprite {

   static { Static.regClass(52); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
