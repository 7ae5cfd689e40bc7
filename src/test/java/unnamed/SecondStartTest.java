package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;
import ixtatec.microedition.display.CanvasHolder;
import ixtatec.microedition.midlet.MiDlet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/** Restart (job 26) in a VM of its own: a first start would leave GameCanvas's failed class set-up behind. */
public class SecondStartTest {

   /**
    * Job 26: the host makes a second GameMidlet in the same VM. After the reset it is the MIDlet every class knows,
    * and its start takes the first start's path (a new canvas, whose class set-up reaches a hidden string here)
    * instead of showing the first start's canvas, whose loop the reset has stopped.
    */
   @Test
   public void aSecondStartInOneVmTakesTheFirstStartsPath() throws Exception {
      Emulator.start();
      GameMidlet first = new GameMidlet();
      Canvas stopped = new Canvas() {
         protected void paint(Graphics g) {
         }
      };
      CanvasHolder.canvas = stopped;

      GameMidlet second = new GameMidlet();
      assertSame(second, GameMidlet.midlet);
      assertSame(second, MiDlet.instance);
      assertNull(CanvasHolder.canvas);
      Method startApp = GameMidlet.class.getDeclaredMethod("startApp");
      startApp.setAccessible(true);
      try {
         startApp.invoke(second);
      } catch (InvocationTargetException hiddenString) {
         // the new canvas's class set-up
      }
      assertNotSame(stopped, Display.getDisplay(second).getCurrent());
   }
}
