/*
 * Has the emulator host load game.GameMidlet by name, then checks it became both static instances
 * and holds a display.
 */
package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;
import ixtatec.microedition.midlet.MiDlet;

import org.junit.Test;

public class StartTest {

   @Test
   public void hostLoadsTheMidletWhichTakesTheDisplay() {
      Emulator.startMidlet("game.GameMidlet");
      assertNotNull(GameMidlet.midlet);
      assertSame(GameMidlet.midlet, MiDlet.instance);
      assertNotNull(MiDlet.instance.display);
   }
}
