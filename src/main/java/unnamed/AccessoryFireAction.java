package unnamed;

/**
 * Fire on the accessory list (mode 2): the item in the selected accessory slot.
 */
public final class AccessoryFireAction implements Action {
   private final ItemMenuScreen screen;

   AccessoryFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showAttachMenu(this.screen);
   }
}
