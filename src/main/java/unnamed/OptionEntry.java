package unnamed;

/**
 * One slot of the options board (OptionsMenu.entries): its place, icon, kind (0-2) and value.
 */
public final class OptionEntry {
   public int x;
   public int y;
   public int kind;
   public int value;
   public int iconId;
}
