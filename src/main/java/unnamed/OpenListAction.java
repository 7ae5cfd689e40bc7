package unnamed;

/** Tab 1 option: asks the server for the list the profile offers. */
public final class OpenListAction implements Action {
   private final MenuScreen screen;

   OpenListAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.clampScroll2();
      Network.getInstance().requestList();
   }
}
