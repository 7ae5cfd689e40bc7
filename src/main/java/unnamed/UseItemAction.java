package unnamed;

/** Stock menu of a usable owned item: uses it. */
public final class UseItemAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   UseItemAction(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      Network.getInstance().sendUseItem(this.stack.itemId);
   }
}
