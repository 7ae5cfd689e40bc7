package unnamed;

/**
 * Fire on the stack editor (mode 28): the menu of the selected stack.
 */
public final class StackEditorFireAction implements Action {
   private final ItemMenuScreen screen;

   StackEditorFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showSlotMenu();
   }
}
