/*
 * Sends a delete for the stack's item and drops the entry at index from the screen's item list.
 */
package unnamed;

/** Shop stock menu, stored item: sells it. */
public class DeleteDisabledAction implements Action {
   private final MenuScreen screen;
   private final ItemStack stack;
   private final int index;

   DeleteDisabledAction(MenuScreen screen, ItemStack stack, int index) {
      this.screen = screen;
      this.stack = stack;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().deleteItem(this.stack.itemId);
      // index must still point at this stack when the action runs.
      this.screen.items.removeElementAt(this.index);
   }
}
