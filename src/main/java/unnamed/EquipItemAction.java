package unnamed;

/** Stock menu of an equipped item: moves it back to the bag. */
public final class EquipItemAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;

   EquipItemAction(MenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      Network.getInstance().sendCard(this.stack.itemId, (byte) 1);
   }
}
