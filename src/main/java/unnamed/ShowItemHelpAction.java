/*
 * Asks for confirmation with a decoded prompt; confirming runs ShowItemHelpDetail for the stored
 * item.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class ShowItemHelpAction implements Action {
   private final GameUnit item;

   ShowItemHelpAction(MenuScreen screen, GameUnit item) {
      this.item = item;
   }

   public final void run() {
      char[] chars = "".toCharArray();
      chars[17] = (char)(chars[17] ^ 13641);
      GameCanvas.showConfirm(CipherThread.decryptString(chars, 3675 << 16 | 32746), new ShowItemHelpDetail(this, this.item));
   }
}
