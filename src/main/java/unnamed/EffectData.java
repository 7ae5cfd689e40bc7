package unnamed;

/** The animation of a timed effect (packet 26), kept in TimedEffect.registry under its id. */
public final class EffectData {
   public short id;
   public FrameSet frames;

   static {
      Static.regClass(50);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public EffectData(short id, byte[] data) {
      this.id = id;
      this.frames = new FrameSet(data);
   }

   public static void clears() {
   }
}
