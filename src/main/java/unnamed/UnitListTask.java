package unnamed;

/** Tab 32: the description of the unit under the cursor. */
public final class UnitListTask implements Action {
   private final MenuScreen screen;

   UnitListTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showSelectedUnit();
   }
}
