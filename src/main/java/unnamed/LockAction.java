package unnamed;

/** Stock menu of an unlocked unit: locks it. */
public final class LockAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   LockAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      this.unit.isLocked = true;
      Network.getInstance().sendCommand(this.unit.level, 5, 0, 0);
   }
}
