package unnamed;

/** Tab 0 fire key on an owned item: its description (with the resale price in the shop). */
public class HistoryAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;
   private final int index;

   HistoryAction(MenuScreen screen, ItemStack stack, int index) {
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
