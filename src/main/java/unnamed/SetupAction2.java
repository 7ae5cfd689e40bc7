package unnamed;

/** Tab 32 fire key: the menu of the slot, cell or unit under the cursor. */
public final class SetupAction2 implements Action {
   private final MenuScreen screen;

   SetupAction2(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.rebuildItemMenu(this.screen);
   }
}
