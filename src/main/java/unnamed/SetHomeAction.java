package unnamed;

/** Stock menu of the player's own building unit: makes it the home. */
public final class SetHomeAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   SetHomeAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      Network.getInstance().sendCommand(this.unit.level, 3, 0, 0);
   }
}
