package unnamed;

/** Tab 5 fire key: the menu for the member under the cursor. */
public final class MemberMenuAction implements Action {
   private final MenuScreen screen;

   MemberMenuAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.buildTradeMenu();
   }
}
