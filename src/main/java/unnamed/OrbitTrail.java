/*
 * Shows a sprite spiraling out from the screen center, leaving a fading trail behind it. activate
 * resets the angle, radius, trail and report timer. After that, each onHide call advances the
 * motion by one step, and paint draws the resulting state. onHide also forwards a target set
 * through setTarget to StatusReporter, at most once every 30 seconds. The single shared instance
 * comes from getInstance, and clears drops it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class OrbitTrail extends GameScreen2 {
   private int x;
   private int y;
   private int frame;
   private int transform;
   private int angle;
   private int radius;
   private int lastReportTime;
   private Vector trail = new Vector();
   /**
    * -1 means no target, which suppresses reporting in onHide.
    */
   private int targetId = -1;
   private int targetX;
   private int targetY;
   private static OrbitTrail instance;

   static {
      Static.regClass(45);
      cinitclone();
   }

   public static OrbitTrail getInstance() {
      return instance == null?(instance = new OrbitTrail()):instance;
   }

   public final void setTarget(int targetId, int targetX, int targetY) {
      this.targetId = targetId;
      this.targetX = targetX;
      this.targetY = targetY;
   }

   public final void onHide() {
      // report the target at most once every 30 seconds
      if(this.targetId > -1 && System.currentTimeMillis() / 1000L - (long)this.lastReportTime > 30L) {
         // Keeps the time in whole seconds as an int to match the comparison above.
         this.lastReportTime = (int)(System.currentTimeMillis() / 1000L);
         StatusReporter.getInstance().report(this.targetId, this.targetX, this.targetY);
      }

      // Each step advances the angle by 15 degrees and wraps it into 0..359, so a full turn takes
      // 24 steps.
      this.angle += 15;
      if(this.angle >= 360) {
         this.angle -= 360;
      }

      int previousAngle;
      // The angle of the previous step, wrapped the same way, for example angle 0 gives 345.
      if((previousAngle = this.angle - 15) < 0) {
         previousAngle += 360;
      }

      // The product is shifted right by 10. With radius 30 and a cosine value of 1024, the offset
      // is 30 pixels.
      int dx = this.radius * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
      // Negated so that increasing angles move upward on screen, where y grows downward.
      int dy = -(this.radius * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
      int previousDx = this.radius * MathUtil.cos(MathUtil.normalizeAngle(previousAngle)) >> 10;
      int previousDy = -(this.radius * MathUtil.sin(MathUtil.normalizeAngle(previousAngle))) >> 10;
      // The radius grows by one per step from the 5 set in activate, reaching 30 after 25 steps,
      // and stays there.
      if(this.radius < 30) {
         ++this.radius;
      }

      this.x = GameCanvas.centerX + dx;
      this.y = GameCanvas.centerY + dy;
      // sprite direction follows the movement since the previous step
      int direction = ShotEffect.findSector(MathUtil.atan2(this.x - (GameCanvas.centerX + previousDx), -(this.y - (GameCanvas.centerY + previousDy))));
      // The frame selects a 24-pixel row of the unit icon, and the transform rotates or mirrors it
      // in paint.
      this.frame = ShotEffect.sizeTable[direction];
      this.transform = ShotEffect.angleTable[direction];
      this.trail.addElement(new TrailPoint(this.x, this.y));

      for(int index = 0; index < this.trail.size(); ++index) {
         TrailPoint point = (TrailPoint)this.trail.elementAt(index);
         ++point.age;
         // A point lives for 20 steps, so the trail holds about the last 20 positions.
         if(point.age >= 20) {
            this.trail.removeElement(point);
         }
      }

   }

   public final void paint(Graphics graphics) {
      graphics.setColor(0);
      // The whole screen is cleared to black before the trail and sprite are drawn.
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

      for(int index = 0; index < this.trail.size(); ++index) {
         TrailPoint point = (TrailPoint)this.trail.elementAt(index);
         if(GameResources.getItemIcon(8) != null) {
            // The trail icon row is chosen by age: age / 2 * 10, so age 0-1 uses row 0 and age
            // 18-19 uses y 90. Anchor 3 centers it on the point.
            graphics.drawRegion(GameResources.getItemIcon(8), 0, point.age / 2 * 10, 10, 10, 0, point.x, point.y, 3);
         }
      }

      if(GameResources.getUnitIcon(3) != null) {
         graphics.drawRegion(GameResources.getUnitIcon(3), 0, this.frame * 24, 24, 24, this.transform, this.x, this.y, 3);
      }
   }

   public final void activate() {
      this.angle = 0;
      this.radius = 5;
      this.trail.removeAllElements();
      // Starting the timer at activation delays the first report by at least 30 seconds.
      this.lastReportTime = (int)(System.currentTimeMillis() / 1000L);
      super.activate();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
