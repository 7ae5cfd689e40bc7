package unnamed;

/** A named side of a unit group: entries[group][current] is the side shown (GameUnit's and MenuScreen's texts). */
public final class Orientation {
   public static Orientation[][] entries;
   public static int current;
   public String name;
}
