package unnamed;

/**
 * Fire on the equipment screen (mode 1): the options of the selected equipment slot.
 */
public final class EquipmentFireAction implements Action {
   private final ItemMenuScreen screen;

   EquipmentFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showEquipOptions(this.screen);
   }
}
