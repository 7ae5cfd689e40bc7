/*
 * Opens a popup at 80, 120 with the active unit's name wrapped together with a decoded text; units
 * with an empty name show nothing.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class ShowNameAction implements Action {
   private ItemMenuScreen screen;

   ShowNameAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if(!ItemMenuScreen.activeUnit.name.equals("")) {
         String name = ItemMenuScreen.activeUnit.name;
         char[] chars = "".toCharArray();
         chars[0] ^= 8429;
         ItemMenuScreen.openPopup(this.screen, GameUnit.wrapLines(name, CipherThread.decryptString(chars, 8464 << 16 | 26088)), 80, 120);
      }

   }
}
