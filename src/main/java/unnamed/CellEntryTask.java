package unnamed;

/** Tab 32: moves one of the chosen cell back to the owned stacks. */
public final class CellEntryTask implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   CellEntryTask(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      MenuScreen.transferItem(this.screen, this.stack);
   }
}
