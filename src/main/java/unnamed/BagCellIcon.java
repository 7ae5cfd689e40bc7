package unnamed;

/**
 * A bag cell (mode 0): the icon of its item.
 */
public final class BagCellIcon extends ItemCellIcon {

   BagCellIcon(ItemMenuScreen screen, String label, Action action, GameUnit item) {
      super(screen, label, action, item);
   }
}
