/*
 * Replaces the fade menu's items with the item given at construction plus a new options entry
 * whose action is an OptionsSubmenuAction built from this one, with selection starting at index 0.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class OptionsMenuAction implements Action {
   private final MenuItem item;

   OptionsMenuAction(LoginScreen screen, MenuItem item) {
      this.item = item;
   }

   public final void run() {
      Vector items;
      (items = new Vector()).addElement(this.item);
      char[] cs = "".toCharArray();
      cs[9] ^= 0x535e;
      MenuItem optionsItem = new MenuItem(CipherThread.decryptString(cs, 15505 << 16 | 0x252b), new OptionsSubmenuAction(this));
      items.addElement(optionsItem);
      GameCanvas.fadeEffect.setItems(items, 0);
   }
}
