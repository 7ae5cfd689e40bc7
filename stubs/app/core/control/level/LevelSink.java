// Stand-in for the phone's backlight control, a device API outside this program: send(channel, level) sets the light
// of channel 0 to a level of 0-100 (GaugeForm drives it). Here it keeps the last level of each channel.
package app.core.control.level;

public final class LevelSink {
   public static final int[] levels = new int[1];

   public static void send(int channel, int level) {
      levels[channel] = level;
   }
}
