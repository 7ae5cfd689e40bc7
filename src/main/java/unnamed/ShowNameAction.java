package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class ShowNameAction implements Action {
   private ItemMenuScreen screen;

   ShowNameAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if(!ItemMenuScreen.current.name.equals("")) {
         ItemMenuScreen target = this.screen;
         String name = ItemMenuScreen.current.name;
         char[] chars = "".toCharArray();
         chars[0] ^= 8429;
         ItemMenuScreen.showPopupFor(target, GameUnit.wrapLines(name, CipherThread.decryptString(chars, 8464 << 16 | 26088)), 80, 120);
      }

   }
}
