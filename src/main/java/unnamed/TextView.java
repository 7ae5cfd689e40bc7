package unnamed;

/** Registered with Static as class 38. */
public final class TextView {

   static {
      Static.regClass(38);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
