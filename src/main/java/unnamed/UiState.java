package unnamed;

/** Registered with Static as class 64. */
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
