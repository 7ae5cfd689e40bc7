package unnamed;

public final class BuildingItem {
   static {
      Static.regClass(91);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
