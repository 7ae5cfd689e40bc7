package unnamed;

/** Registered with Static as class 38; nothing in the tree uses a member of it besides its restart hooks. */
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
