/*
 * Flips a shared option. It re-shows the main menu, sends a toggle request, and shows one of two
 * texts chosen by Unit.optionEnabled. It then inverts that flag and reloads the menu labels.
 */
package unnamed;

public final class ToggleAction implements Action {
   private MenuScreen2 menu;

   ToggleAction(MenuScreen2 menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      GameCanvas.mainMenu.onShow();
      Network.getInstance().sendToggle();
      String message;
      // The message is chosen before the flag is inverted below, so it depends on the old value.
      if (Unit.optionEnabled) {
         char[] text = "".toCharArray();
         text[3] ^= 0x7b4e;
         message = StringDecoder.decode(text, 9055 << 16 | 0x480e);
      } else {
         char[] text = "".toCharArray();
         text[3] ^= 0x58f4;
         message = StringDecoder.decode(text, 28635 << 16 | 0x7670);
      }

      GameCanvas.showText(message);
      Unit.optionEnabled = !Unit.optionEnabled;
      // Labels are reloaded after the flip so they read the new value.
      this.menu.loadMenuLabels();
   }
}
