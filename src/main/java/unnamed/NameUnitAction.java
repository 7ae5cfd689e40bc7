package unnamed;

/** Stock menu of an unnamed unit: marks it with the player's name. */
public class NameUnitAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   NameUnitAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      Network.getInstance().sendCommand(this.unit.level, 2, 0, 0);
   }
}
