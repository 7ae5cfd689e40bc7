package unnamed;

/**
 * Skill slot context option: details of the selected free item.
 */
public final class FreeItemDetailsAction implements Action {
   private final ItemMenuScreen screen;

   FreeItemDetailsAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showItemDetailsAt();
   }
}
