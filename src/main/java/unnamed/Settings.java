package unnamed;

/**
 * The on/off option of the settings submenu (MenuScreen2, submenu 1, entry 4); `value` 1 is on.
 */
public final class Settings {
   public static Settings instance;
   public int value;

   static {
      Static.regClass(34);
      cinitclone();
   }

   public static void cinitclone() {
      instance = new Settings();
   }

   public static void clears() {
      instance = null;
   }
}
