package unnamed;

/** Registered with Static as class 64; nothing in the tree uses a member of it besides its restart hooks. */
public final class UiState {

   static {
      Static.regClass(64);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
