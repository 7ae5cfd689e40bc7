package unnamed;

/** After the question of packet -9 is confirmed, shows the picker over its ids. */
public final class PickerAction implements Action {
   private final PacketHandler handler;
   private final short[] ids;

   PickerAction(PacketHandler handler, short[] ids) {
      this.handler = handler;
      this.ids = ids;
   }

   public final void run() {
      GameCanvas.clearOverlay();
      GameCanvas.mainMenu.showPicker(this.ids);
   }
}
