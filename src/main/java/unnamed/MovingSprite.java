/*
 * Animates a sprite in two phases. After a countdown of ticks it rises 10 pixels per tick, drawn
 * from a two-frame image, then pauses for a few staged ticks, then moves one point per tick along
 * a precomputed straight path to a target and marks itself finished there. The constructor builds
 * the path. update advances the delay, stage and path index that paint reads, so nothing is drawn
 * until update has taken the delay below zero.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovingSprite extends Actor {
   /**
    * Path points toward the target, one per tick of travel; xs and ys always have the same length.
    */
   private int[] xs;
   private int[] ys;
   private int dx;
   private int dy;
   private int index;
   /**
    * Counts ticks after the rise ends and stops at 7.
    */
   private int stage;
   /**
    * Height where the rise stops, not the start; the constructor sets it 60 above the given y
    * while posY begins 30 below, so the rise covers 90 pixels in 9 ticks.
    */
   private int startY;
   private int targetX;
   private int targetY;
   private int kind;
   private byte frame;
   private byte phase;
   private int delay;
   private boolean visible;
   private short imageId;
   private Sprite owner = null;

    public MovingSprite(int startX, int startY, int endX, int endY, Sprite source, int delayTicks) {
        this.owner = source;
        this.posX = startX;
        this.posY = startY + 30;
        this.targetX = endX;
        this.targetY = endY;
        this.kind = 15;
        this.startY = startY - 60;
        this.delay = delayTicks;

        this.dx = this.targetX - this.posX;
        this.dy = this.targetY - this.startY;

        // One path point per 20 pixels of Manhattan distance, at least 2: dx 100 and dy -60 give
        // 160 / 20 = 8 points.
        int magnitude = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        if (magnitude < 2) {
            magnitude = 2;
        }

        this.xs = new int[magnitude];
        this.ys = new int[magnitude];

        // Linear steps that stop short of the target; update writes the exact target into the last
        // slot on arrival.
        for (int value = 0; value < magnitude; ++value) {
            this.xs[value] = this.posX + this.dx * value / magnitude;
            this.ys[value] = this.startY + this.dy * value / magnitude;
        }

        this.imageId = 55;
    }

   public final void paint(Graphics graphics) {
      if (this.delay < 0) {
         Image image;
         if (this.posY > this.startY && (image = GameResources.getItemIcon(this.imageId)) != null) {
            // The source row is phase times half the image height, so the image holds two stacked
            // frames that alternate each tick; anchor 3 centres the drawing on the point.
            graphics.drawRegion(image, 0, this.phase * image.getHeight() / 2, image.getWidth(), image.getHeight() / 2, 0, this.posX, this.posY, 3);
         }

         if (this.visible && (image = GameResources.getUnitIcon(this.kind)) != null) {
            // The frame height and width come from the shared size table indexed by kind, and
            // frame picks one of three stacked frames.
            graphics.drawRegion(image, 0, this.frame * ShotEffect.spriteSizes_shadow[1][this.kind], ShotEffect.spriteSizes_shadow[0][this.kind], ShotEffect.spriteSizes_shadow[1][this.kind], 0, this.xs[this.index], this.ys[this.index], 3);
         }
      }

   }

    @Override
    public final void update() {
        this.frame = (byte) ((this.frame + 1) % 3);
        this.phase = (byte) ((this.phase + 1) % 2);

        // The delay runs down to -1 and stays there, which unlocks both drawing and movement.
        if (this.delay >= 0) {
            --this.delay;
        }

        if (this.delay < 0) {
            if (this.posY > this.startY) {
                this.posY -= 10;
            }

            // stage rises only while it is at most 6, so it settles at 7 and value 2 lasts exactly
            // one tick, adding the pending effect once.
            if (this.posY <= this.startY && this.stage <= 6) {
                ++this.stage;
            }

            if (this.stage == 2) {
                EffectList.addPending(this.posX, this.posY, 54);
            }

            if (this.stage >= 6 && !this.visible) {
                this.visible = true;
            }

            // Travel starts at stage 7, one path point per tick, after the sprite was made visible
            // at stage 6.
            if (this.stage > 6 && this.index < this.xs.length) {
                ++this.index;
            }

            // On arrival the index is clamped back to the last slot and that slot is snapped to
            // the exact target before the arrival effect is queued.
            if (this.index >= this.xs.length) {
                this.index = this.xs.length - 1;
                this.xs[this.index] = this.targetX;
                this.ys[this.index] = this.targetY;
                EffectList.addActive(this.targetX, this.targetY, 53);
                this.finished = true;

                // Floating text above the owner is shown only when the owner's colX is neither 0
                // nor 2000000, and colX is appended to the text.
                if (this.owner != null && this.owner.colX != 0 && this.owner.colX != 2000000) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x8f3;
                    GameCanvas.mainMenu.addFloatingText(new StringBuffer(CipherThread.decryptString(cs, 18759 << 16 | 0x780e)).append(this.owner.colX).toString(), 0, this.owner.posX, this.owner.posY + this.owner.spriteId - 15, 1, -2);
                }
            }
        }
    }
}
