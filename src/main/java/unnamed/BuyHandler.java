/*
 * Releases the shop screen, then asks the MIDlet to end.
 */
package unnamed;

import game.GameMidlet;

public final class BuyHandler implements Action {
   BuyHandler(ShopScreen screen) {
   }

   public final void run() {
      ShopScreen.release();
      GameMidlet.midlet.notifyDestroyed();
   }
}
