package unnamed;

/** A labelled value of a unit's effects (packet 32). */
public final class ItemOption {
   public String label;
   public int value;
}
