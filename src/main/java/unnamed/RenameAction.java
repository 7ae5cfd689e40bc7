package unnamed;

/** Stock menu of a unit marked with another name: marks it with the player's name. */
public final class RenameAction extends NameUnitAction {

   RenameAction(MenuScreen screen, GameUnit unit) {
      super(screen, unit);
   }
}
