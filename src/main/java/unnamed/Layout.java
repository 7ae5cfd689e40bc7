package unnamed;

/** A saved control slot (Walker.slots): its kind, its size and whether it is on; kind 2 keeps its size as the alternative value. */
public final class Layout {
   public int kind;
   public boolean enabled;
   private int value;
   private int altValue;

   static { Static.regClass(43); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   /** Called by GameResources once the HUD images are loaded. */
   public static void init() {
   }

   public final void setup(int size) {
      this.kind = 2;
      this.altValue = size;
   }

   public final void setupEnabled(int size, boolean enabled) {
      this.value = size;
      this.enabled = enabled;
   }

   public final int getValue() {
      return this.value;
   }

   public final int getAltValue() {
      return this.altValue;
   }
}
