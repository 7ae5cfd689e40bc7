package app.core.control.level;

public final class LevelSink {
   public static final int[] levels = new int[1];

   public static void send(int channel, int level) {
      levels[channel] = level;
   }
}
