/*
 * Shows a popup at (80, 120) with the player name passed through GameUnit.wrapLines, but only when
 * the name is not empty.
 */
package unnamed;

/**
 * Popup showing current player name.
 */
public final class NameNotifier implements Action {
    private MenuScreen screen;

    NameNotifier(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (!MenuScreen.font.playerName.equals("")) {
            String playerName = MenuScreen.font.playerName;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x59e2;
            MenuScreen.showPopupAt(this.screen, GameUnit.wrapLines(playerName, AesKeyWorker.decryptString(cs, 26698 << 16 | 0x4a20)), 80, 120);
        }
    }
}
