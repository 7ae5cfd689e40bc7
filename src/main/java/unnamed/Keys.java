package unnamed;

/** Registered with Static as class 41. */
public final class Keys {

   static {
      Static.regClass(41);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
