package unnamed;

/**
 * Bag cell (mode 0): the popup of its item.
 */
public final class ob extends lM {

   ob(ItemMenuScreen screen, GameUnit item, int position) {
      super(screen, item, position);
   }
}
