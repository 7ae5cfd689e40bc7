package unnamed;

/** Tab 2 fire key: asks how many stat points to put into the stat under the cursor. */
public final class CancelAction implements Action {
   private final MenuScreen screen;

   CancelAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.openLevelPicker(this.screen);
   }
}
