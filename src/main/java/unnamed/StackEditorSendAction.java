package unnamed;

/**
 * Soft key of the stack editor (mode 28): sends the per-group counts after a confirm.
 */
public final class StackEditorSendAction implements Action {
   private final ItemMenuScreen screen;

   StackEditorSendAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.sendItemChanges();
   }
}
