/*
 * Moves a projectile from a start point to a target. The head (x, y) flies along the direct
 * heading, while a second point starting 30 pixels lower flies on its own heading to the same
 * target; paint draws the logo image there and the rotated unit sprite at the head. init must run
 * before the first update, since it sets speed, headings and the sprite frame. On arrival both
 * points snap to the target and the missile leaves GameScreen.actions. It then either registers a
 * timed message and a spawn, or shows its reward and an effect.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile extends Actor
{
    private byte unitType = 6;
    private byte frame;
    private byte speed;
    private byte timer = 0;
    private short x;
    private short y;
    private short startX;
    private short startY;
    private short targetX;
    private short targetY;
    private short angle;
    private short targetAngle;
    private int reward;
    private boolean rewarded;

    public Missile(byte type) { this.unitType = type; }

    public final void update()
    {
        // Each step is speed times the trig value shifted right by 10; y is negated because screen
        // y grows downward. For speed 8 and a trig value of 512, the step is 8 * 512 >> 10 = 4.
        int stepX = this.speed * MathUtil.cos(this.angle) >> 10;
        int stepY = -(this.speed * MathUtil.sin(this.angle)) >> 10;
        this.x += (short)stepX;
        this.y += (short)stepY;
        stepX = this.speed * MathUtil.cos(this.targetAngle) >> 10;
        stepY = -(this.speed * MathUtil.sin(this.targetAngle)) >> 10;
        this.startX += (short)stepX;
        this.startY += (short)stepY;
        // Arrival means being within two steps of the target. The timer == 0 test stops an arrived
        // missile, whose speed and distance are then 0, from passing again while its timer runs.
        if(this.timer == 0 && MathUtil.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1)
        {
            this.x = this.startX = this.targetX;
            this.y = this.startY = this.targetY;
            this.speed = 0;
            if(!this.rewarded)
            {
                // Unrewarded missiles stay in mainMenu.messages for 20 plus randomBelow(30)
                // updates, and the countdown below then removes them.
                this.timer = (byte)(GameResources.randomBelow(30) + 20);
                GameCanvas.mainMenu.messages.addElement(this);
                GameCanvas.mainMenu.addSpawn(this.x, (short)(this.y + 10));
            }
            else
            {
                if(this.reward != 0)
                {
                    GameScreen screen = GameCanvas.mainMenu;
                    char[] chars;
                    (chars = "".toCharArray())[0] = (char)(chars[0] ^ 2595);
                    screen.addFloatingText(new StringBuffer(StringDecoderA.decode(chars, 8960 << 16 | 20396)).append(this.reward).toString(), 0, this.x, this.y - 15, 1, -2);
                }

                EffectList.addPending(this.x, this.y - 20, 12);
            }

            GameScreen.actions.removeElement(this);
        }
        else if(MathUtil.distance(this.targetX, this.targetY, this.x, this.y) > 1000)
        {
            GameScreen.actions.removeElement(this);
        }

        if(this.timer > 0)
        {
            --this.timer;
            if(this.timer == 0)
            {
                GameCanvas.mainMenu.messages.removeElement(this);
            }
        }
    }

    public final void onTick(int tick) {}

    public final void paint(Graphics graphics)
    {
        if(GameResources.getUnitIcon(this.unitType) != null)
        {
            // Anchor 17 is TOP|HCENTER; anchor 3 below is HCENTER|VCENTER.
            graphics.drawImage(GameResources.logoImage, this.startX, this.startY, 17);
            Image icon;
            if((icon = GameResources.getUnitIcon(this.unitType)) != null)
            {
                // The source row is sizeTable[frame] times this unit type's frame height, and
                // angleTable[frame] gives the drawRegion transform, so the frame chosen in init
                // picks both.
                graphics.drawRegion(icon, 0, ShotEffect.sizeTable[this.frame] * ShotEffect.spriteSizes_shadow[1][this.unitType], ShotEffect.spriteSizes_shadow[0][this.unitType], ShotEffect.spriteSizes_shadow[1][this.unitType], ShotEffect.angleTable[this.frame], this.x, this.y, 3);
            }
        }
    }

    public final void init(int fromX, int fromY, int reward, int toX, int toY, byte speed, boolean rewarded)
    {
        this.reward = reward;
        this.rewarded = rewarded;
        this.speed = speed;
        // atan2 takes dx and the negated dy, matching the sign used in update; the same heading
        // picks the sprite sector.
        this.frame = (byte)ShotEffect.findSector(MathUtil.atan2(toX - fromX, -(toY - fromY)));
        this.x = this.startX = (short)fromX;
        this.y = (short)fromY;
        this.targetX = (short)toX;
        this.targetY = (short)toY;
        // The second point starts 30 below the head and gets its own heading toward the target, so
        // it converges along a different line; the arrival snap aligns the two.
        this.startY = (short)(fromY + 30);
        this.angle = (short)MathUtil.atan2(toX - fromX, -(toY - fromY));
        this.targetAngle = (short)MathUtil.atan2(toX - this.startX, -(toY - this.startY));
    }

    public final void onEvent(int x1, int y1, int x2, int y2, byte kind, Sprite source, Sprite target) {}
}
