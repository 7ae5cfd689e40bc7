package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;
import ixtatec.microedition.crypto.GaugeForm;
import ixtatec.microedition.display.CanvasHolder;
import ixtatec.microedition.midlet.MiDlet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/** Restart in a VM of its own: a first start would leave GameCanvas's failed class set-up behind. */
public class SecondStartTest {

   /**
    * Job 26: the host makes a second GameMidlet in the same VM. Its making resets every class (the level form's level goes
    * back to 50, the first game's quest steps are gone), and its start takes the first start's path: it reads the
    * platform name the login screen shows and makes a new canvas (whose class set-up reaches a hidden string here)
    * instead of showing the first start's canvas, whose loop the reset has stopped.
    */
   @Test
   public void aSecondStartInOneVmResetsEveryClassAndMakesANewCanvas() throws Exception {
      Emulator.start();
      GameMidlet first = new GameMidlet();
      Canvas stopped = new Canvas() {
         protected void paint(Graphics g) {
         }
      };
      CanvasHolder.canvas = stopped;
      GaugeForm.level = 7;
      // a quest step of the first game (packet -49)
      PacketHandler.getInstance().handle(new Command2((byte) -49, new byte[] {1, 7, 0, 3}));
      assertEquals(1, Task.pending.size());

      GameMidlet second = new GameMidlet();
      assertSame(second, GameMidlet.midlet);
      assertSame(second, MiDlet.instance);
      assertEquals(50, GaugeForm.level);
      assertEquals(0, Task.pending.size());
      assertEquals("", GameMidlet.platformName);
      Method startApp = GameMidlet.class.getDeclaredMethod("startApp");
      startApp.setAccessible(true);
      try {
         startApp.invoke(second);
      } catch (InvocationTargetException start) {
         if (!(start.getCause() instanceof LinkageError)) {
            throw start;
         }
         Emulator.failedSetUp((LinkageError) start.getCause(), "GameCanvas");
      }
      assertEquals(System.getProperty("microedition.platform"), GameMidlet.platformName);
   }
}
