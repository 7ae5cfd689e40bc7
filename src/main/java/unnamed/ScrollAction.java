package unnamed;

/** Tab 31 fire key: the item stored for the equipment slot under the cursor. */
public final class ScrollAction implements Action {
   private final MenuScreen screen;

   ScrollAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.equipFromInventory(this.screen);
   }
}
