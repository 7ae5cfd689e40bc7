package unnamed;

/** Stock menu of a locked unit: unlocks it. */
public final class UnlockAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   UnlockAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      this.unit.isLocked = false;
      Network.getInstance().sendCommand(this.unit.level, 6, 0, 0);
   }
}
