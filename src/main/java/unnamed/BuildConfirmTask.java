package unnamed;

/** Tab 8: puts one of the free frames into the army. */
public final class BuildConfirmTask implements Action {
   private final MenuScreen screen;
   private final int slot;

   BuildConfirmTask(MenuScreen screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      Frame frame = Walker.frames[this.slot];
      GameCanvas.mainMenu.sprite.items.addElement(frame);
      ++frame.used;
   }
}
