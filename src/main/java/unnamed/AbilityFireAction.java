package unnamed;

/**
 * Fire on the ability page (mode 6): asks the level to set with the points left.
 */
public final class AbilityFireAction implements Action {
   private final ItemMenuScreen screen;

   AbilityFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showCraftDialog(this.screen);
   }
}
