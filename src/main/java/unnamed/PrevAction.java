package unnamed;

/** Tab 28 soft key: collects the chosen counts per row and asks to send them. */
public final class PrevAction implements Action {
   private final MenuScreen screen;

   PrevAction(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.sendSelections();
   }
}
