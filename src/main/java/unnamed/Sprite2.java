/*
 * Abstract base for on-screen objects, with public position, size, speed, state and ownership
 * fields that subclasses and screens read directly. Subclasses supply moveTo and draw. update
 * keeps an optional speech bubble anchored above the sprite and counts down its lifetime, and
 * drawBubble paints that bubble as a rounded white box with its text lines. addEffect keeps at
 * most one effect per type in the effects vector. Most other methods are no-op or constant
 * defaults that subclasses can override.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite2 {
   /**
    * rank starts at 32001, one above the 32000 that getMaxValue returns by default.
    */
   public short rank = 32001;
   public short groupId = -1;
   public short subId = -1;
   public short linkId = -1;
   public byte tier;
   public short posX;
   public short posY;
   public short height;
   public short width;
   public byte spriteType;
   // what marks the sprite while it is the screen's selected one (GameScreen.selected)
   public Object highlight;
   public short halfWidth;
   public short halfHeight;
   public short speedX;
   public short speedY;
   public byte facing = -1;
   public byte animFrame = -1;
   public byte state = -1;
   public byte hitCount;
   public byte level;
   public boolean active;
   public boolean dead;
   public boolean flipped;
   public boolean solid;
   public long startTime;
   public long lastTick;
   public InfoPopup speechBubble;
   public String caption;
   public boolean paused = false;
   public int ownerId = -1;
   /**
    * Holds SpriteEffect objects and is kept to one entry per effect type by addEffect.
    */
   public Vector effects = new Vector();
   public short zOrder;
   public short flags = 0;
   public boolean hidden;
   public boolean collidable = true;

   public Sprite2() {
      System.currentTimeMillis();
   }

   public abstract void moveTo(short x, short y);

   public void onSpawn() {
   }

   public void update() {
      if (this.speechBubble != null) {
         // The bubble is moved every update to 10 pixels above the sprite's top: a sprite at posY
         // 100 with height 30 puts it at y 60.
         this.speechBubble.setPosition(this.posX, this.posY - this.height - 10);
         InfoPopup bubble = this.speechBubble;
         // kind works as a remaining-ticks counter. A positive value drops by one per update, and
         // the bubble is removed on the update where it reaches 0. A bubble that already has kind
         // 0 is removed on the first update. A negative kind never changes, so that bubble stays
         // until it is replaced.
         if (bubble.kind > 0) {
            bubble.kind--;
         }

         boolean expired = bubble.kind == 0;
         if (expired) {
            this.speechBubble = null;
         }
      }
   }

   public boolean isRemovable() {
      return false;
   }

   public final void addEffect(SpriteEffect effect) {
      // Only the first effect with the same type is removed, so a new effect replaces an old one
      // instead of stacking. The new effect always goes to the end of the vector.
      for (int i = 0; i < this.effects.size(); i++) {
         SpriteEffect existing = (SpriteEffect)this.effects.elementAt(i);
         if (existing.type == effect.type) {
            this.effects.removeElementAt(i);
            break;
         }
      }

      this.effects.addElement(effect);
   }

   public void onHit(short amount) {
   }

   public abstract void draw(Graphics g);

   public void drawAt(Graphics g, int screenX, int screenY) {
      // Shifts the origin so the sprite's posX maps to screenX and its posY maps to 20. The
      // translation stays in effect after draw returns.
      g.translate(-this.posX + screenX, -this.posY + 20);
      this.draw(g);
   }

   public void drawBubble(Graphics g) {
      if (this.speechBubble != null) {
         InfoPopup popup = this.speechBubble;
         // The popup's height field is used as the box width and its width field as the box
         // height. The box is centred on posX and its bottom edge sits 4 pixels above posY.
         int left = popup.posX - popup.height / 2;
         int top = popup.posY - popup.width - 4;
         int boxWidth = popup.height;
         int boxHeight = popup.width;
         // The four 8x8 corners come from one column of iconImage, at y 0, 8, 24 and 16, for
         // top-left, top-right, bottom-left and bottom-right.
         g.drawRegion(InfoPopup.iconImage, 0, 0, 8, 8, 0, left, top, 0);
         g.drawRegion(InfoPopup.iconImage, 0, 8, 8, 8, 0, left + boxWidth - 8, top, 0);
         g.drawRegion(InfoPopup.iconImage, 0, 24, 8, 8, 0, left, top + boxHeight - 8, 0);
         g.drawRegion(InfoPopup.iconImage, 0, 16, 8, 8, 0, left + boxWidth - 8, top + boxHeight - 8, 0);
         g.setColor(16777215);
         // The bottom strip is 7 rows tall, which leaves the last row for the border line drawn
         // below.
         g.fillRect(left + 8, top, boxWidth - 16, 8);
         g.fillRect(left + 8, top + boxHeight - 8, boxWidth - 16, 7);
         g.fillRect(left, top + 8, boxWidth, boxHeight - 16);
         // Colour 1 draws 1-pixel edges along all four sides, between the corner pieces.
         g.setColor(1);
         g.fillRect(left + 8, top, boxWidth - 16, 1);
         g.fillRect(left + 8, top + boxHeight - 1, boxWidth - 16, 1);
         g.fillRect(left, top + 8, 1, boxHeight - 16);
         g.fillRect(left + boxWidth - 1, top + 8, 1, boxHeight - 16);
         if (popup.index == 1) {
            // Anchor 17 is HCENTER|TOP, so frameImage hangs centred just below the box.
            g.drawImage(InfoPopup.frameImage, popup.posX, popup.posY - 5, 17);
         }

         // Text starts at the box top and moves down 14 pixels per line.
         int lineY = popup.posY - popup.width;

         for (int i = 0; i < popup.lines.length; i++) {
            Fonts.font.drawString(g, popup.lines[i], popup.posX, lineY, 2);
            lineY += 14;
         }
      }
   }

   public int getPosY() {
      return this.posY;
   }

   public String describe() {
      char[] prefix = "".toCharArray();
      prefix[0] ^= 0x51e2;
      // The result is prefix, then tier, then separator, then rank.
      StringBuffer buffer = new StringBuffer(StringDecoderA.decode(prefix, 30914 << 16 | 0x29d5)).append(this.tier);
      char[] separator = "".toCharArray();
      separator[2] ^= 0x3f49;
      return buffer.append(StringDecoderA.decode(separator, 4263 << 16 | 0x615)).append(this.rank).toString();
   }

   public int getTier() {
      return 0;
   }

   public void onDamage(int amount) {
   }

   public short getHp() {
      return 0;
   }

   public int getMaxValue() {
      return 32000;
   }

   public void setOwner(int owner) {
   }

   public int getRange() {
      return 0;
   }

   public boolean isBoss() {
      return false;
   }

   public void onTick() {
   }

   public void setState(int newState) {
   }

   public void applyEffect(int kind, int amount, int duration, long time) {
   }

   public void configure(int kind, int x, int y, long time, boolean visible, boolean moving, boolean friendly, int extra, byte direction, byte mode) {
   }

   public byte getFacing() {
      return 0;
   }

   public int getCost() {
      return 0;
   }

   public boolean isEnemy() {
      return false;
   }

   public void onHeal(int amount) {
   }

   public void setPriority(int priority) {
   }

   public boolean canAttack() {
      return false;
   }

   public short getSpeedX() {
      return 0;
   }

   public short getSpeedY() {
      return 0;
   }

   public void onStun(int duration) {
   }

   public boolean isAlive() {
      return false;
   }

   public boolean isPlayerOwned() {
      return false;
   }

   public void spawnWave(Vector units, byte kind, short count, int[] xs, int[] ys) {
   }

   public boolean isDying() {
      return false;
   }

   public boolean isMoving() {
      return false;
   }

   public boolean isSolid() {
      return false;
   }
}
