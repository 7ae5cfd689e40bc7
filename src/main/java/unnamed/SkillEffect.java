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
        this.targets = targets;
    }

    public final void resetState(Unit unit) {

        unit.state = 4;
        if (unit.attackTick == 18) {
            unit.action = 0;
            unit.attackTick = 0;
            unit.pose = 0;
        } else if (unit.attackTick >= 6 && unit.attackTick < 18) {
            unit.state = 5;
            unit.pose = 7;
        } else {
            switch (unit.attackTick) {
                case 5:
                case 4: {
                    unit.state = 5;
                    unit.pose = 6;
                    break;
                }
                case 3:
                case 2: {
                    unit.state = 4;
                    unit.pose = 5;
                    break;
                }
                default: {
                    unit.state = 4;
                    unit.pose = 4;
                    break;
                }
            }
        }

        if (unit.attackTick == 3) {
            if (this.hitAll == false) {
                for (int i = 0; i < targets.size(); i++) {
                    GameScreen.spawnAttack(5, unit, (Sprite) targets.elementAt(i),
                            unit.posX + AnimationBase.tableD[unit.direction], unit.posY + AnimationBase.tableE[unit.direction], unit.damage, unit.messageId);
                }
            } else {
                for (int i = 0; i < targets.size(); i++) {
                    Sprite target = (Sprite) targets.elementAt(i);

                    HitEffect effect = new HitEffect(unit.posX + AnimationBase.tableD[unit.direction], unit.posY + AnimationBase.tableE[unit.direction], unit, target, (byte) 4);

                    if (unit.damage != 0 && unit.damage != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x4d8f;
                        effect.labels[0] = new StringBuffer(StringDecoderA.decode(cs, 5859 << 16 | 0x722a)).append(unit.damage).toString();
                    }
                    if (unit.messageId != 0 && unit.messageId < MessageEntry.messages.length) {
                        effect.labels[1] = MessageEntry.messages[unit.messageId];
                    }

                    EffectList.pendingEffects.addElement(effect);
                }
            }
        }
        unit.attackTick++;
    }

    public final void onAttach(Event event) {
    }
}
