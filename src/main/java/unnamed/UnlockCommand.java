/*
 * Opens the page items for the skill slot under the cursor when its level in Unit.levels is above
 * zero, passing force through. A level of zero or less shows a message instead.
 */
package unnamed;

public final class UnlockCommand implements Action {
    private MenuScreen owner;
    private final boolean force;

    UnlockCommand(MenuScreen mscreen, boolean force) {
        this.owner = mscreen;
        this.force = force;
    }

    public final void run() {
        if(Unit.levels[this.owner.cursor] > 0) {
            this.owner.addPageItems(this.owner.cursor, this.force);
        } else {
            char[] cs = "".toCharArray();
            cs[19] ^= 0x3ca6;
            GameCanvas.showText(StringDecoder.decode(cs, 21396 << 16 | 0x45fe));
        }
    }
}
