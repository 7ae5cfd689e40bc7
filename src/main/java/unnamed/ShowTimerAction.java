/*
 * Shows a popup with the active unit's timer text and the minutes left on its countdown. Units
 * without a countdown show nothing.
 */
package unnamed;

public final class ShowTimerAction implements Action {
   private ItemMenuScreen screen;

   ShowTimerAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if(ItemMenuScreen.activeUnit.countdown != null) {
         String name = ItemMenuScreen.activeUnit.countdown.text;
         char[] nameChars = "".toCharArray();
         nameChars[0] ^= 19123;
         StringBuffer buffer = new StringBuffer(String.valueOf(GameUnit.wrapLines(name, StringDecoder.decode(nameChars, 11096 << 16 | 30255))));
         char[] prefixChars = "".toCharArray();
         prefixChars[0] ^= 1127;
         // minutes left until the timer runs out
         StringBuffer remaining = new StringBuffer(StringDecoder.decode(prefixChars, 16842 << 16 | 55))
               .append(ItemMenuScreen.activeUnit.countdown.duration - (System.currentTimeMillis() - ItemMenuScreen.activeUnit.countdown.startTime) / 60000L);
         char[] suffixChars = "".toCharArray();
         suffixChars[4] ^= 29997;
         // With duration 30 and 750000 ms since startTime, integer division gives 12 elapsed
         // minutes, so 18 appears between the decoded prefix and suffix.
         String remainingText = remaining.append(StringDecoder.decode(suffixChars, 26798 << 16 | 27325)).toString();
         char[] lineChars = "".toCharArray();
         lineChars[0] ^= 4680;
         // Both parts are joined into one string for the popup at 80, 120.
         ItemMenuScreen.openPopup(this.screen, buffer.append(GameUnit.wrapLines(remainingText, StringDecoder.decode(lineChars, 26642 << 16 | 28249))).toString(), 80, 120);
      }

   }
}
