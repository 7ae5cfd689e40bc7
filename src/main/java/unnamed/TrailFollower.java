/*
 * A roaming event that wanders around the player, keeps a 12-point trail of its past positions and
 * periodically fires at the player. On each update a PathMover moves it, and each arrival picks a
 * new random target in a 160-pixel square around the player. The trail history shifts every second
 * frame, and every 20 frames the event checks whether the player lines up with its head and trail
 * before launching a delayed chain shot. Images and the frame table are shared statics loaded by
 * the static initializer and released by clears.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailFollower extends Event {
   /**
    * Index 0 holds the newest trail point and index 11 the oldest.
    */
   private short[] trailX = new short[12];
   private short[] trailY = new short[12];
   private PathMover motion;
   private Sprite player;
   private Sprite target;
   private int frame;
   private int angleIndex;
   /**
    * Per facing frame, offsetX and offsetY place the head relative to the ground position posX,
    * posY.
    */
   private byte[] offsetX;
   private byte[] offsetY;
   private byte[] drawOffsetX;
   private byte[] drawOffsetY;
   /**
    * Per body frame, regionIndex picks the frame-table entry and regionOffset the drawRegion
    * transform, where 2 is a mirror.
    */
   private byte[] regionIndex;
   private byte[] regionOffset;
   private byte[] animIndex;
   private byte[] shadowOffsetX;
   private static FrameTable tables;
   private static Image shadowImage;
   private static Image spriteSheet;

   public TrailFollower() {
      new Point();
      this.offsetX = new byte[]{5, 3, -1, -8, -8, 0, 0, 2};
      this.offsetY = new byte[]{-5, -8, -10, -7, -2, 0, 0, -3};
      this.drawOffsetX = new byte[]{-12, -6, 0, 10, 10, 7, 0, -8};
      this.drawOffsetY = new byte[0];
      this.regionIndex = new byte[]{2, 3, 4, 3, 2, 1, 0, 1};
      this.regionOffset = new byte[]{0, 0, 0, 2, 2, 2, 0, 0};
      this.animIndex = new byte[0];
      this.shadowOffsetX = new byte[]{4, 3, 3, 1, 7, 0, 0, 2};
      this.player = GameCanvas.mainMenu.player;
      // Spawns 80 pixels up and to the left of the player, with every trail slot set to that
      // point, so the trail starts collapsed.
      this.posX = (short)(this.player.posX - 80);
      this.posY = (short)(this.player.posY - 80);

      for (int i = 0; i < this.trailX.length; i++) {
         this.trailX[i] = this.posX;
         this.trailY[i] = this.posY;
      }

      this.target = new TargetPoint(this);
      this.motion = new PathMover();
      this.motion.roaming = true;
      this.motion.setSpeed(20);
      // The first path is started with the player as its target. update replaces that target with
      // TargetPoint positions after each arrival.
      this.motion.start(7, this.posX, this.posY, 7, this.player);
   }

   @Override
   public final void update() {
      this.updateEffects();
      this.motion.update();
      if (this.motion.arrived) {
         // Clearing arrived and step restarts the path toward a new random point. For a player at
         // x 200, the new target x is 120 plus randomBelow(160).
         this.motion.arrived = false;
         this.motion.step = 0;
         this.target.posX = (short)(this.player.posX - 80 + GameResources.randomBelow(160));
         this.target.posY = (short)(this.player.posY - 80 + GameResources.randomBelow(160));
         this.motion.target = this.target;
      }

      this.posX = (short)this.motion.x;
      this.posY = (short)this.motion.y;
      // frame is half the mover's direction and indexes the 8-entry per-frame tables, so direction
      // has to lie between 0 and 15.
      this.frame = this.motion.direction / 2;
      // The tail angle comes from the vector between trail points 9 and 11, with y negated so up
      // is positive. It is then mapped to a sector and halved.
      int deltaX = this.trailX[9] - this.trailX[11];
      int deltaY = -(this.trailY[9] - this.trailY[11]);
      int angle = MathUtil.atan2(deltaX, deltaY);
      this.angleIndex = ShotEffect.findSector(angle);
      this.angleIndex /= 2;
      // The trail shifts only on even frames, so its 12 slots span about 24 frames of movement.
      if (GameCanvas.frameCounter % 2 == 0) {
         for (int i = this.trailX.length - 1; i > 0; i--) {
            this.trailX[i] = this.trailX[i - 1];
            this.trailY[i] = this.trailY[i - 1];
         }

         this.trailX[0] = this.posX;
         this.trailY[0] = this.posY;
      }

      // The attack check runs once every 20 frames, at counter values 10, 30, 50 and so on.
      if (GameCanvas.frameCounter % 20 == 10) {
         // Points are raised by 50 because the body and trail are drawn 50 pixels above ground.
         // Trail point 2 stands for the tail and the offset head for the front.
         int tailDistance = MathUtil.distance(this.player.posX, this.player.posY, this.trailX[2], this.trailY[2] - 50);
         int headDistance = MathUtil.distance(this.player.posX, this.player.posY, this.posX + this.offsetX[this.frame], this.posY + this.offsetY[this.frame] - 50);
         int tailAngle = MathUtil.atan2(this.player.posX - this.trailX[2], -(this.player.posY - (this.trailY[2] - 50)));
         int headAngle = MathUtil.atan2(this.player.posX - (this.posX + this.offsetX[this.frame]), -(this.player.posY - (this.posY + this.offsetY[this.frame] - 50)));

         // attack when the player is nearer the head than the tail and lines up with both
         if (tailDistance > headDistance && MathUtil.abs(tailAngle - headAngle) < 50) {
            // The shot angle points from the head toward trail point 2.
            int shotAngle = MathUtil.atan2(
               this.trailX[2] - (this.posX + this.offsetX[this.frame]), -(this.trailY[2] - 50 - (this.posY + this.offsetY[this.frame] - 50))
            );
            // cos and sin are in 1024ths, so the spawn point moves 10 pixels away from the trail.
            // A cos of 1024 gives shiftX -10.
            int shiftX = -10 * MathUtil.cos(shotAngle) >> 10;
            int shiftY = -(-10 * MathUtil.sin(shotAngle)) >> 10;
            GameScreen.addChainWithDelay(4, this, this.player, this.posX + this.offsetX[this.frame] + shiftX, this.posY + this.offsetY[this.frame] - 50 + shiftY, 0, (byte)0, shotAngle);
         }
      }
   }

   @Override
   public final void draw(Graphics g) {
      // Shadows are drawn at ground level, centred by anchor 3 (HCENTER|VCENTER): the oldest point
      // first, then points 0 to 10, then the head.
      g.drawImage(shadowImage, this.trailX[11], this.trailY[11], 3);

      for (int i = 0; i < this.trailX.length - 1; i++) {
         g.drawImage(shadowImage, this.trailX[i], this.trailY[i], 3);
      }

      g.drawImage(shadowImage, this.posX, this.posY, 3);
      if (this.pendingEffects != null) {
         for (int i = 0; i < this.pendingEffects.size(); i++) {
            ((AnimatedSprite)this.pendingEffects.elementAt(i)).drawAt2(g, this.posX, this.posY);
         }
      }

      g.drawRegion(
         spriteSheet,
         tables.srcX[this.animIndex[this.angleIndex]],
         tables.srcY[this.animIndex[this.angleIndex]],
         tables.width[this.animIndex[this.angleIndex]],
         tables.height[this.animIndex[this.angleIndex]],
         this.shadowOffsetX[this.angleIndex],
         this.trailX[11] + this.drawOffsetX[this.angleIndex],
         this.trailY[11] + this.drawOffsetY[this.angleIndex] - 50,
         3
      );
      // For frames 1 to 3 the body is drawn first so the trail covers it; other frames draw the
      // body on top.
      if (this.frame == 1 || this.frame == 2 || this.frame == 3) {
         this.drawBody(g);
         this.drawTrail(g);
      } else {
         this.drawTrail(g);
         this.drawBody(g);
      }

      if (this.hitEffects != null) {
         for (int i = 0; i < this.hitEffects.size(); i++) {
            ((AnimatedSprite)this.hitEffects.elementAt(i)).drawAt2(g, this.posX, this.posY);
         }
      }
   }

   private void drawTrail(Graphics g) {
      // Every trail point except the oldest gets frame-table entry 5, raised 50 pixels like the
      // body.
      for (int i = 0; i < this.trailX.length - 1; i++) {
         g.drawRegion(
            spriteSheet,
            tables.srcX[5],
            tables.srcY[5],
            tables.width[5],
            tables.height[5],
            0,
            this.trailX[i],
            this.trailY[i] - 50,
            3
         );
      }
   }

   private void drawBody(Graphics g) {
      g.drawRegion(
         spriteSheet,
         tables.srcX[this.regionIndex[this.frame]],
         tables.srcY[this.regionIndex[this.frame]],
         tables.width[this.regionIndex[this.frame]],
         tables.height[this.regionIndex[this.frame]],
         this.regionOffset[this.frame],
         this.posX + this.offsetX[this.frame],
         this.posY + this.offsetY[this.frame] - 50,
         3
      );
   }

   public static void clears() {
      // After this call cinitclone has to run again before any draw, because draw reads all three
      // fields.
      tables = null;
      spriteSheet = null;
      shadowImage = null;
   }

   static {
      Static.regClass(86);
      cinitclone();
   }

   public static void cinitclone() {
      try {
         // The table object is created before any resource is read. An IOException is printed and
         // leaves the fields that follow unset.
         tables = new FrameTable();
         char[] imagePath = "".toCharArray();
         imagePath[12] ^= 0x148a;
         shadowImage = Image.createImage(AesKeyWorker.decryptString(imagePath, 14965 << 16 | 0x4f15));
         char[] sheetPath = "".toCharArray();
         sheetPath[2] ^= 0x6585;
         spriteSheet = Image.createImage(AesKeyWorker.decryptString(sheetPath, 8971 << 16 | 0x59dc));
         Class owner = "".getClass();
         char[] tablePath = "".toCharArray();
         tablePath[14] ^= 0x6d65;
         InputStream input = owner.getResourceAsStream(AesKeyWorker.decryptString(tablePath, 29728 << 16 | 0x286e));
         // a frame count followed by five bytes per frame
         byte count = (byte)input.read();
         // Each of the five arrays gets one slot per frame, and the loop below fills them in the
         // order id, x, y, width, height.
         tables.ids = new byte[count];
         tables.srcX = new byte[count];
         tables.srcY = new byte[count];
         tables.width = new byte[count];
         tables.height = new byte[count];

         for (int i = 0; i < count; i++) {
            tables.ids[i] = (byte)input.read();
            tables.srcX[i] = (byte)input.read();
            tables.srcY[i] = (byte)input.read();
            tables.width[i] = (byte)input.read();
            tables.height[i] = (byte)input.read();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
