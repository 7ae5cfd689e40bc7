package unnamed;

/** Tab 0 fire key on an equipped item: its description. */
public final class QueuedAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;
   private final int index;

   QueuedAction(MenuScreen screen, ItemStack stack, int index) {
      this.screen = screen;
      this.stack = stack;
      this.index = index;
   }

   public final void run() {
      int x = this.index % this.screen.columns * 18;
      int y = this.index / this.screen.columns * 18;
      this.screen.showItemInfo(this.stack.itemId, x, y);
   }
}
