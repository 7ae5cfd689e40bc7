/*
 * Animation step for a unit using a skill. Each resetState call sets the unit's layer and
 * actorState from its current state, then advances state by one. At state 3 the targets given to
 * addItems are hit: without hitAll, through one GameScreen.spawnAttack per target; with hitAll,
 * through a HitEffect per target queued on EffectList.pendingEffects and carrying damage and
 * status labels. State 18 resets state, action and actorState to 0, and the final increment then
 * leaves state at 1.
 */
package unnamed;

import java.util.Vector;

public final class SkillEffect extends AnimationBase {
    private Vector targets;
    private boolean hitAll;

    public SkillEffect(boolean hitAll) {
        this.targets = new Vector();
        this.hitAll = hitAll;
    }

    public final void addItems(Vector targets) {
        // Keeps the caller's vector itself rather than a copy, so changes the caller makes before
        // state 3 are seen then.
        this.targets = targets;
    }

    public final void resetState(Unit unit) {

        unit.layer = 4;
        if (unit.state == 18) {
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
        } else if (unit.state >= 6 && unit.state < 18) {
            unit.layer = 5;
            unit.actorState = 7;
        } else {
            switch (unit.state) {
                case 5:
                case 4: {
                    unit.layer = 5;
                    unit.actorState = 6;
                    break;
                }
                case 3:
                case 2: {
                    unit.layer = 4;
                    unit.actorState = 5;
                    break;
                }
                default: {
                    unit.layer = 4;
                    unit.actorState = 4;
                    break;
                }
            }
        }

        if (unit.state == 3) {
            if (this.hitAll == false) {
                for (int i = 0; i < targets.size(); i++) {
                    // The hit starts from the unit's position shifted by tableD/tableE for its
                    // direction.
                    GameScreen.spawnAttack(5, unit, (Sprite) targets.elementAt(i),
                            unit.posX + AnimationBase.tableD[unit.direction], unit.posY + AnimationBase.tableE[unit.direction], unit.damage, unit.status);
                }
            } else {
                for (int i = 0; i < targets.size(); i++) {
                    Sprite target = (Sprite) targets.elementAt(i);

                    HitEffect effect = new HitEffect(unit.posX + AnimationBase.tableD[unit.direction], unit.posY + AnimationBase.tableE[unit.direction], unit, target, (byte) 4);

                    // A damage of 0 or 2000000 gets no number label.
                    if (unit.damage != 0 && unit.damage != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x4d8f;
                        effect.labels[0] = new StringBuffer(StringDecoderA.decode(cs, 5859 << 16 | 0x722a)).append(unit.damage).toString();
                    }
                    // status indexes MessageEntry.messages only when it is nonzero and below the
                    // table length; otherwise no status label is set.
                    if (unit.status != 0 && unit.status < MessageEntry.messages.length) {
                        effect.labels[1] = MessageEntry.messages[unit.status];
                    }

                    EffectList.pendingEffects.addElement(effect);
                }
            }
        }
        unit.state++;
    }

    public final void onAttach(Event event) {
    }
}
