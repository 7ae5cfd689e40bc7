/*
 * Plays an attack animation frame by frame. On state 13 it resolves the hit on the unit's own
 * target. It then shows feedback on each sprite in the targets vector: in effect mode as active
 * effects and floating numbers, in label mode as queued FloatText objects. The constructor fixes
 * the mode, and addItems replaces the target list before that frame. Each call advances unit.state
 * by one.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class DamageTextEffect extends AnimationBase {
    /**
     * Picks the FloatText path over the effect path when state 13 is reached.
     */
    private boolean labelMode = false;
    /**
     * Holds Sprite objects; addItems stores the caller's vector itself.
     */
    private Vector targets = new Vector();

    public DamageTextEffect(boolean label) {
        labelMode = label;
    }

    public final void addItems(Vector nextTargets) {
        targets = nextTargets;
    }

    public final void resetState(Unit unit) {
        // Layer 4 is set on every call, whatever the state.
        unit.layer = 4;
        animateAttack(unit, 0);

        // 第 13 帧结算
        if (unit.state == 13) {
            Random rand = new Random(System.currentTimeMillis());
            // nextInt can be negative, so the remainder falls in -19..19; for example -47 % 20
            // gives -7.
            int xoff = rand.nextInt() % 20;
            int yoff = xoff;
            // 方向 0、1 只做横向抖动，其余只做纵向抖动
            if (unit.direction == 0 || unit.direction == 1) {
                yoff = 0;
            } else {
                xoff = 0;
            }

            if (unit.target != null) {
                // Only tier-1 targets with status 0 or 2 get the effect and callback, each shifted
                // by the random offset.
                if (unit.target.tier == 1) {
                    if (unit.status == 0) {
                        EffectList.addPending(unit.target.posX + xoff, unit.target.posY - 10 + yoff, 11);
                        ((Event) unit.target).onHit();
                    } else if (unit.status == 2) {
                        EffectList.addPending(unit.target.posX + xoff, unit.target.posY - 10 + yoff, 12);
                        ((Event) unit.target).onStatusHit();
                    }
                }
                unit.target.hitState = 2;
            }

            // Both branches cast each element to Sprite, so the targets vector must hold only
            // sprites.
            if (!labelMode) {
                // 在每个目标上播放特效并显示数值
                for (int i = 0; i < targets.size(); ++i) {
                    Sprite sprite = (Sprite)targets.elementAt(i);
                    // Three copies of effect 14 ring each sprite: 10 pixels left, 10 pixels right
                    // (both 25 up), and one centred 35 up.
                    EffectList.addActive(sprite.posX - 10 + xoff, sprite.posY - 25 + yoff, 14);
                    EffectList.addActive(sprite.posX + 10 + xoff, sprite.posY - 25 + yoff, 14);
                    EffectList.addActive(sprite.posX + xoff, sprite.posY - 25 - 10 + yoff, 14);
                    if (unit.damage != 0 && unit.damage != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x7f36;
                        GameCanvas.mainMenu.addFloatingText(new StringBuffer(StringDecoder.decode(cs, 17074 << 16 | 0x4d69)).append(unit.damage).toString(), 0, sprite.posX,
                                sprite.posY - 15, -1, -2);
                    }
                    if (unit.status != 0 && unit.status < MessageEntry.messages.length) {
                        GameCanvas.mainMenu.addFloatingText(MessageEntry.messages[unit.status], 0, sprite.posX, sprite.posY - 15, 2, -2);
                    }
                }
            } else {
                // 以浮动文字显示
                for (int i = 0; i < targets.size(); ++i) {
                    Sprite sprite = (Sprite)targets.elementAt(i);
                    // The text starts 37 pixels below the unit and takes the sprite as a target;
                    // lines[0] gets damage and lines[1] the status message, each left unset when
                    // its check fails.
                    FloatText floatText = new FloatText(unit.posX, unit.posY + 37, sprite, 1, true);
                    if (unit.damage != 0 && unit.damage != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x30cc;
                        floatText.lines[0] = new StringBuffer(StringDecoder.decode(cs, 2407 << 16 | 0x1e96)).append(unit.damage).toString();
                    }
                    if (unit.status != 0 && unit.status < MessageEntry.messages.length) {
                        floatText.lines[1] = MessageEntry.messages[unit.status];
                    }
                    // This path queues into pendingEffects, while the other path adds active
                    // effects.
                    EffectList.pendingEffects.addElement(floatText);
                }
            }
        }
        // 下一条继续
        ++unit.state;
    }

    public final void onAttach(Event evt) {
    }

}
