/*
 * The MIDlet entry point. Its static fields hold the running instance and the launch strings. A
 * second construction in the same VM resets the registered classes through Static and drops the
 * stored canvas, so startApp builds a fresh GameCanvas; a later startApp on a live canvas only
 * shows it again. Helpers load a UTF-8 resource text, hand a URL to the platform, and copy a
 * connection to a target on a background thread, reporting through Action callbacks.
 */
package game;

import ixtatec.microedition.display.CanvasHolder;
import ixtatec.microedition.midlet.MiDlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;

import unnamed.Action;
import unnamed.GameCanvas;
import unnamed.ShopScreen;
import unnamed.Static;

public final class GameMidlet extends MiDlet {
   public static GameMidlet midlet;
   public static String url;
   public static String versionName;
   public static String buildCode;
   public static String platformName;
   public static String channelName;
   public static String accountName;
   public static String accountToken;

   static {
      Static.regClass(0);
      cinitclone();
   }

   public GameMidlet() {
      // A non-null midlet means a constructor already ran in this VM.
      if (midlet != null) {
         // a second start in the same VM runs as the first: every class set up again, a new canvas
         new Static().reset();
         CanvasHolder.canvas = null;
         // Set again because the superclass constructor assigned it before the reset ran.
         instance = this;
      }
      midlet = this;
   }

   protected final void startApp() {
      this.display = Display.getDisplay(this);
      // Resuming: the canvas already exists, so it is only made current again.
      if (CanvasHolder.canvas != null) {
         this.display.setCurrent(CanvasHolder.canvas);
         return;
      }
      versionName = this.getAppProperty("MIDlet-Version");
      platformName = System.getProperty("microedition.platform");
      GameCanvas canvas = new GameCanvas();
      // Runs the layout for the current size before the game state is built.
      canvas.sizeChanged(canvas.getWidth(), canvas.getHeight());
      canvas.initGameState();
      // Stored so that later startApp calls resume instead of rebuilding.
      CanvasHolder.canvas = canvas;
      this.display.setCurrent(canvas);
      canvas.startThreadOnce();
      // Cleared only once the canvas is current and its thread has started.
      GameCanvas.initializing = false;
      ShopScreen.getInstance().activate();
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
      this.notifyDestroyed();
   }

   /**
    * Reads the whole resource byte by byte and decodes it as UTF-8; returns null when the resource
    * is absent or any read or decode step throws.
    */
   public static String loadText(String name) {
      try {
         InputStream in = GameMidlet.class.getResourceAsStream(name);
         if (in == null) {
            return null;
         }
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         int b;
         while ((b = in.read()) != -1) {
            out.write(b);
         }
         in.close();
         return new String(out.toByteArray(), "UTF-8");
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Errors are printed, not passed to the caller.
    */
   public static void openUrl(String address) {
      try {
         midlet.platformRequest(address);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Returns at once; done or fail runs later on the download thread, not on the UI thread.
    */
   public static void startDownload(final String address, final String target, final Action done, final Action fail) {
      new Thread(new Runnable() {
         public void run() {
            DataInputStream in = null;
            OutputStream out = null;
            try {
               in = Connector.openDataInputStream(address);
               out = Connector.openOutputStream(target);
               byte[] buffer = new byte[1024];
               int n;
               while ((n = in.read(buffer)) != -1) {
                  out.write(buffer, 0, n);
               }
               out.close();
               in.close();
               done.run();
            } catch (Exception e) {
               // Close errors are swallowed so that fail still runs.
               try { if (out != null) out.close(); } catch (Exception x) {}
               try { if (in != null) in.close(); } catch (Exception x) {}
               fail.run();
            }
         }
      }).start();
   }

   /**
    * The account fields are left null here; only the other strings start empty.
    */
   public static void cinitclone() {
      url = "";
      versionName = "";
      buildCode = "";
      platformName = "";
      channelName = "";
   }

   /**
    * Nulling midlet too means a construction after this runs as a first start.
    */
   public static void clears() {
      midlet = null;
      url = null;
      versionName = null;
      buildCode = null;
      platformName = null;
      channelName = null;
      accountName = null;
      accountToken = null;
   }
}
