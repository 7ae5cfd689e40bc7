package unnamed;

/**
 * Fire on the member list (mode 5): the owner or member menu.
 */
public final class MemberFireAction implements Action {
   private final ItemMenuScreen screen;

   MemberFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.showOwnerMenu();
   }
}
