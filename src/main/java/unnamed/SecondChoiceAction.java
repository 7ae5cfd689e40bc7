package unnamed;

/** Second choice of MenuBuilder2 (tab 0): the next page of 42 entries, wrapping after the last. */
public final class SecondChoiceAction implements Action {
   private final MenuBuilder2 owner;

   SecondChoiceAction(MenuBuilder2 owner) {
      this.owner = owner;
   }

   public final void run() {
      MenuScreen screen = this.owner.owner;
      screen.columnCount = screen.columnCount < screen.rowGap ? screen.columnCount + 1 : 0;
      screen.cursor = 0;
      screen.updateButton();
   }
}
