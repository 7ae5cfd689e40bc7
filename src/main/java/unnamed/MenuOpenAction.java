/*
 * Shows a confirmation prompt with an OpenSkillCallback bound to this action; the constructor
 * ignores its owner.
 */
package unnamed;

/**
 * 弹出确认框。
 */
public final class MenuOpenAction implements Action {
    MenuOpenAction(ItemMenuScreen owner) { }

    public final void run() {
        char[] cs = ""
                .toCharArray();
        cs[19] ^= 0xe20;
        GameCanvas.showConfirm(StringDecoder.decode(cs, 11508 << 16 | 0x2d7),
                new OpenSkillCallback(this));
    }
}
