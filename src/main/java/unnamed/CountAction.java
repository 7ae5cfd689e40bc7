package unnamed;

/** Tab 0 fire key on a counted resource: its name and amount. */
public final class CountAction implements Action {
   private final MenuScreen screen;
   private final int kind;
   private final int index;

   CountAction(MenuScreen screen, int kind, int index) {
      this.screen = screen;
      this.kind = kind;
      this.index = index;
   }

   public final void run() {
      int x = this.index % this.screen.columns * 18;
      int y = this.index / this.screen.columns * 18;
      MenuScreen.showPopupAt(this.screen, MenuScreen.describeEntry(this.kind), x, y);
   }
}
