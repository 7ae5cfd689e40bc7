/*
 * Builds a confirmation prompt by joining three decrypted text pieces around the unit type's name
 * and the unit's price, then shows it with a ConfirmAcceptAction that holds this action.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class ConfirmDialogAction implements Action {
   /**
    * Package-visible so that ConfirmAcceptAction, which receives this action, can read the menu.
    */
   final PageMenu menu;
   private final GameUnit unit;

   ConfirmDialogAction(PageMenu menu, GameUnit unit) {
      this.menu = menu;
      this.unit = unit;
   }

   public final void run() {
      char[] cs = "".toCharArray();
      cs[6] ^= 0x3d4f;
      StringBuffer buffer = new StringBuffer(CipherThread.decryptString(cs, 28537 << 16 | 0x7aff)).append(this.unit.getType().name);
      char[] cs1 = "".toCharArray();
      cs1[6] ^= 0x1bc;
      StringBuffer buffer1 = buffer.append(CipherThread.decryptString(cs1, 6035 << 16 | 0x1cc8)).append(this.unit.price);
      char[] cs2 = "".toCharArray();
      cs2[3] ^= 0x181c;
      // The confirm text is fully assembled before showConfirm is called, in the order text, type
      // name, text, price, text.
      GameCanvas.showConfirm(buffer1.append(CipherThread.decryptString(cs2, 24292 << 16 | 0x3006)).toString(), new ConfirmAcceptAction(this));
   }
}
