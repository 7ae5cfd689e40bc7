/*
 * Abstract base for game sprites that adds hit points, a bounce offset, a decaying knockback push,
 * child actors and three effect lists on top of Sprite2. update runs the children and timed
 * effects, advances the bounce and knockback, and then calls the superclass. draw and the
 * paintTimed methods render the children and timed effects at the caller's position. The effect
 * methods keep one entry per image id or effect id, and isIdle, isAvailable and isEffectFinished
 * read those lists to decide whether the sprite can act.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite extends Sprite2 {
    public int stage;
    public int stageTimer;
    public int hp;
    public int maxHp;
    /**
     * bounceX is a negative offset that bounceY moves back toward zero, and bounceY grows by one
     * on every update.
     */
    public int bounceX;
    public int bounceY;
    /**
     * Knockback speed, added to offsetX and offsetY on each update and decayed by one toward zero.
     */
    public int velX;
    public int velY;
    public int offsetX;
    public int offsetY;
    public short height3;
    public short frame;
    public short frameCount;
    public short spriteId;
    public short power;
    public int colX;
    public int colY;
    public int colWidth;
    public int colHeight;
    public byte facing2;
    public byte state2;
    public byte priority;
    public byte team;
    public Vector actors;
    public boolean dead2;
    public Vector hitEffects;
    public Vector pendingEffects;
    /**
     * TimedEffect entries, kept at one per id by configure and addTimedEffect.
     */
    private Vector timedEffects;
    /**
     * Seeded with the current time in cinitclone; clears sets it to null, and it stays null until
     * cinitclone runs again.
     */
    public static Random random;
    /**
     * Restored to 36 whenever tickTimers resets, and reduced by flags on each drain tick.
     */
    public short gatherTimer;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public Sprite() {
        team = -1;
        actors = new Vector();
        dead2 = false;
        hitEffects = new Vector();
        pendingEffects = new Vector();
        timedEffects = new Vector();
        // The same 36 that tickTimers restores.
        short waitTime = 36;
        gatherTimer = waitTime;
    }

    static public void cinitclone() {
        random = new Random(System.currentTimeMillis());
    }

    public void setStage(int stage) {
        this.stage = stage;
        this.stageTimer = 20;
    }

    // Apply visual effect to sprite
    public final void applyEffect(AnimatedSprite effect, int rp) {
        // Try to find existing effect first
        for (int i = 0; i < this.hitEffects.size(); i++) {
            // Matching is by imageId. rp 1 only restarts an existing effect (nextTime set to 0),
            // rp 0 only adds a missing one, and any other rp does nothing, so this method never
            // adds a second effect with the same image.
            AnimatedSprite s1;
            if ((s1 = (AnimatedSprite) this.hitEffects.elementAt(i)).imageId == effect.imageId) {
                // Reset effect timer if requested
                if (rp == 1) {
                    s1.nextTime = 0L;
                }
                return;
            }
        }
        
        // Not found: add it if requested
        if (rp == 0) {
            this.hitEffects.addElement(effect);
        }
    }

    // Apply pending visual effect to sprite
    public final void applyPendingEffect(AnimatedSprite effect, int rp) {
        // Try to find existing effect first
        for (int i = 0; i < this.pendingEffects.size(); i++) {
            // Same rules as applyEffect, applied to pendingEffects.
            AnimatedSprite s1;
            if ((s1 = (AnimatedSprite) this.pendingEffects.elementAt(i)).imageId == effect.imageId) {
                // Reset effect timer if requested
                if (rp == 1) {
                    s1.nextTime = 0L;
                }
                return;
            }
        }
        
        // Not found: add it if requested
        if (rp == 0) {
            this.pendingEffects.addElement(effect);
        }
    }

    // Set hit points
    public final void setOwner(int i) {
        this.hp = i;
    }

    // Update all visual effects
    public final void updateEffects() {
        // Each effect advances once per call and is removed when isReady reports it finished.
        if (this.hitEffects != null) {
            for (int i = 0; i < this.hitEffects.size(); i++) {
                AnimatedSprite s1;
                (s1 = (AnimatedSprite) this.hitEffects.elementAt(i)).update();
                
                // Remove finished effects
                if (s1.isReady()) {
                    this.hitEffects.removeElementAt(i);
                }
            }
        }
        
        if (this.pendingEffects != null) {
            for (int i = 0; i < this.pendingEffects.size(); i++) {
                AnimatedSprite s1;
                (s1 = (AnimatedSprite) this.pendingEffects.elementAt(i)).update();
                
                // Remove finished effects
                if (s1.isReady()) {
                    this.pendingEffects.removeElementAt(i);
                }
            }
        }
    }

    // Handle position changes
    public void onPosition(int newx, int newy) {
    }

    public void tickTimers() {
        // A hidden sprite is reset: hp and the drain state are cleared and gatherTimer is
        // restored. A push derived from its position then goes to onPosition, which does nothing
        // unless a subclass overrides it.
        if (hidden) {
            hp = 0;
            hidden = false;
            flags = 0;
            lastTick = 0;
            int num = 36;
            gatherTimer = (short) num;
            zOrder = 0;
            
            // Compute offset from the position
            int i = this.posX - 5 << 1;
            // The push is (pos - 5) * 2, halved until both parts lie within ±10. For posX 40 and
            // posY 10 this gives 70 and 10, then 35 and 5, then 17 and 2, then 8 and 1.
            int j = this.posY - 5 << 1;
            
            // Adjust movement to reasonable limits
            while (i > 10 || j > 10 || i < -10 || j < -10) {
                i >>= 1;
                j >>= 1;
            }
            
            onPosition(i, j);
        } else if (((System.currentTimeMillis() - lastTick >= flags * 1000 ? 1 : 0) & (flags > 0 ? 1 : 0)) != 0) {
            // Process health over time
            hp -= zOrder;
            // The drain fires when flags is positive and at least flags seconds have passed since
            // lastTick. Each tick removes zOrder hp and takes flags off gatherTimer. With flags 2
            // and zOrder 5, hp drops by 5 every 2 s, and gatherTimer runs 36, 34 and on to 0 after
            // 18 ticks, which ends the drain.
            gatherTimer -= flags;
            lastTick = System.currentTimeMillis();
            
            // Check if processing is complete
            if (gatherTimer == 0) {
                flags = 0;
                int num = 36;
                gatherTimer = (short) num;
            }
            
            // Prevent health from going to zero
            if (hp <= 0) {
                // The drain never kills: hp is held at 1 and the drain stops.
                hp = 1;
                zOrder = 0;
                flags = 0;
                int num = 36;
                gatherTimer = (short) num;
            }
        }
    }

    public final void updateChildren() {
        if (actors.size() > 0) {
            for (int i = 0; i < actors.size(); i++) {
                Actor actor;
                (actor = (Actor) actors.elementAt(i)).update();
            }
        }
    }

    public void update() {
        updateChildren();
        updateTimedEffects();
        
        // Handle bounce effect
        if (bounceX < 0) {
            // bounceX moves by bounceY, and then bounceY grows by one, so the offset dips and
            // comes back. From jump's -3 and -5 it runs -8, -12, -15, -17, -18, -18, -17, -15,
            // -12, -8, -3, then 3, which is clamped to 0 after 12 updates.
            bounceX += (bounceY);
            bounceY++;
            
            if (bounceX > 0) {
                bounceX = 0;
            }
        }
        
        // Apply movement
        offsetX += velX;
        // Velocity decays by one toward zero on each update; for example, velX 2 gives offsetX 2,
        // then 3.
        offsetY += velY;
        
        // Slow down movement
        if (velX > 0) {
            velX--;
        }
        
        if (velX < 0) {
            velX++;
        }
        
        if (velY > 0) {
            velY--;
        }
        
        if (velY < 0) {
            velY++;
        }
        
        // The offset is pulled back only after both velocities stop. Positive values halve, and
        // anything 1 or below, negatives included, becomes 0; in the example, 3 becomes 1 and then
        // 0.
        if (velX == 0 && velY == 0) {
            // No movement left, shrink the offset
            if (offsetX > 1) {
                offsetX >>= 1;
            } else {
                offsetX = 0;
            }
            
            if (offsetY > 1) {
                offsetY >>= 1;
            } else {
                offsetY = 0;
            }
        }
        super.update();
    }

    public void draw(Graphics g) {
        paintChildren(g);
    }

    public final void paintChildren(Graphics g) {
        if (actors.size() > 0) {
            for (int i = 0; i < actors.size(); i++) {
                Actor actor;
                (actor = (Actor) actors.elementAt(i)).paint(g);
            }
        }
    }

    public void jump() {
        // Set bounce effect
        bounceX = -3;
        bounceY = -5;
    }

    public void aimAt(Sprite2 sprite2) {
        // Set bounce effect
        bounceX = -3;
        bounceY = -3;
        
        // Push away from the other sprite
        velX = (short) (this.posX - sprite2.posX << 1);
        // The push is twice the position gap, halved until both parts lie within ±4. A gap of 10
        // gives 20, 10, 5, 2; a gap of -10 gives -20, -10, -5, -3, because the arithmetic shift
        // rounds down.
        velY = (short) (this.posY - sprite2.posY << 1);
        
        // Adjust movement to reasonable limits
        while (velX > 4 || velY > 4 || velX < -4 || velY < -4) {
            velX >>= 1;
            velY >>= 1;
        }
    }

    /**
     * Returns false when either effect list holds an effect of kind 1 or the sprite is dead or
     * dead2, and true otherwise.
     */
    public final boolean isIdle() {
        if (this.hitEffects != null) {
            for (int i = 0; i < this.hitEffects.size(); i++) {
                AnimatedSprite s1;
                if ((s1 = (AnimatedSprite) this.hitEffects.elementAt(i)).kind == 1) {
                    return false;
                }
            }
        }
        
        if (this.pendingEffects != null) {
            for (int i = 0; i < this.pendingEffects.size(); i++) {
                AnimatedSprite s1;
                if ((s1 = (AnimatedSprite) this.pendingEffects.elementAt(i)).kind == 1) {
                    return false;
                }
            }
        }
        
        if (!this.dead2) {
            if (!this.dead) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same checks as isIdle.
     */
    public final boolean isAvailable() {
        if (this.hitEffects != null) {
            for (int i = 0; i < this.hitEffects.size(); i++) {
                AnimatedSprite s1;
                if ((s1 = (AnimatedSprite) this.hitEffects.elementAt(i)).kind == 1) {
                    return false;
                }
            }
        }
        
        if (this.pendingEffects != null) {
            for (int i = 0; i < this.pendingEffects.size(); i++) {
                AnimatedSprite s1;
                if ((s1 = (AnimatedSprite) this.pendingEffects.elementAt(i)).kind == 1) {
                    return false;
                }
            }
        }
        
        if (!this.dead2) {
            if (!this.dead) {
                return true;
            }
        }
        return false;
    }

    public final void updateTimedEffects() {
        int size;
        if ((size = this.timedEffects.size()) > 0) {
            // Walks backward, so removing an expired entry does not shift the ones still to be
            // visited.
            for (int j = size - 1; j >= 0; j--) {
                TimedEffect effect;
                if ((effect = (TimedEffect) this.timedEffects.elementAt(j)) != null) {
                    // Update effect
                    effect.update();
                    
                    // Remove finished effects
                    if (effect.expired) {
                        this.timedEffects.removeElement(effect);
                    }
                }
            }
        }
    }

    public final void paintTimed(Graphics g, int x, int y, boolean flag) {
        int size;
        if ((size = this.timedEffects.size()) > 0) {
            for (int j = 0; j < size; j++) {
                TimedEffect effect;
                if ((effect = (TimedEffect) this.timedEffects.elementAt(j)) != null) {
                    // flag chooses whether each effect's own yOffset is added to the drawing
                    // position.
                    int dy = flag ? (int) effect.yOffset : 0;
                    effect.draw(g, x, y + dy);
                }
            }
        }
    }

    public final void paintTimedOverlay(Graphics g, int x, int y, boolean flag) {
        int size;
        if ((size = this.timedEffects.size()) > 0) {
            for (int j = 0; j < size; j++) {
                TimedEffect effect;
                if ((effect = (TimedEffect) this.timedEffects.elementAt(j)) != null) {
                    int dy = flag ? (int) effect.yOffset : 0;
                    effect.drawOverlay(g, x, y + dy);
                }
            }
        }
    }

    /**
     * If an effect with this id already exists, only its time is replaced and the other arguments
     * are dropped. Otherwise a new effect is built and given offset bd.
     */
    public final void configure(int effectType, int alpha, int spriteType, long stime, 
                                boolean overlay, boolean abilityUsed, boolean update, 
                                int animCount, byte bd, byte useShaded) {
        // Check for existing effect type
        int size;
        if ((size = this.timedEffects.size()) > 0) {
            for (int j = 0; j < size; j++) {
                TimedEffect effect;
                if ((effect = (TimedEffect) this.timedEffects.elementAt(j)) != null && effect.id == effectType) {
                    // Update existing effect
                    effect.time = stime;
                    return;
                }
            }
        }
        
        // Create new effect
        TimedEffect effect;
        (effect = new TimedEffect(effectType, stime, overlay, abilityUsed, update, 0, useShaded)).setOffset(bd);
        this.timedEffects.addElement(effect);
    }

    /**
     * Follows the same one-per-id rule as configure, using the short TimedEffect constructor.
     */
    public final void addTimedEffect(int effectType, int alpha, int spriteType, long stime) {
        // Check for existing effect type
        int size;
        if ((size = this.timedEffects.size()) > 0) {
            for (int j = 0; j < size; j++) {
                TimedEffect effect;
                if ((effect = (TimedEffect) this.timedEffects.elementAt(j)) != null && effect.id == effectType) {
                    // Update existing effect
                    effect.time = stime;
                    return;
                }
            }
        }
        
        // Create new effect
        TimedEffect effect = new TimedEffect(effectType, stime);
        this.timedEffects.addElement(effect);
    }

    /**
     * Returns true when no timed effect is blocking, which includes an empty list.
     */
    public final boolean isEffectFinished() {
        for (int i = 0; i < this.timedEffects.size(); i++) {
            TimedEffect effect;
            if ((effect = (TimedEffect) this.timedEffects.elementAt(i)) != null) {
                if (effect.blocking) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void fall() {
        // Set bounce effect
        bounceX = -4;
        bounceY = -4;
    }

    public final void stun() {
        // Set bounce effect
        bounceX = -2;
        bounceY = -2;

        // When no hit points are left, the stun also calls onTick.
        if (hp <= 0) {
            onTick();
        }
    }

    public byte getGroup() {
        return 0;
    }

    public final byte getFacing() {
        return level;
    }

    public final short getSpeedX() {
        return power;
    }

    public final short getSpeedY() {
        return width;
    }

    public static void clears() {
        random = null;
    }
}
