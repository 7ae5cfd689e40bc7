package unnamed;

/**
 * Skill slot context option: one of the equipped stack goes back to the owned stacks.
 */
public final class StackUnequipAction implements Action {
   private final ItemMenuScreen screen;
   private final ItemStack stack;

   StackUnequipAction(ItemMenuScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   public final void run() {
      ItemMenuScreen.moveItemToOwned(this.screen, this.stack);
      ItemMenuScreen.updateTextPanel(this.screen);
   }
}
