package unnamed;

/**
 * A notice of the info list (Unit.infoItems / Unit.infoList): its kind (0 plain, else timed), the texts
 * before and after its name, its text, and for a timed one its duration in minutes from startTime.
 */
public final class ItemInfo {
   public byte kind;
   public String prefix;
   public String suffix;
   public String text;
   public int duration;
   public long startTime;
   public short iconId;

   static {
      Static.regClass(11);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
