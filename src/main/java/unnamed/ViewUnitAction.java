package unnamed;

/** Stock menu of a unit: asks to use it, or tells what it lacks. */
public final class ViewUnitAction implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   ViewUnitAction(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      this.screen.showItemInfo(this.unit);
   }
}
