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
      if (started) {
         return;
      }
      try {
         Headless host = new Headless();
         Field field = Headless.class.getDeclaredField("emulator");
         field.setAccessible(true);
         Common common = (Common) field.get(host);
         common.initParams(new ArrayList<String>(Arrays.asList("--rms", "memory")),
               new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
               Class.forName("org.microemu.device.j2se.J2SEDevice"));
         started = true;
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }
}
