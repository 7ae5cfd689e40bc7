package unnamed;

/** Tab 1 option: selects the linked character of the shown profile. */
public final class ConnectAction implements Action {
   private final MenuScreen screen;

   ConnectAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.clampScroll2();
      GameCanvas.mainMenu.renderer.select(GameCanvas.mainMenu.profile.linkId);
   }
}
