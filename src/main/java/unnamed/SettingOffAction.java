/*
 * Turns GameCanvas.debugSuffixFlag off and saves 0 under a decrypted record key with
 * RecordStorage.writeByte; the parent action is not kept.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class SettingOffAction implements Action {

   SettingOffAction(ToggleMenuAction parent) {
   }

   public final void run() {
      GameCanvas.debugSuffixFlag = false;
      char[] cs = "".toCharArray();
      cs[1] ^= 0x1c21;
      RecordStorage.writeByte(CipherThread.decryptString(cs, 32050 << 16 | 0x6b9), 0);
   }
}
