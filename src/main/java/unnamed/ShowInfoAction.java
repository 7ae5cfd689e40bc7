package unnamed;

/** Tab 3 fire key: the use/level/upgrade menu of the skill under the cursor. */
public final class ShowInfoAction implements Action {
   private final MenuScreen screen;

   ShowInfoAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.openUnitMenu(this.screen);
   }
}
