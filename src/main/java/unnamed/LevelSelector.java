/*
 * Reads a level number typed into the progress screen's input and, if it does not exceed the main
 * menu's maxLevel, sends it through Network along with a target fixed at construction: the menu
 * screen's cursor or the item screen's selected ability. Each constructor sets only one of the two
 * screens, and run uses whichever one is non-null.
 */
package unnamed;

/**
 * Loads a level number entered in the progress screen.
 */
public final class LevelSelector implements Action {
   private MenuScreen screen;

   LevelSelector(MenuScreen screen) {
      this.screen = screen;
   }

   /** The same picker on ItemMenuScreen's ability page: the level goes to its selected ability. */
   private ItemMenuScreen itemScreen;

   LevelSelector(ItemMenuScreen screen) {
      this.itemScreen = screen;
   }

   public final void run() {
      String text;
      // Empty input does nothing and leaves the overlay open.
      if ((text = GameCanvas.progressScreen.input.getText()).equals("")) {
         return;
      }

      try {
         int level;
         // A level above maxLevel shows a message that includes the maximum and keeps the overlay
         // open.
         if ((level = Integer.parseInt(text)) > GameCanvas.mainMenu.state.maxLevel) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x63bd;
            StringBuffer message = new StringBuffer(StringDecoder.decode(cs, 29313 << 16 | 0x2b90))
                  .append(GameCanvas.mainMenu.state.maxLevel);
            char[] cs1 = "".toCharArray();
            cs1[9] ^= 0x2b88;
            GameCanvas.showText(message.append(StringDecoder.decode(cs1, 31305 << 16 | 0x387f)).toString());
            return;
         }

         // The overlay is cleared only after the level has been sent.
         Network.getInstance().setLevel(this.screen != null ? this.screen.cursor : this.itemScreen.selected, level);
         GameCanvas.clearOverlay();
      } catch (Exception ignored) {
         // Non-numeric text makes parseInt throw, and so does any failure inside setLevel; both
         // show the same decoded message.
         char[] cs = "".toCharArray();
         cs[22] ^= 0x14c9;
         GameCanvas.showText(StringDecoder.decode(cs, 26525 << 16 | 0x4b5b));
      }
   }
}
