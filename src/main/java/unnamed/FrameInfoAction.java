package unnamed;

/**
 * Storage (mode 8), a free frame: the frame's description at its cell.
 */
public final class FrameInfoAction implements Action {
   private final ItemMenuScreen screen;
   private final int frameIndex;
   private final int position;

   FrameInfoAction(ItemMenuScreen screen, int frameIndex, int position) {
      this.screen = screen;
      this.frameIndex = frameIndex;
      this.position = position;
   }

   public final void run() {
      ItemMenuScreen.openPopup(this.screen, ItemMenuScreen.describeEmpty(this.screen, this.frameIndex), this.position * 18, 90);
   }
}
