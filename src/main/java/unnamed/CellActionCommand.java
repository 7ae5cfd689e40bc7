package unnamed;

/** Tabs 21/25 cell menu: the description of the card or unit in the cell. */
public final class CellActionCommand implements Action {
   private final MenuScreen screen;

   CellActionCommand(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.paintRows();
   }
}
