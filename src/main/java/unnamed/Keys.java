package unnamed;

/** Registered with Static as class 41; nothing in the tree uses a member of it besides its restart hooks. */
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
