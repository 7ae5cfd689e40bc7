/*
 * Replaces the fade menu's items with the given item plus a new toggle entry whose
 * ToggleMenuAction offers the off and on choices, with selection starting at index 0.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class SettingsMenuAction implements Action {
   private final MenuItem item;

   SettingsMenuAction(LoginScreen screen, MenuItem item) {
      this.item = item;
   }

   public final void run() {
      Vector items;
      (items = new Vector()).addElement(this.item);
      char[] cs = "".toCharArray();
      cs[17] ^= 0x1e5c;
      MenuItem toggleItem = new MenuItem(CipherThread.decryptString(cs, 17127 << 16 | 0x2889), new ToggleMenuAction(this));
      items.addElement(toggleItem);
      GameCanvas.fadeEffect.setItems(items, 0);
   }
}
