package unnamed;

/**
 * Tab 32: while the middle slot is taken, puts the unit into the first free slot; else into the middle slot if the unit
 * fits there (as SlotFiller does on ItemMenuScreen), and nowhere if it does not.
 */
public final class UnitSlotTask implements Action {
   private final MenuScreen screen;
   private final GameUnit unit;

   UnitSlotTask(MenuScreen screen, GameUnit unit) {
      this.screen = screen;
      this.unit = unit;
   }

   public final void run() {
      GameUnit[] buttons = MenuScreen.getButtons(this.screen);
      if (buttons[2] != null) {
         for (int i = 0; i < buttons.length; ++i) {
            if (buttons[i] == null) {
               buttons[i] = this.unit;
               this.screen.itemList.removeElement(this.unit);
               break;
            }
         }
      } else if (this.unit.nameIndex == 0) {
         buttons[2] = this.unit;
         this.screen.itemList.removeElement(this.unit);
      }
      this.screen.resetLayout(1);
   }
}
