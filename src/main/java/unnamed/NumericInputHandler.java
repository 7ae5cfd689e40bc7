/*
 * Parses the progress screen's input as an amount for the item currently selected on the
 * ItemMenuScreen this handler was built with. An amount above the player's balance is refused with
 * a message built around that balance. Otherwise the selected index and the amount go to
 * Network.sendAmount and an empty dialog is shown. Non-numeric input ends in the catch and shows
 * an error text.
 */
package unnamed;

public final class NumericInputHandler implements Action {
   private ItemMenuScreen screen;

   NumericInputHandler(ItemMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      String text = GameCanvas.progressScreen.input.getText();
      if (!text.equals("")) {
         try {
            int amount = Integer.parseInt(text);
            // The comparison is strict, so an amount equal to the balance is accepted: with a
            // balance of 100, 100 is sent and 101 is refused.
            if (amount > GameCanvas.mainMenu.player.balance) {
               char[] prefix = "".toCharArray();
               prefix[5] ^= 0x192b;
               // The refusal text is built as prefix, then the current balance, then suffix.
               StringBuffer buffer = new StringBuffer(StringDecoderA.decode(prefix, 12638 << 16 | 0x6f84)).append(GameCanvas.mainMenu.player.balance);
               char[] suffix = "".toCharArray();
               suffix[7] ^= 0x672f;
               GameCanvas.showText(buffer.append(StringDecoderA.decode(suffix, 7085 << 16 | 0x798c)).toString());
            } else {
               Network.getInstance().sendAmount(this.screen.selected, amount);
               GameCanvas.showEmptyDialog();
            }
         } catch (Exception e) {
            char[] error = "".toCharArray();
            error[24] ^= 0x2744;
            GameCanvas.showText(StringDecoderA.decode(error, 12173 << 16 | 0x44b));
         }
      }
   }
}
