package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;

/** Sets up the MicroEmulator device and an in-memory record store, as the host does before it starts a MIDlet. */
final class Emulator {
   private static boolean started;

   static synchronized void start() {
      if (!started) {
         host("--rms", "memory");
      }
   }

   /** Starts a MIDlet in the host, as the README's start command does. */
   static synchronized void startMidlet(String midlet) {
      host("--rms", "memory", "--appclassloader", "system", midlet).initMIDlet(true);
   }

   private static Common host(String... params) {
      try {
         Headless host = new Headless();
         Field field = Headless.class.getDeclaredField("emulator");
         field.setAccessible(true);
         Common common = (Common) field.get(host);
         common.initParams(new ArrayList<String>(Arrays.asList(params)),
               new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
               Class.forName("org.microemu.device.j2se.J2SEDevice"));
         started = true;
         return common;
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   /** A screen object without its constructor, whose labels are hidden strings; the test sets the fields it needs. */
   static Object withoutConstructor(Class type) throws Exception {
      Class unsafe = Class.forName("sun.misc.Unsafe");
      Field field = unsafe.getDeclaredField("theUnsafe");
      field.setAccessible(true);
      return unsafe.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
   }

   /**
    * Lets through only the failure of a class's set-up (GameCanvas, GameResources) at its hidden string: the first use of
    * the class fails with its ExceptionInInitializerError, each later one with a NoClassDefFoundError naming it.
    */
   static void failedSetUp(LinkageError failure, String name) {
      String type = "unnamed." + name;
      Throwable cause = failure instanceof ExceptionInInitializerError ? failure.getCause() : null;
      if (cause instanceof ArrayIndexOutOfBoundsException) {
         for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().equals(type) && frame.getMethodName().equals("<clinit>")) {
               return;
            }
         }
      }
      if (!(failure instanceof NoClassDefFoundError && String.valueOf(failure.getMessage()).endsWith(type))) {
         throw failure;
      }
   }

   /** Opens the program's connection (Config.send) to a loopback server and gives the server's end of it. */
   static java.net.Socket connect(java.net.ServerSocket server) throws Exception {
      Config.getInstance().send("socket://localhost:" + server.getLocalPort());
      java.net.Socket peer = server.accept();
      peer.setSoTimeout(5000);
      return peer;
   }
}
