package unnamed;

/** Slot 3 of the first class's row in LookupTables (as ProjectileEffect): a strike whose damage is split over the level's hits (AnimationBase.drawEffects). */
public class IndexedHandler extends AnimationBase {
   private int frameIndex;
   private byte frames = 1;

   static {
      Static.regClass(44);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public IndexedHandler(int level) {
      this.setLevel(level);
   }

   public final void setLevel(int level) {
      this.frameIndex = level;
   }

   public final int getLevel() {
      this.frames = (byte)AnimationBase.frameSteps[this.frameIndex];
      return AnimationBase.frameSteps[this.frameIndex];
   }

   public final void resetState(Unit unit) {
      super.resetState(unit);
      if (unit.action == 0) return;
      this.drawEffects(unit, false, this.frames, 0);
      ++unit.state;
   }

   public static void clears() {
   }
}
