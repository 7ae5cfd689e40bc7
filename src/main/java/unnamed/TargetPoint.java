package unnamed;

import javax.microedition.lcdui.Graphics;

/** The invisible point TrailFollower roams toward; its owner moves it near the player. */
public final class TargetPoint extends Sprite {
   public TrailFollower owner;

   public TargetPoint(TrailFollower owner) {
      this.owner = owner;
   }

   public final void moveTo(short x, short y) {
      this.posX = x;
      this.posY = y;
   }

   public final void draw(Graphics g) {
   }
}
