package unnamed;

/** Unit list cell (tabs 9-18, 127): the unit. */
public final class UnitEntry extends IconEntry {

   UnitEntry(MenuScreen screen, String label, Action action, GameUnit unit) {
      super(screen, label, action, unit);
   }
}
