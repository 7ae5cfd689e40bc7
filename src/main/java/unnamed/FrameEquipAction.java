package unnamed;

/**
 * Storage (mode 8), a free frame: the frame joins the equipped list.
 */
public final class FrameEquipAction implements Action {
   private final ItemMenuScreen screen;
   private final int frameIndex;

   FrameEquipAction(ItemMenuScreen screen, int frameIndex) {
      this.screen = screen;
      this.frameIndex = frameIndex;
   }

   public final void run() {
      Frame frame = Walker.frames[this.frameIndex];
      GameCanvas.mainMenu.player.equippedItems.addElement(frame);
      ++frame.used;
   }
}
