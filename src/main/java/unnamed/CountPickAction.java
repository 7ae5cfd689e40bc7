package unnamed;

/** Count menu of a frame kind (tab 0): uses the kind 1, 3, 5, 7 or 9 times. */
public final class CountPickAction implements Action {
   private final CountMenuAction owner;
   private final int choice;
   private final int kind;

   CountPickAction(CountMenuAction owner, int choice, int kind) {
      this.owner = owner;
      this.choice = choice;
      this.kind = kind;
   }

   public final void run() {
      for (int i = 0; i < 1 + (this.choice << 1); ++i) {
         GameCanvas.mainMenu.scrollToPage(this.kind);
      }
   }
}
