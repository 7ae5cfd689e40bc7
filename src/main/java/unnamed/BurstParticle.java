package unnamed;

/** One of BurstEffect's particles: flies from the burst's centre out along its angle; `finished` once there. */
public final class BurstParticle {
   public int x;
   public int y;
   public int targetX;
   public int targetY;
   public boolean finished;
   public BurstEffect owner;

   public BurstParticle(BurstEffect owner, int x, int y, int angle) {
      this.owner = owner;
      this.x = x;
      this.y = y;
      double radians = Math.toRadians(angle);
      this.targetX = x + (int)(30.0 * Math.cos(radians));
      this.targetY = y - (int)(30.0 * Math.sin(radians));
   }
}
