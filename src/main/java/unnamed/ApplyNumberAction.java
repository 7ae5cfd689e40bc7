/*
 * Reads the progress screen's input text and, if it is not empty, parses it as an integer and
 * sends it through the Network singleton. It then shows a text and re-shows the main menu. A parse
 * or send failure lands in the catch and shows a different text instead.
 */
package unnamed;

public final class ApplyNumberAction implements Action {
   ApplyNumberAction(MenuScreen2 menu) {
   }

   @Override
   public final void run() {
      String text = GameCanvas.progressScreen.input.getText();
      // Empty input returns without showing anything.
      if (!text.equals("")) {
         try {
            Network.getInstance().sendValue(Integer.parseInt(text));
            char[] done = "".toCharArray();
            done[1] ^= 0x5cb6;
            GameCanvas.showText(StringDecoder.decode(done, 7767 << 16 | 0x4851));
            GameCanvas.mainMenu.onShow();
         } catch (Exception e) {
            char[] error = "".toCharArray();
            error[5] ^= 0x5cbe;
            GameCanvas.showText(StringDecoder.decode(error, 16612 << 16 | 0x2dca));
         }
      }
   }
}
