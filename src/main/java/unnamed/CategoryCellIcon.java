package unnamed;

/**
 * An item list cell (modes 9, 11-18, 127): the icon of its item.
 */
public final class CategoryCellIcon extends ItemCellIcon {

   CategoryCellIcon(ItemMenuScreen screen, String label, Action action, GameUnit item) {
      super(screen, label, action, item);
   }
}
