package unnamed;

/** A cost stage (packet 80): weights, costs, times and values per step. */
public final class CostTable {
   public int[] weights;
   public int[] costs;
   public int[] times;
   public int[] values;
}
