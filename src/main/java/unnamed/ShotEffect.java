/*
 * Animates a projectile from a start point toward a target sprite. setup precomputes the path
 * points and picks a sprite row and a transform from the travel angle; update advances one point
 * per call, and paint draws the current point. When the shot reaches its last point, update shows
 * damage and status text, runs hit handling on tier-1 targets, queues impact effects chosen by
 * kind (unless effectType is 1) and sets finished. setup must run before update or paint, because
 * it allocates the path arrays. The sector and frame tables are static and shared by every shot.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShotEffect extends Actor {
    private byte effectType;
    /**
     * Ascending angle boundaries in degrees; findSector returns the interval that an angle falls
     * in.
     */
    private static int[] spriteSizes;
    private int kind;
    private int damageValue;
    private Sprite target;
    /**
     * The value -1 means no extra Actor is spawned on arrival.
     */
    public byte variant;
    /**
     * Path points filled by setup and indexed by step.
     */
    private int[] xs;
    private int[] ys;
    public static byte[][] spriteSizes_shadow;
    public static byte[] sizeTable;
    /**
     * Sprite-sheet row for the travel direction, taken from sizeTable.
     */
    private int rowStep;
    /**
     * drawRegion transform for the travel direction, taken from angleTable. kind 7 also passes it
     * on to its impact effect.
     */
    private int regionX;
    private int step;
    private int angleIndex;
    public static int[] angleTable;
    /**
     * Animation frame 0..3, advanced only for KIND_IMPALE.
     */
    private byte frame;

    /** 投射类型 */
    private static final int KIND_CANNON = 16;
    private static final int KIND_IMPALE = 18;

    public ShotEffect(int kind) {
        this.variant = (byte) -1;
        this.kind = kind;
    }

    public final void onEvent(int event) {
    }

    public final void paint(Graphics g) {
        Image image;
        if ((image = GameResources.getUnitIcon(this.kind)) != null) {
            // These kinds choose the row by animation frame and are never rotated.
            if (this.kind == KIND_IMPALE || this.kind == KIND_CANNON) {
                int frameHeight = this.spriteSizes_shadow[1][this.kind];
                // Anchor 0x3 is HCENTER | VCENTER, which centres the frame on the path point.
                g.drawRegion(image, 0, this.frame * frameHeight, this.spriteSizes_shadow[0][this.kind], frameHeight, 0, this.xs[this.step], this.ys[this.step], 0x3);
                return;
            }

            g.drawRegion(image, 0, this.rowStep * this.spriteSizes_shadow[1][this.kind], this.spriteSizes_shadow[0][this.kind], this.spriteSizes_shadow[1][this.kind], this.regionX, this.xs[this.step], this.ys[this.step], 0x3);
            return;
        }
    }

    public final void setup(int direction, int startX, int startY, int damage, byte effectType, Sprite source, Sprite target) {
        this.effectType = effectType;
        this.target = target;
        this.damageValue = damage;
        int dx = target.posX - startX;
        // The aim point is offset vertically by the target's spriteId.
        int dy = target.posY + target.spriteId - startY;
        // Directions 7 and 8 shift the aim point by 10 pixels.
        if (direction == 7) {
            dx = target.posX + 10 - startX;
            dy = target.posY + target.spriteId - startY;
        } else if (direction == 8) {
            dx = target.posX - 10 - startX;
            dy = target.posY - 10 + target.spriteId - startY;
        }

        int stepCount;
        // There is one point per 20 units of absValue(dx) + absValue(dy): dx = 60, dy = 40 gives
        // 5. Short shots get at least 2.
        if ((stepCount = (GameScreen.absValue(dx) + GameScreen.absValue(dy)) / 20) < 2) {
            stepCount = 2;
        }

        this.xs = new int[stepCount];
        this.ys = new int[stepCount];

        for (int i = 1; i < stepCount; ++i) {
            // Point i lies i/stepCount of the way along, so the last point stops short of the
            // target. With 5 points and dx = 60, xs[4] = startX + 48.
            this.xs[i] = startX + (i * dx / stepCount);
            this.ys[i] = startY + (i * dy / stepCount);
        }

        // dy is negated because screen Y grows downward, so upward travel reaches atan2 as a
        // positive angle.
        this.angleIndex = findSector(MathUtil.atan2(dx, -dy));
        this.rowStep = this.sizeTable[this.angleIndex];
        this.regionX = this.angleTable[this.angleIndex];
    }

    public static int findSector(int angle) {
        for (int index = 0; index < spriteSizes.length - 1; ++index) {
            if (angle >= spriteSizes[index] && angle <= spriteSizes[index + 1]) {
                // Boundary angles take the lower sector, so 15 gives 0. Sector 16 covers 345..370,
                // the wrap past 360, so it folds into sector 0; 350 gives 0.
                return index >= 16 ? 0 : index;
            }
        }

        return 0;
    }

    public final void update() {
        if (this.kind == KIND_IMPALE) {
            // Cycles through frames 0, 1, 2, 3, 0.
            this.frame = (byte) ((this.frame + 1) % 4);
        }

        ++this.step;
        // Clamped so that step stays at the path length once the end is reached.
        if (this.step >= this.xs.length) {
            this.step = this.xs.length;
        }

        if (this.step == this.xs.length) {
            ShotEffect shot = this;
            // Zero damage and the value 2000000 show no number.
            if (this.damageValue != 0 && shot.damageValue != 2000000) {
                GameScreen screen = GameCanvas.mainMenu;
                char[] chars = "".toCharArray();
                chars[0] ^= 0x17d7;
                screen.addFloatingText(new StringBuffer(CipherThread.decryptString(chars, 11816 << 16 | 0x1f1a)).append(shot.damageValue).toString(), 0, shot.target.posX, shot.target.posY + shot.target.spriteId - 15, 1, -2);
            }

            // effectType also indexes the message table, and 0 or out-of-range values show no
            // text.
            if (shot.effectType != 0 && shot.effectType < MessageEntry.messages.length) {
                GameCanvas.mainMenu.addFloatingText(MessageEntry.messages[shot.effectType], 0, shot.target.posX, shot.target.posY + shot.target.spriteId - 15, 2, -2);
            }

            // Set on every arrival, whatever the effect type.
            shot.target.stageTimer = 2;
            // Tier-1 targets are cast to Event. effectType 0 calls onHit and queues effect 11,
            // while 2 calls onStatusHit and queues effect 12.
            if (shot.target.tier == 1) {
                if (shot.effectType == 0) {
                    ((Event) shot.target).onHit();
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 11);
                } else if (shot.effectType == 2) {
                    ((Event) shot.target).onStatusHit();
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 12);
                }
            }

            // effectType 1 suppresses every impact effect and the variant actor.
            if (shot.effectType != 1) {
                if (shot.kind == 1) {
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 9);
                }

                if (shot.kind == 2) {
                    // kind 2 queues four pieces of effect 16: one on each side of the impact and
                    // two 10 pixels above it.
                    EffectList.addPending(shot.target.posX - 10, shot.target.posY + shot.target.spriteId, 16);
                    EffectList.addPending(shot.target.posX + 10, shot.target.posY + shot.target.spriteId, 16);
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 16);
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 16);
                }

                if (shot.kind == 5) {
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 30);
                }

                if (shot.kind == 7) {
                    // Added to both effect lists directly, unlike the effects queued through
                    // addPending.
                    DirectionalEffect effect = new DirectionalEffect(shot.target.posX, shot.target.posY + shot.target.spriteId, shot.regionX);
                    EffectList.pendingEffects.addElement(effect);
                    EffectList.activeEffects.addElement(effect);
                }

                if (shot.kind == 8) {
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 11);
                }

                if (shot.kind == 13) {
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 50);
                }

                if (shot.kind == 18) {
                    EffectList.addPending(shot.target.posX, shot.target.posY + shot.target.spriteId - 10, 50);
                }

                // The extra actor appears at the target's vertical middle, in mode 0 for variant
                // 30 and mode 1 otherwise.
                if (shot.variant != -1) {
                    Actor actor;
                    (actor = new Actor(shot.target.posX, shot.target.posY - shot.target.height / 2, shot.variant)).mode = shot.variant == 30 ? (byte) 0 : (byte) 1;
                    EffectList.pendingEffects.addElement(actor);
                }
            }

            // Marks the shot as done; its step stays on the last point.
            shot.finished = true;
            return;
        }
    }

    public static void cinitclone() {
        // 18 boundaries define 17 sectors, and findSector folds the last of them into sector 0.
        spriteSizes = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
        spriteSizes_shadow = new byte[][]{};
        // angleTable has 16 entries and findSector returns 0..15, so every sector has a transform.
        angleTable = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        sizeTable = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1,  0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1,  0};
    }

    public static void clears() {
        spriteSizes = null;
        spriteSizes_shadow = null;
        angleTable = null;
        sizeTable = null;
    }

    static {
        Static.regClass(94);
        cinitclone();
    }
}
