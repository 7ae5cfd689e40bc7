package unnamed;

/**
 * Bag cell (mode 0): the popup of its item.
 */
public final class BagCellAction extends ItemCellAction {

   BagCellAction(ItemMenuScreen screen, GameUnit item, int position) {
      super(screen, item, position);
   }
}
