package unnamed;

/** Stock menu of a unit: asks the server to repair it. */
public final class RepairAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   RepairAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      Network.getInstance().sendCommand(this.unit.level, 1, 0, 0);
   }
}
