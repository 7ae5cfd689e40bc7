/*
 * Requests an upgrade of the skill slot under the cursor. It is refused with a message while
 * player.buffTwoActive is 0, or when skillPoints fall below the LookupTables.getFlag cost for the
 * slot's current level. Otherwise it sends requestUpgrade and shows an alert.
 */
package unnamed;

public final class UpgradeCommand implements Action {
    private MenuScreen owner;

    UpgradeCommand(MenuScreen mscreen) {
        this.owner = mscreen;
    }

    public final void run() {
        if(GameCanvas.mainMenu.player.buffTwoActive == 0) {
            char[] cs = "".toCharArray();
            cs[21] ^= 0x6c86;
            GameCanvas.showText(StringDecoderA.decode(cs, 29274 << 16 | 0x1790));
        } else if(GameCanvas.mainMenu.player.skillPoints < LookupTables.getFlag(this.owner.cursor, Unit.levels[this.owner.cursor])) {
            char[] cs = "".toCharArray();
            cs[7] ^= 0x365b;
            GameCanvas.showText(StringDecoderA.decode(cs, 6144 << 16 | 0x61d6));
        } else {
            Network.getInstance().requestUpgrade(this.owner.cursor);
            char[] cs = "".toCharArray();
            cs[7] ^= 0x2c3b;
            GameCanvas.showAlert(StringDecoderA.decode(cs, 8903 << 16 | 0x32ec), true);
        }

    }
}
