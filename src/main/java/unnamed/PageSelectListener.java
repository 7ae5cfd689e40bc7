package unnamed;

/** Tab 3 level menu: uses the skill of the slot the chosen number of times (1, 3, 5, 7 or 9). */
public final class PageSelectListener implements Action {
   private final MenuScreen screen;
   private final int page;
   private final int slot;
   private final boolean repeat;

   PageSelectListener(MenuScreen screen, int page, int slot, boolean repeat) {
      this.screen = screen;
      this.page = page;
      this.slot = slot;
      this.repeat = repeat;
   }

   public final void run() {
      this.screen.cursor = this.slot;
      for (int i = 0; i < 1 + (this.page << 1); ++i) {
         new ItemUseCommand(this.screen, this.repeat).run();
      }
   }
}
