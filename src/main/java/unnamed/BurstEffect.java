/*
 * Runs a radial burst: the constructor spreads twelve particles from one point at 30-degree steps,
 * and each update walks the particle list, easing particles toward their targets. A moving
 * particle leaves trail effects and a landed one bursts into sparks and is dropped from the list.
 * Once the list is empty the effect marks itself finished, makes each target sprite fall and shows
 * a floating label above it.
 */
package unnamed;

import java.util.Vector;

public final class BurstEffect extends Actor
{
    private Vector bursts = new Vector();
    private Vector items;
    /**
     * Twelve headings in degrees, 30 apart, one particle per heading.
     */
    private int[] angles;

    public BurstEffect(int x, int y, Vector targets)
    {
        this.angles = new int[] {0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
        this.bursts = new Vector();
        this.items = new Vector();
        this.items = targets;

        for(int index = 0; index < this.angles.length; ++index)
        {
            this.bursts.addElement(new BurstParticle(this, x, y, this.angles[index]));
        }
    }

    public final void update()
    {
        for(int index = 0; index < this.bursts.size(); ++index)
        {
            BurstParticle burst;
            if((burst = (BurstParticle)this.bursts.elementAt(index)) != null)
            {
                BurstParticle particle;
                // Each axis closes half the remaining gap per update, using an arithmetic shift
                // that rounds toward negative infinity. From x 0 to target 10 the steps are 5, 7,
                // 8, 9; then the gap of 1 halves to 0 and x snaps to 10. Going down, -1 >> 1 is
                // -1, so the last step still lands.
                if((particle = burst).x != particle.targetX)
                {
                    if(particle.targetX - particle.x >> 1 == 0)
                    {
                        particle.x = particle.targetX;
                    }
                    else
                    {
                        particle.x += particle.targetX - particle.x >> 1;
                    }
                }

                if(particle.y != particle.targetY)
                {
                    if(particle.targetY - particle.y >> 1 == 0)
                    {
                        particle.y = particle.targetY;
                    }
                    else
                    {
                        particle.y += particle.targetY - particle.y >> 1;
                    }
                }

                // Arrival on both axes is what ends a particle; the snap above makes each gap
                // reach zero.
                if(particle.x == particle.targetX && particle.y == particle.targetY)
                {
                    particle.finished = true;
                }

                if(particle.finished)
                {
                    // A landed particle makes five effects of kind 28, jittered around its point
                    // by randomBelow(10) offsets; one still moving leaves kinds 15 and 49 at its
                    // current point.
                    for(int i = 0; i < 5; ++i)
                    {
                        EffectList.addPending(particle.x + GameResources.randomBelow(10) - 5, particle.y + GameResources.randomBelow(10) - 10, 28);
                    }
                }
                else
                {
                    EffectList.addPending(particle.x, particle.y, 15);
                    EffectList.addPending(particle.x, particle.y, 49);
                }

                if(burst.finished)
                {
                    this.bursts.removeElement(burst);
                }
            }
        }

        // An empty list means the particles have all landed, so the effect ends and resolves its
        // targets.
        if(this.bursts.size() == 0)
        {
            this.finished = true;

            for(int index = 0; index < this.items.size(); ++index)
            {
                Sprite sprite;
                if((sprite = (Sprite)this.items.elementAt(index)) != null)
                {
                    // colX is read before fall() is called. A positive value is shown after a
                    // decoded prefix, otherwise a fixed decoded label appears, 15 pixels above the
                    // sprite's drawn position.
                    int value = sprite.colX;
                    sprite.fall();
                    if(value > 0)
                    {
                        GameScreen screen = GameCanvas.mainMenu;
                        char[] chars;
                        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 20213);
                        screen.addFloatingText(new StringBuffer(StringDecoder.decode(chars, 6784 << 16 | 23296)).append(value).toString(), 0, sprite.posX, sprite.posY + sprite.offsetY - 15, 1, -2);
                    }
                    else
                    {
                        GameScreen screen = GameCanvas.mainMenu;
                        char[] chars;
                        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 29504);
                        screen.addFloatingText(StringDecoder.decode(chars, 21468 << 16 | 10934), 0, sprite.posX, sprite.posY + sprite.offsetY - 15, 1, -2);
                    }
                }
            }
        }
    }
}
