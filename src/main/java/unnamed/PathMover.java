package unnamed;

/**
 * Carries a point (x, y) toward a target sprite at `speed` tenths of a pixel a tick (TrailFollower):
 * `direction` is the 16-sector heading (ShotEffect.findSector), `step` counts the ticks since the start,
 * `arrived` is set on reaching the target.
 */
public final class PathMover {
   public boolean roaming;
   public boolean arrived;
   public int step;
   public Sprite2 target;
   public int x;
   public int y;
   public int direction;
   private int speed = 10;
   private int mode;
   private int range;

   public final void setSpeed(int speed) {
      this.speed = speed;
   }

   public final void start(int mode, int x, int y, int range, Sprite2 target) {
      this.mode = mode;
      this.x = x;
      this.y = y;
      this.range = range;
      this.target = target;
      this.step = 0;
      this.arrived = false;
   }

   public final void update() {
      if (this.target == null || this.arrived) {
         return;
      }

      ++this.step;
      int dx = this.target.posX - this.x;
      int dy = this.target.posY - this.y;
      int stride = this.speed / 10;
      if (MathUtil.distance(this.target.posX, this.target.posY, this.x, this.y) <= stride) {
         this.x = this.target.posX;
         this.y = this.target.posY;
         this.arrived = true;
         return;
      }

      int angle = MathUtil.atan2(dx, -dy);
      this.direction = ShotEffect.findSector(angle);
      this.x += stride * MathUtil.cos(MathUtil.normalizeAngle(angle)) >> 10;
      this.y += -(stride * MathUtil.sin(MathUtil.normalizeAngle(angle))) >> 10;
   }
}
