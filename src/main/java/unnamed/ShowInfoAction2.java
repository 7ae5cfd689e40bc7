/*
 * Opens a popup at 80, 120 with the active unit's name wrapped together with a decoded text, then
 * clears the canvas overlay.
 */
package unnamed;

public final class ShowInfoAction2 implements Action {
   private ItemMenuScreen screen;

   ShowInfoAction2(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      String name = ItemMenuScreen.activeUnit.name;
      char[] chars = "".toCharArray();
      chars[0] = (char)(chars[0] ^ 17720);
      ItemMenuScreen.openPopup(this.screen, GameUnit.wrapLines(name, StringDecoderA.decryptString(chars, 30091 << 16 | 16314)), 80, 120);
      GameCanvas.clearOverlay();
   }
}
