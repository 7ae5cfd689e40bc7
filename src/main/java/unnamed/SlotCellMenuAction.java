package unnamed;

/** Tab 32 fire key: the menu of the slot, cell or unit under the cursor. */
public final class SlotCellMenuAction implements Action {
   private final MenuScreen screen;

   SlotCellMenuAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.rebuildItemMenu(this.screen);
   }
}
