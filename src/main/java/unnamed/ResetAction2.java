/*
 * Sends a reset request, sets the player's groupId to -1 and re-shows the main menu. It then
 * reloads the menu labels so they reflect the cleared group, and shows a text.
 */
package unnamed;

public final class ResetAction2 implements Action {
   private MenuScreen2 menu;

   ResetAction2(MenuScreen2 menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      Network.getInstance().sendReset();
      GameCanvas.mainMenu.player.groupId = -1;
      GameCanvas.mainMenu.onShow();
      this.menu.loadMenuLabels();
      char[] text = "".toCharArray();
      text[2] ^= 0x770f;
      GameCanvas.showText(AesKeyWorker.decryptString(text, 26433 << 16 | 0x5461));
   }
}
