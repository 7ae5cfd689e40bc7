/*
 * Turns GameCanvas.debugSuffixFlag on and saves 1 under a decrypted record key with
 * RecordStorage.writeByte; the parent action is not kept.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class SettingOnAction implements Action {

   SettingOnAction(ToggleMenuAction parent) {
   }

   public final void run() {
      GameCanvas.debugSuffixFlag = true;
      char[] cs = "".toCharArray();
      cs[3] ^= 0x1cde;
      RecordStorage.writeByte(CipherThread.decryptString(cs, 8455 << 16 | 0x430c), 1);
   }
}
