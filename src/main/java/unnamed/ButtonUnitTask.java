package unnamed;

/** Tab 32: takes the unit out of its slot and back into the list. */
public final class ButtonUnitTask implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   ButtonUnitTask(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      GameUnit[] buttons = MenuScreen.getButtons(this.screen);
      for (int i = 0; i < buttons.length; ++i) {
         if (buttons[i] == this.unit) {
            buttons[i] = null;
            this.screen.itemList.addElement(this.unit);
            break;
         }
      }
   }
}
