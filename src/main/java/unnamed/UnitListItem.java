package unnamed;

/** Unit list cell (tab 19): the unit. */
public final class UnitListItem extends IconEntry {

   UnitListItem(MenuScreen screen, String label, Action action, GameUnit unit) {
      super(screen, label, action, unit);
   }
}
