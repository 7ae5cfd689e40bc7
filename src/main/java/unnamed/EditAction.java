package unnamed;

/** Tab 27 soft key: drops the server text and lays the tab out again. */
public final class EditAction implements Action {
   private final MenuScreen screen;

   EditAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MenuScreen.clearHelpText(this.screen, null);
      this.screen.setData(MenuScreen.stateIndex, this.screen.paused, MenuScreen.codes);
   }
}
