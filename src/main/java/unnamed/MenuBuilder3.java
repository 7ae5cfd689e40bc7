package unnamed;

import game.GameMidlet;

/**
 * First entry of the in-game main menu: quits the program.
 */
public final class MenuBuilder3 {
   public static void buildMenu() {
      GameMidlet.midlet.notifyDestroyed();
   }
}
