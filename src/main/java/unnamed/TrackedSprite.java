/*
 * Moves an actor from a start point around a circular arc toward an origin point, then triggers
 * impact effects. The constructor places the arc centre (targetX, targetY) beside the midpoint of
 * the straight path and sets the radius; update turns the angle around that centre each tick until
 * it nears targetAngle, the direction from the centre to the origin. paint draws a trail image
 * along the start heading and either one image or three jittered frames at the current position.
 * Behaviour splits on the inherited kind, where kind 1 keeps x fixed and queues its effects
 * differently.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import javax.microedition.lcdui.Graphics;

public final class TrackedSprite extends Actor {

    private short angle;
    /**
     * Angle step per update; update lowers it when a single step moves more than 10 pixels.
     */
    private short speed = 10;
    private short targetX;
    private short targetY;
    private short pathLength;
    private short targetAngle;
    private short startX;
    private short startY;
    private short originX;
    private short originY;
    private short startAngle;
    private short direction;
    private int number;
    private int prevX;
    private int prevY;
    /**
     * Frame counters for three jittered pieces, staggered so they start on different frames of a
     * 5-frame strip.
     */
    private int[] frames = { 0, 2, 4 };

    public TrackedSprite(int ox, int oy, int sx, int sy, int number) {
        this.number = number;

        // direction is +1 when the origin lies left of the start (ox < sx) and -1 otherwise; it
        // picks which side the arc bulges to and which way update turns.
        if (ox < sx) {
            direction = 1;
        } else {
            direction = -1;
        }

        this.originX = (short) ox;
        this.originY = (short) oy;
        this.posX = startX = (short) sx;
        this.posY = startY = (short) sy;
        // The y difference is negated so angles run with y pointing up, matching the negated sin
        // terms below.
        angle = (short) MathUtil.atan2(ox - sx, -(oy - sy));
        startAngle = angle;
        // trigonometry values are fixed-point with 10 fractional bits
        int dist = MathUtil.distance(ox, oy, sx, sy);
        // Halfway along the start-to-origin heading: e.g. dist 200 with cos 1024 gives dx 100.
        int dx = dist / 2 * MathUtil.cos(MathUtil.normalizeAngle(angle)) >> 10;
        int dy = -(dist / 2 * MathUtil.sin(MathUtil.normalizeAngle(angle))) >> 10;
        // The centre is pushed sideways from the midpoint, along angle + 90 * direction.
        int dir = MathUtil.normalizeAngle(angle + 90 * direction);
        int step = dist / 3;
        int offset = 0;
        // offset is half the angle's distance from 90 or 270, so headings near those get the
        // largest push: dist 150 at angle 90 gives 50 + 45 - 0 = 95, while at angle 0 it gives 50
        // + 45 - 45 = 50.
        if (startAngle < 180) {
            offset = MathUtil.abs(startAngle - 90) / 2;
        } else {
            offset = MathUtil.abs(startAngle - 270) / 2;
        }

        step += 45 - offset;
        int dxr = step * MathUtil.cos(MathUtil.normalizeAngle(dir)) >> 10;
        int dyr = -(step * MathUtil.sin(MathUtil.normalizeAngle(dir))) >> 10;
        targetX = (short) (sx + dx + dxr);
        targetY = (short) (sy + dy + dyr);
        // The radius is the centre's distance to the start, so the circle passes through the start
        // point.
        pathLength = (short) MathUtil.distance(targetX, targetY, sx, sy);
        // angle now points from the centre to the start and targetAngle from the centre to the
        // origin; update stops once they are within one step.
        angle = (short) MathUtil.atan2(sx - targetX, -(sy - targetY));
        targetAngle = (short) MathUtil.atan2(ox - targetX, -(oy - targetY));
    }

    public final void update() {
        // Each tick turns by speed in direction and places the actor on the circle, e.g. radius
        // 100 at angle 0 puts it 100 pixels right of the centre.
        angle = (short) MathUtil.normalizeAngle(angle + speed * direction);
        int dx = pathLength * MathUtil.cos(MathUtil.normalizeAngle(angle)) >> 10;
        int dy = -(pathLength * MathUtil.sin(MathUtil.normalizeAngle(angle))) >> 10;
        prevX = posX;
        prevY = posY;

        // kind 1 leaves x untouched and moves only vertically.
        if (kind != 1) {
            posX = targetX + dx;
        }

        posY = targetY + dy;

        int dist = MathUtil.distance(prevX, prevY, posX, posY);
        // A step longer than 10 pixels sets speed to 10 minus half the distance's last digit, e.g.
        // a 17-pixel step gives 10 - 3 = 7.
        if (dist > 10) {
            speed = (short) (10 - dist % 10 / 2);
        }

        if (MathUtil.abs(angle - targetAngle) < speed) {
            if (kind != 1) {
                // Kinds other than 1 show floating text 45 pixels above the origin, with the
                // number appended when it is non-zero.
                if (number != 0) {
                    char[] chars = "".toCharArray();
                    chars[0] ^= 0x2f7b;
                    GameCanvas.mainMenu.addFloatingText(new StringBuffer(CipherThread.decryptString(chars, 5782 << 16 | 0x3a0c))
                            .append(number).toString(), 0, originX,
                            originY - 45, 1, -2);
                } else {
                    char[] chars = "".toCharArray();
                    chars[2] ^= 0x6fce;
                    GameCanvas.mainMenu.addFloatingText(CipherThread.decryptString(chars, 27524 << 16 | 0x6291), 0, originX,
                            originY - 45, 1, -2);
                }
            }

            EffectList.addPending(originX, originY - 10, 12);
            Effect effect = null;
            // kind 1 adds its effect to the pending list with an extra pending entry and a
            // BurstEffect; other kinds add the effect to the active list.
            if (kind != 1) {
                effect = new Effect(originX, originY, 28, 3, 32, 31, false, false);
                EffectList.activeEffects.addElement(effect);
            } else {
                effect = new Effect(originX, originY, 28, 3, 32, 31, false, true);
                EffectList.pendingEffects.addElement(effect);
                EffectList.addPending(originX, originY, 48);
            }

            // The sprite takes itself out of pendingEffects once it arrives.
            EffectList.pendingEffects.removeElement(this);
            if (kind == 1) {
                EffectList.activeEffects.addElement(new BurstEffect(originX, originY, null));
            }
        }
    }

    public final void paint(Graphics graphics) {
        // The trail image sits as far from the start as the actor does, but along the original
        // straight heading.
        int dist = MathUtil.distance(startX, startY, posX, posY);
        int dx = dist * MathUtil.cos(MathUtil.normalizeAngle(startAngle)) >> 10;
        int dy = -(dist * MathUtil.sin(MathUtil.normalizeAngle(startAngle))) >> 10;
        graphics.drawImage(GameResources.logoImage, startX + dx, startY + dy, 3);
        if (kind == 1) {
            graphics.drawImage(GameResources.tileImage, posX, posY, 3);
        } else {
            // Three pieces come from 14-pixel frames of item strip 4, jittered by randomBelow(10)
            // minus 5 in x and minus 10 in y; each advances one frame per paint and wraps after
            // frame 4.
            for (int i = 0; i < 3; i++) {
                GameResources.drawItemRegion(graphics, 4, 0, frames[i] * 14, 14, 14,
                        posX + GameResources.randomBelow(10) - 5,
                        posY + GameResources.randomBelow(10) - 10, 3);
                ++frames[i];
                if (frames[i] >= 5) {
                    frames[i] = 0;
                }
            }
        }
    }
}
