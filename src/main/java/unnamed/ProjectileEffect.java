/*
 * Drives a ranged attack animation that acts on state 9. In mode 0 it spawns one projectile per
 * shot, then rewinds the state so state 9 repeats until the shot count cached by getLevel is
 * reached. Otherwise it queues a FloatText with damage and status. Static tables supply per-shot
 * position offsets and per-direction values passed to spawnProjectile. setLevel and then getLevel
 * must run before firing, or frames stays 1.
 */
package unnamed;

/**
 * 箭矢处理。
 *
 */
public final class ProjectileEffect extends AnimationBase {
    static {
        Static.regClass(90);
        cinitclone();
    }

    /**
     * X offset added to the shot position per step: 20 for steps 1, 2 and 5–8, else 0.
     */
    private static byte[] delayFrames;
    /**
     * Y offset per step: 20 for steps 3–8, else 0; so step 1 fires at (20,0), step 3 at (0,20) and
     * step 5 at (20,20).
     */
    private static byte[] delayOffsets;

    /**
     * Index into AnimationBase.frameSteps, set by setLevel.
     */
    private int frameIndex;
    /**
     * Shot count per volley and the damage divisor; it starts at 1 and only getLevel changes it.
     */
    private byte frames = 1;
    /**
     * Shots fired in the current volley; indexes both offset tables and frameTable.
     */
    private byte step;

    /**
     * 按方向和发射序号索引的数据表。
     */
    public static short[][] frameTable;
    /**
     * Only the value 0 is assigned, and 0 selects the projectile branch.
     */
    private int mode = 0;

    /**
     * Called by the static initializer; must run again after clears before any shot is fired.
     */
    public static void cinitclone() {
        delayFrames = new byte[9];
        delayFrames[1] = 20;
        delayFrames[2] = 20;
        delayFrames[5] = 20;
        delayFrames[6] = 20;
        delayFrames[7] = 20;
        delayFrames[8] = 20;

        delayOffsets = new byte[9];
        delayOffsets[3] = 20;
        delayOffsets[4] = 20;
        delayOffsets[5] = 20;
        delayOffsets[6] = 20;
        delayOffsets[7] = 20;
        delayOffsets[8] = 20;

        frameTable = new short[4][];
        frameTable[0] = new short[]{};
        frameTable[1] = new short[]{};
        frameTable[2] = new short[]{};
        // Only row 3 has entries, twelve in all; rows 0 to 2 are empty.
        frameTable[3] = new short[]{
                0,
                135,
                225,
                0,
                135,
                225,
                0,
                135,
                225,
                135,
                225,
                225
        };
    }

    public ProjectileEffect(int level) {
        mode = 0;
    }

    public final void setLevel(int level) {
        frameIndex = level;
    }

    public final int getLevel() {
        // The value is narrowed to a byte and cached in frames as a side effect, so shot splitting
        // depends on this call.
        frames = (byte)AnimationBase.frameSteps[frameIndex];
        return AnimationBase.frameSteps[frameIndex];
    }

    public final void resetState(Unit unit) {
        super.resetState(unit);
        if (unit.action == 0) return;
        // Reaching state 16 restarts the next volley at step 0.
        if (unit.state == 16) {
            step = 0;
        }

        animateBolt(unit);

        if (unit.state == 9) {
            // Any exception while firing or building text is caught and ignored; the state still
            // advances.
            try {
                // Damage is split by integer division, e.g. 100 with 3 shots sends 33 each;
                // 2000000 passes whole.
                if (mode == 0) {
                    // 发射，伤害按发射次数均分
                    GameScreen.spawnProjectile(4, unit, unit.target,
                            unit.posX + AnimationBase.boltOffsetX[unit.direction] + delayFrames[step],
                            unit.posY + AnimationBase.boltOffsetY[unit.direction] + delayOffsets[step],
                            unit.damage == 2000000 ? unit.damage : unit.damage / frames,
                            unit.status,
                            frameTable[unit.direction][step]
                    );

                    ++step;
                    // Setting 8 makes the final increment land on 9 again, so with 3 shots the
                    // projectiles fire on three calls in a row with steps 0, 1 and 2.
                    if (step < frames) {
                        // 回到第 8 帧，继续下一发
                        unit.state = 8;
                    }
                } else {
                    // 以浮动文字显示
                    FloatText provider = new FloatText(unit.posX, unit.posY + 30, unit.target, 2, true);
                    // frameIndex 1–6 gives plain text; 0, negatives and 7 or more give emphasized
                    // text.
                    if (frameIndex > 0 && frameIndex < 7) {
                        provider.emphasized = false;
                    } else {
                        provider.emphasized = true;
                    }
                    if (unit.damage != 0 && unit.damage != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x3dc9;
                        provider.lines[0] = new StringBuffer(StringDecoderA.decode(cs, 131 << 16 | 0x636d)).append(unit.damage).toString();
                    }
                    if (unit.status != 0 && unit.status < MessageEntry.messages.length) {
                        provider.lines[1] = MessageEntry.messages[unit.status];
                    }
                    EffectList.pendingEffects.addElement(provider);
                }
            } catch (Exception ex) {
            }
        }
        // 下一条继续
        ++unit.state;
    }

    public final void onAttach(Event evt) {
    }

    /**
     * After this, the tables must be rebuilt with cinitclone before another effect fires.
     */
    public static void clears() {
        delayFrames = null;
        delayOffsets = null;
        frameTable = null;
    }
}
