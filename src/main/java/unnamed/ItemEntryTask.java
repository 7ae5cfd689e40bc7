package unnamed;

/** Tab 32: moves one of the owned stack into the six chosen cells. */
public final class ItemEntryTask implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   ItemEntryTask(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      MenuScreen.takeItem(this.screen, this.stack, 6);
   }
}
