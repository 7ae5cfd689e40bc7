package unnamed;

/** Shop list cell (tab 10): the item icon. */
public final class BuildingItemEntry extends ItemSlotEntry {

   BuildingItemEntry(MenuScreen screen, String label, Action action, BuildingItem item) {
      super(screen, label, action, item);
   }
}
