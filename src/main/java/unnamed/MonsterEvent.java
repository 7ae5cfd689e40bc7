/*
 * A monster event that bobs up and down, pauses, and on attack fires one flash toward its first
 * target while knocking every target down. update drives a swing oscillator into swingOffset and
 * counts pauseTimer down only while the event is away from refX/refY. tickIdle hands over to the
 * base class only when no pause is running. attack starts a 12-tick flash, and draw uses its angle
 * to move an arrow icon outward from the event.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterEvent extends Event {
    /**
     * The per-tick change added to swingOffset; each tick swingDir adds ±2 to it.
     */
    private int swing;
    private int swingDir;
    private int pauseTimer;
    private int swingOffset;
    private int angle;
    private int flashFrame;
    private boolean atTarget;
    private boolean flashing;
    /**
     * Maps direction 0..3 to a sprite row, {0,1,2,2}; direction 3 reuses row 2 drawn mirrored.
     */
    private static byte[] frameTable;

    static {
        Static.regClass(7);
        cinitclone();
    }

    public static void cinitclone() {
        byte[] frames = new byte[4];
        frames[1] = 1;
        frames[2] = 2;
        frames[3] = 2;
        frameTable = frames;
    }

    public MonsterEvent() {
        swing = 0;
        swingDir = 1;
        pauseTimer = 0;
        atTarget = false;
        bounceX = 0;
    }

    public final void draw(Graphics graphics) {
        if (!hidden) {
            graphics.drawImage(GameResources.logoImage, posX, posY, 3);
            if (pendingEffects != null) {
                for (int i = 0; i < pendingEffects.size(); i++) {
                    ((AnimatedSprite) pendingEffects.elementAt(i)).drawAt2(graphics, posX, posY);
                }
            }
            if (GameResources.monsters[monsterIndex].image != null) {
                // Rows are 31 px tall, so direction 1 reads from y=31. Transform 2 is
                // Sprite.TRANS_MIRROR and is used for direction 3. Anchor 33 is BOTTOM|HCENTER.
                graphics.drawRegion(GameResources.monsters[monsterIndex].image,
                        0, frameTable[direction] * 31,
                        20, 31,
                        ((direction == 3) ? 2 : 0), posX + offsetX, posY - swingOffset + bounceX + offsetY + spriteId,
                        33);

                if (flashing) {
                    // The radius grows by 10 px for every 3 flash frames (flashFrame 7 gives 20)
                    // before it is multiplied by cos/sin and shifted right by 10.
                    int dx = ((10 * (flashFrame / 3) * MathUtil.cos(this.angle)) >> 10);
                    int dy = -(10 * (flashFrame / 3) * MathUtil.sin(this.angle)) >> 10;

                    // the arrow frame follows the flash progress
                    graphics.drawRegion(GameResources.getItemIcon(33), 0, (11 - flashFrame) / 3 * 14, 14, 14, 0,
                            posX + dx, posY + dy - 25, 3);
                }
                if (hitEffects != null) {
                    for (int i = 0; i < hitEffects.size(); i++) {
                        ((AnimatedSprite) hitEffects.elementAt(i)).drawAt2(graphics, posX, posY);
                    }
                }

            }
        }
        super.drawOverlay(graphics);
    }

    public final void update() {
        super.update();
        if (pauseTimer == 0) {
            // Starting from swing 0, the values run 2, 4, 6, then flip and fall through 0 to -6,
            // then flip again. Back at 0 with swingDir 1, an 8-tick pause begins. The swings sum
            // to zero over the cycle, so swingOffset ends where it began.
            swingOffset += swing;
            swing += swingDir << 1;
            if (MathUtil.abs(swing) > 4) {
                swingDir *= -1;
            }
            if (swing == 0 && swingDir == 1) {
                pauseTimer = 8;
            }
        }

        // While the event sits on its reference point, the pause never runs down, so both bobbing
        // and tickIdle stay held.
        if (pauseTimer > 0 && atTarget == false) {
            pauseTimer--;
        }
        if (posX == refX && posY == refY) {
            atTarget = true;
        } else {
            atTarget = false;
        }

        if (!hidden) {
            if (flashing) {
                flashFrame++;
                // The flash lasts 12 ticks, which matches the four 3-frame icon rows chosen in
                // draw.
                if (flashFrame >= 12) {
                    flashing = false;
                    flashFrame = 0;
                }
            }
        }
    }

    public final void tickIdle() {
        if (!canAct()) {
            return;
        }
        if (pauseTimer == 0) {
            super.tickIdle();
        }
    }

    public final void attack(Vector vector, byte type) {

        // A second attack while a flash is running is ignored entirely, including its knockdowns.
        if (flashing) {
            return;
        }
        // Reads element 0 before the size check, so vector must hold at least one target.
        Sprite2 target = (Sprite) vector.elementAt(0);
        flashing = true;
        flashFrame = 0;
        this.angle = MathUtil.atan2(target.posX - posX, -(target.posY - posY));
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {

                Sprite mon;
                if ((mon = (Sprite) vector.elementAt(i)) != null) {
                    // hp is read before fall() so the floating text shows the value the target
                    // had.
                    int mhp = mon.hp;
                    mon.fall();
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x5489;
                    GameCanvas.mainMenu.addFloatingText(new StringBuffer(StringDecoderA.decode(cs, 15005 << 16 | 0x4f8d)).append(mhp).toString(), 0, mon.posX, (mon.posY + mon.spriteId) - 15, 1, -2);
                }
            }
        }
    }

    public static void clears() {

        frameTable = null;
    }
}
