package unnamed;

/** Shop stock menu, owned item: sells it. */
public final class DeleteEnabledAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;
   private final int index;

   DeleteEnabledAction(MenuScreen screen, ItemStack stack, int index) {
      this.screen = screen;
      this.stack = stack;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().deleteItem(this.stack.itemId);
      this.screen.items.removeElementAt(this.index);
   }
}
