/*
 * Drives the per-tick visual phases of units. Each static animate method reads the unit's state
 * counter and maps ranges of it to a drawing layer and an actorState value. It spawns effects
 * through EffectList at chosen counter values, and on its final count resets action, state and
 * actorState to zero. drawEffects runs animateAttack and, at count 13, applies the hit to the
 * target, emits impact effects and queues floating text. The offset tables are static, filled by
 * cinitclone from the static initializer and nulled by clears, so the table-reading methods need
 * cinitclone to have run after any clears.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationBase
{

    /**
     * Eleven non-decreasing values from 3 to 8, public so other classes can read them.
     */
    public static int[] frameSteps;
    protected static byte[] tableB;
    protected static byte[] tableC;
    protected static byte[] tableD;
    protected static byte[] tableE;
    /**
     * Aura and hit offsets are indexed by unit.direction, so each needs an entry for every
     * direction value a unit can take.
     */
    private static byte[] auraOffsetX;
    private static byte[] auraOffsetY;
    private static byte[] hitOffsetX;
    private static byte[] hitOffsetY;
    /**
     * Bolt offsets are indexed by the state counter 0 to 7 and trace eight points around the unit:
     * x runs -30, -15, 0, 15, 30 and back, while y runs 0, 13, 20, 13, 0 and then the negatives.
     */
    protected static byte[] boltOffsetX;
    protected static byte[] boltOffsetY;

    /**
     * Assigns fresh arrays to every table; it runs from the static initializer and can run again
     * to restore the tables after clears.
     */
    public static void cinitclone()
    {
        frameSteps = new int[] {3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8};
        tableB = new byte[] {};
        tableC = new byte[] { -30, -30, -30, -30 };
        tableD = new byte[] {};
        tableE = new byte[] {};
        auraOffsetX = new byte[] {};
        auraOffsetY = new byte[] {};
        hitOffsetX = new byte[] {};
        hitOffsetY = new byte[] {};
        boltOffsetX = new byte[] { -30, -15, 0, 15, 30, 15, 0, -15 };
        boltOffsetY = new byte[] { 0, 13, 20, 13, 0, -13, -20, -13 };
    }

    /**
     * Clears action, counter and actorState only when the unit has no target, so an engaged unit
     * keeps its current action; layer becomes 4 in both cases.
     */
    public void resetState(Unit unit)
    {
        if (unit.target == null)
        {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = -1;
        }
        unit.layer = 4;
    }

    public void onAttach(Event entity)
    {
    }

    public void addItems(Vector items)
    {
    }

    public void removeItems(Vector items)
    {
    }

    /**
     * setLevel below discards its argument, so at this level getLevel keeps returning 1.
     */
    public int getLevel()
    {
        return 1;
    }

    public void setLevel(int level)
    {
    }

    /**
     * Checks the counter from its highest phase down: 20 ends the action, 16 to 19 give layer 5
     * and actorState 7, 14 and 15 give actorState 6, 12 and 13 give layer 4 and actorState 5, and
     * every lower count falls through to actorState 4 and the effect spawning. When side is 1,
     * unit.target must be set, because its position is read.
     */
    public static void animateAttack(Unit unit, int side)
    {
        if (unit.state == 20)
        {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
            return;
        }
        if (unit.state == 17 || unit.state == 16 || unit.state == 18 || unit.state == 19)
        {
            unit.layer = 5;
            unit.actorState = 7;
            return;
        }
        if (unit.state == 15 || unit.state == 14)
        {
            unit.layer = 5;
            unit.actorState = 6;
            return;
        }
        if (unit.state == 13 || unit.state == 12)
        {
            unit.layer = 4;
            unit.actorState = 5;
            return;
        } else
        {
            unit.layer = 4;
            unit.actorState = 4;
        }
        // Only counts 0 to 5 spawn these; the spread 20 - state shrinks from 20 px at count 0 to
        // 15 px at count 5, so the sparks close in on the unit.
        if (unit.state < 6)
        {
            EffectList.addActive(unit.posX - (20 - unit.state), unit.posY - 4, 4);
            EffectList.addActive(unit.posX + (20 - unit.state), unit.posY - 4, 4);
            EffectList.addActive(unit.posX, (unit.posY - 4) + (20 - unit.state), 4);
            // Side 1 also sets the main menu flash timer and puts four sparks around the target,
            // one more than around the unit.
            if (side == 1)
            {
                GameCanvas.mainMenu.flashTimer = 20;
                EffectList.addActive(unit.target.posX - (20 - unit.state), unit.target.posY - 4, 4);
                EffectList.addActive(unit.target.posX + (20 - unit.state), unit.target.posY - 4, 4);
                EffectList.addActive(unit.target.posX, (unit.target.posY - 4) - (20 - unit.state), 4);
                EffectList.addActive(unit.target.posX, (unit.target.posY - 4) + (20 - unit.state), 4);
            }
        }
        // Counts reaching this point run from 0 to 11, so the hit effect fires at 0, 3, 6 and 9 at
        // the unit's per-direction offset.
        if (unit.state % 3 == 0)
        {
            EffectList.addPending(unit.posX + hitOffsetX[unit.direction], unit.posY + hitOffsetY[unit.direction], 11);
        }
    }

    /**
     * Runs animateAttack first, so at count 13 the unit is already on layer 4 with actorState 5
     * when the impact is applied. flag enables jitter, multiplier divides the displayed damage,
     * and side 0 adds extra impact effects above the target.
     */
    public final void drawEffects(Unit unit, boolean flag, int multiplier, int side)
    {
        animateAttack(unit, side);
        if (unit.state == 13)
        {
            // Seeded from the clock, so nextInt() % 20 gives a jitter from -19 to 19.
            Random random = new Random(System.currentTimeMillis());
            int offsetX = 0;
            int offsetY = 0;
            if (flag)
            {
                offsetY = offsetX = random.nextInt() % 20;
            }
            // The jitter moves only one axis. For directions 0 and 1 with flag set, x keeps it;
            // otherwise y keeps it. For example, flag true, direction 2 and jitter 7 give offsetX
            // 0 and offsetY 7. With flag false both stay 0.
            if ((unit.direction == 0 || unit.direction == 1) && flag)
            {
                offsetY = 0;
            } else
            {
                offsetX = 0;
            }
            if (unit.target != null)
            {
                // Only tier 1 targets get an impact effect and callback: status 0 uses effect 11
                // with onHit, status 2 uses effect 12 with onStatusHit, and any other status gets
                // neither.
                if (unit.target.tier == 1)
                {
                    if (unit.status == 0)
                    {
                        EffectList.addPending(unit.target.posX + offsetX, (unit.target.posY - 10) + offsetY, 11);
                        ((Event) unit.target).onHit();
                    } else
                    if (unit.status == 2)
                    {
                        EffectList.addPending(unit.target.posX + offsetX, (unit.target.posY - 10) + offsetY, 12);
                        ((Event) unit.target).onStatusHit();
                    }
                }
                // Every non-null target is marked with hitState 2, whatever its tier.
                unit.target.hitState = 2;
            }
            // This branch and the text below read unit.target without a null check, so they need a
            // target at count 13.
            if (side == 0)
            {
                EffectList.addActive(unit.target.posX - 10 + offsetX, (unit.target.posY - 25) + offsetY, 14);
                EffectList.addActive(unit.target.posX + 10 + offsetX, (unit.target.posY - 25) + offsetY, 14);
                EffectList.addActive(unit.target.posX + offsetX, ((unit.target.posY - 25) - 10) + offsetY, 14);
            }
            // Damage of 0 or 2000000 shows no number. Otherwise the integer quotient is shown:
            // damage 250 with multiplier 10 shows 25. A multiplier of 0 throws ArithmeticException
            // here.
            if (unit.damage != 0 && unit.damage != 2000000)
            {
                GameScreen screen = GameCanvas.mainMenu;
                char[] encoded = ("").toCharArray();
                encoded[0] ^= 0x395f;
                StringBuffer builder = new StringBuffer(StringDecoder.decode(encoded, 18314 << 16 | 18027));
                String text = new StringBuffer(String.valueOf(unit.damage / multiplier)).toString();
                // The text floats 15 px above the target.
                screen.addFloatingText(builder.append(text).toString(), 0, unit.target.posX, unit.target.posY - 15, -1, -2);
            }
            // A nonzero status is used as an index into MessageEntry.messages only when it is in
            // bounds, so out-of-range codes show nothing.
            if (unit.status != 0 && unit.status < MessageEntry.messages.length)
            {
                GameCanvas.mainMenu.addFloatingText(MessageEntry.messages[unit.status], 0, unit.target.posX, unit.target.posY - 15, 2, -2);
            }
        }
    }

    /**
     * Phases run from 15 downward: 15 ends the action, 13 and 14 give layer 5 and actorState 7, 11
     * and 12 give actorState 6, 9 and 10 give layer 4 and actorState 5, and counts 0 to 8 spawn
     * effects and end on actorState 4.
     */
    public static void animateAura(Unit unit)
    {
        if (unit.state == 15)
        {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
            return;
        }
        if (unit.state == 14 || unit.state == 13)
        {
            unit.layer = 5;
            unit.actorState = 7;
            return;
        }
        if (unit.state == 12 || unit.state == 11)
        {
            unit.layer = 5;
            unit.actorState = 6;
            return;
        }
        if (unit.state == 10 || unit.state == 9)
        {
            unit.layer = 4;
            unit.actorState = 5;
            return;
        }
        // Among counts 0 to 8 this fires at 0 and 5.
        if (unit.state % 5 == 0)
        {
            EffectList.addPending(unit.posX + auraOffsetX[unit.direction], unit.posY + auraOffsetY[unit.direction], 16);
        }
        // Fires at 0 and 7. The four sparks sit 30 - state px from the aura point, so they are 30
        // px away at count 0 and 23 px away at count 7.
        if (unit.state % 7 == 0)
        {
            EffectList.addActive((unit.posX + auraOffsetX[unit.direction] + 30) - unit.state, unit.posY + auraOffsetY[unit.direction], 17);
            EffectList.addActive((unit.posX + auraOffsetX[unit.direction] - 30) + unit.state, unit.posY + auraOffsetY[unit.direction], 17);
            EffectList.addActive(unit.posX + auraOffsetX[unit.direction], (unit.posY + auraOffsetY[unit.direction] + 30) - unit.state, 17);
            EffectList.addActive(unit.posX + auraOffsetX[unit.direction], (unit.posY + auraOffsetY[unit.direction] - 30) + unit.state, 17);
        }
        unit.layer = 4;
        unit.actorState = 4;
    }

    /**
     * 16 ends the action, 14 and 15 give layer 5 and actorState 7, 12 and 13 give actorState 6, 10
     * and 11 give layer 4 and actorState 5. Counts 0 to 3 queue pending bolt points, 4 to 7 add
     * active ones, and 8 and 9 spawn nothing. Only counts below 8 index the bolt tables, which
     * keeps the index within their eight entries.
     */
    public static void animateBolt(Unit unit)
    {
        if (unit.state == 16)
        {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
            return;
        }
        if (unit.state >= 14 && unit.state < 16)
        {
            unit.layer = 5;
            unit.actorState = 7;
            return;
        }
        if (unit.state == 13 || unit.state == 12)
        {
            unit.layer = 5;
            unit.actorState = 6;
            return;
        }
        if (unit.state == 11 || unit.state == 10)
        {
            unit.layer = 4;
            unit.actorState = 5;
            return;
        }
        if (unit.state < 4)
        {
            EffectList.addPending(unit.posX + boltOffsetX[unit.state], (unit.posY - 10) + boltOffsetY[unit.state], 15);
        } else
        if (unit.state < 8)
        {
            EffectList.addActive(unit.posX + boltOffsetX[unit.state], (unit.posY - 10) + boltOffsetY[unit.state], 15);
        }
        unit.layer = 4;
        unit.actorState = 4;
    }

    /**
     * 8 ends the action, 6 and 7 give layer 5 and actorState 7, 4 and 5 give actorState 6, 2 and 3
     * give layer 4 and actorState 5, and 0 and 1 give layer 4 and actorState 4; no effects are
     * spawned.
     */
    public static void animateIdle(Unit unit)
    {
        if (unit.state == 8)
        {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
            return;
        }
        if (unit.state >= 6 && unit.state < 8)
        {
            unit.layer = 5;
            unit.actorState = 7;
            return;
        }
        if (unit.state == 5 || unit.state == 4)
        {
            unit.layer = 5;
            unit.actorState = 6;
            return;
        }
        if (unit.state == 3 || unit.state == 2)
        {
            unit.layer = 4;
            unit.actorState = 5;
        } else
        {
            unit.layer = 4;
            unit.actorState = 4;
            return;
        }
    }

    /**
     * Uses the same count-to-phase mapping as animateIdle.
     */
    public static void animateHit(Unit unit)
    {
        if (unit.state == 8)
        {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
            return;
        }
        if (unit.state == 7 || unit.state == 6)
        {
            unit.layer = 5;
            unit.actorState = 7;
            return;
        }
        if (unit.state == 5 || unit.state == 4)
        {
            unit.layer = 5;
            unit.actorState = 6;
            return;
        }
        if (unit.state == 3 || unit.state == 2)
        {
            unit.layer = 4;
            unit.actorState = 5;
        } else
        {
            unit.layer = 4;
            unit.actorState = 4;
            return;
        }
    }

    /**
     * Nulls every table; afterwards animateAura, animateBolt and the hit spawning in animateAttack
     * throw NullPointerException until cinitclone runs again.
     */
    public static void clears()
    {
        frameSteps = null;
        tableB = null;
        tableC = null;
        tableD = null;
        tableE = null;
        auraOffsetX = null;
        auraOffsetY = null;
        hitOffsetX = null;
        hitOffsetY = null;
        boltOffsetX = null;
        boltOffsetY = null;
    }

    static
    {
        // Registers the class with Static under 67 before the tables are filled once at class
        // load.
        Static.regClass(67);
        cinitclone();
    }
}
