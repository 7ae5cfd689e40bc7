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

/** Restart (job 26) in a VM of its own: a first start would leave GameCanvas's failed class set-up behind. */
public class SecondStartTest {

   /**
    * Job 26: the host makes a second GameMidlet in the same VM. Its making resets every class (the level form's level goes
    * back to 50), and its start takes the first start's path: it reads the platform name the login screen shows and makes
    * a new canvas (whose class set-up reaches a hidden string here) instead of showing the first start's canvas, whose
    * loop the reset has stopped.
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

      GameMidlet second = new GameMidlet();
      assertSame(second, GameMidlet.midlet);
      assertSame(second, MiDlet.instance);
      assertEquals(50, GaugeForm.level);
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
