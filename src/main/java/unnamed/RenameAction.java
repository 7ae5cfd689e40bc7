package unnamed;

/** Stock menu of a unit marked with another name: marks it with the player's name. */
public final class RenameAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   RenameAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      Network.getInstance().sendCommand(this.unit.level, 2, 0, 0);
   }
}
