/*
 * Closes the item menu and has the main menu renderer select the entry matching the player's rank.
 * It then replaces the screen's first item with a new MenuItem whose PromptCallback holds a
 * reference back to this action.
 */
package unnamed;

public final class OpenPromptAction implements Action {
   final ItemMenuScreen screen;

   OpenPromptAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.closeMenu();
      GameCanvas.mainMenu.renderer.select((int)GameCanvas.mainMenu.player.rank);
      char[] label = "".toCharArray();
      label[6] ^= 0x4061;
      this.screen.firstItem = new MenuItem(StringDecoderA.decode(label, 28120 << 16 | 0x7d3c), new PromptCallback(this));
   }
}
