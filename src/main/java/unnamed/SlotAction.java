package unnamed;

/** Tab 8 fire key: the menu of the army cell under the cursor. */
public final class SlotAction implements Action {
   private final MenuScreen screen;

   SlotAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.buildMenu();
   }
}
