package unnamed;

/**
 * Fire on the unit equipment screen (mode 31): the options of the selected equipment slot.
 */
public final class UnitEquipmentFireAction implements Action {
   private final ItemMenuScreen screen;

   UnitEquipmentFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showEquipOptions(this.screen);
   }
}
