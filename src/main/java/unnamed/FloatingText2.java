/*
 * An actor that starts at a random point near the given coordinates and falls faster on each
 * update. Once it drops below 15 pixels above the sprite's posY, it removes itself from the
 * pending effect list and queues an effect 5 pixels above its own position. It then adds floating
 * text: a prefix plus the damage value, or a fixed text when damage is zero. Painting draws a
 * 24x24 region of unit icon 4 centred on its position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Falling icon that spawns an effect when it reaches the sprite's
 * position and shows the amount as floating text where it lands.
 */
public final class FloatingText2 extends Actor
{
    private int positionX;
    private int positionY;
    private int fallSpeed;
    int damage;
    private Sprite field;
    private int sourceRect[] = {
        0, 0, 24, 24
    };

    public FloatingText2(
            final LevelHandler harvest, // unused
            final int x,
            final int y,
            final Sprite b)
    {
        // Speed starts at 5 and grows by 2 after each step, so successive updates move 5, 7, 9
        // pixels, a total of 21 pixels after three updates.
        fallSpeed = 5;
        // The start point is scattered by up to 15 pixels horizontally and 20 pixels vertically
        // around the given point.
        positionX = GameCanvas.randomInRange(x - 15, x + 15);
        positionY = GameCanvas.randomInRange(y - 20, y + 20);
        field = b;
    }

    public final void update()
    {
        positionY += fallSpeed;
        fallSpeed += 2;
        if (positionY > field.posY - 15)
        {
            EffectList.pendingEffects.removeElement(this);
            EffectList.addPending(positionX, positionY - 5, 30);
        // damage keeps its default of zero unless other code sets it after construction, and zero
        // selects the fixed text instead of the number.
        if (damage != 0)
        {
            final char[] prefix = "".toCharArray();
            prefix[0] ^= 0x47a8;
            GameCanvas.mainMenu.addFloatingText((new StringBuffer(StringDecoderA.decode(prefix, 18076 << 16 | 0x5f3))).append(damage).toString(),
                    0, positionX, positionY - 15, 1, -2);
        }
        else
        {
            final char[] text = "".toCharArray();
            text[1] ^= 0x35bd;
            GameCanvas.mainMenu.addFloatingText(StringDecoderA.decode(text, 29696 << 16 | 0x78e7),
                    0, positionX, positionY - 15, 1, -2);
        }
        }
    }

    public final void paint(final Graphics g)
    {
        // Nothing is drawn while the icon is not loaded; transform 5 is the MIDP 90-degree
        // rotation and anchor 3 centres the region on the position.
        if (GameResources.getUnitIcon(4) != null)
            g.drawRegion(GameResources.getUnitIcon(4), sourceRect[0],
                    sourceRect[1], sourceRect[2], sourceRect[3], 5, positionX,
                    positionY, 3);
    }
}
