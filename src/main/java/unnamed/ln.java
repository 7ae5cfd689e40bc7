package unnamed;

/**
 * Fire on the member list (mode 5): the owner or member menu.
 */
public final class ln implements Action {
   private final ItemMenuScreen screen;

   ln(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showOwnerMenu();
   }
}
