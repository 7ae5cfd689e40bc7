/*
 * Advances a unit's action by one frame per resetState call. Each state maps to a draw layer and
 * an actor pose. On state 3 it resolves the hit on the target with effects and floating text.
 * Every call that gets past the idle check ends by incrementing unit.state, so the pose and the
 * hit step depend only on how many calls have run since the action began.
 */
package unnamed;

/**
 * 按帧切换动作，并在第 3 帧结算目标。
 */
public final class AnimationStateEffect extends AnimationBase {
    public final void onAttach(Event evt) {
    }

    public final void resetState(Unit unit) {
        super.resetState(unit);
        // An action of zero means the unit is idle, so the pose and the state counter stay
        // untouched.
        if (unit.action == 0) return;

        // The reset is followed by the final increment, so state 8 becomes 0 and then 1 with
        // action 0, and the next call returns early.
        if (unit.state == 8) {
            // 动作结束，复位
            unit.action = 0;
            unit.state = 0;
            unit.actorState = 0;
        } else if (unit.state == 7 || unit.state == 6) {
            unit.layer = 5;
            unit.actorState = 7;
        } else if (unit.state == 5 || unit.state == 4) {
            unit.layer = 5;
            unit.actorState = 6;
        } else if (unit.state == 3 || unit.state == 2) {
            unit.layer = 4;
            unit.actorState = 5;
        } else {
            unit.layer = 4;
            unit.actorState = 4;
        }

        if (unit.state == 3 && unit.target != null) {
            // Only tier-1 targets get an effect and callback, and only for status 0 or 2; every
            // target is still marked hitState 2.
            if (unit.target.tier == 1) {
                if (unit.status == 0) {
                    EffectList.addPending(unit.target.posX, unit.target.posY - 10, 11);
                    ((Event) unit.target).onHit();
                } else if (unit.status == 2) {
                    EffectList.addPending(unit.target.posX, unit.target.posY - 10, 12);
                    ((Event) unit.target).onStatusHit();
                }
            }

            unit.target.hitState = 2;
            // 显示数值
            if (unit.damage != 0 && unit.damage != 2000000) {
                char[] cs = "".toCharArray();
                cs[0] ^= 0x593a;
                GameCanvas.mainMenu.addFloatingText(new StringBuffer(StringDecoder.decode(cs, 19605 << 16 | 0x5129)).append(unit.damage).toString(), 0, unit.target.posX,
                        unit.target.posY - 15, -1, -2);
                EffectList.addPending(unit.target.posX, unit.target.posY - 20, 15);
            }
            // The bound check skips status codes outside MessageEntry.messages.
            if (unit.status != 0 && unit.status < MessageEntry.messages.length) {
                GameCanvas.mainMenu.addFloatingText(MessageEntry.messages[unit.status], 0, unit.target.posX, unit.target.posY - 15, 2, -2);
            }
        }
        // 下一条继续
        ++unit.state;
    }
}
