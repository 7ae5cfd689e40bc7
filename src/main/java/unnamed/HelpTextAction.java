package unnamed;

/** Tab 6 fire key: reads the three help texts again and lays the tab out anew. */
public final class HelpTextAction implements Action {
   private final MenuScreen screen;

   HelpTextAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setData(MenuScreen.stateIndex, this.screen.paused, MenuScreen.codes);
   }
}
