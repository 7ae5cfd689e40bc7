/*
 * Replaces the fade menu's items with two choices: SettingOffAction first and SettingOnAction
 * second. Selection starts at index 0, so the off choice is preselected.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class ToggleMenuAction implements Action {

   ToggleMenuAction(SettingsMenuAction parent) {
   }

   public final void run() {
      Vector items = new Vector();
      char[] cs = "".toCharArray();
      cs[0] ^= 0x6037;
      MenuItem offItem = new MenuItem(CipherThread.decryptString(cs, 707 << 16 | 0x5ef7), new SettingOffAction(this));
      items.addElement(offItem);
      // The char array is reused for the second label, which is decrypted with its own key.
      cs = "".toCharArray();
      cs[2] ^= 0x53f8;
      items.addElement(new MenuItem(CipherThread.decryptString(cs, 11247 << 16 | 0x250), new SettingOnAction(this)));
      GameCanvas.fadeEffect.setItems(items, 0);
   }
}
