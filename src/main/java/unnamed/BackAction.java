package unnamed;

/** Tab 1 fire key: the options of the equipment slot under the cursor. */
public final class BackAction implements Action {
   private final MenuScreen screen;

   BackAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.openSlotActions(this.screen);
   }
}
