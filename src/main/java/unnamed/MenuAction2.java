/*
 * When run, shows the shared progress screen with a callback that carries this menu id, then makes
 * that screen the active overlay.
 */
package unnamed;

public final class MenuAction2 implements Action {
    private final int menuId;

    MenuAction2(ItemMenuScreen screen, int menuId) {
        this.menuId = menuId;
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[0] ^= 0x2f2c;
        GameCanvas.progressScreen.show(StringDecoder.decode(chars, 21011 << 16 | 0x452b), new ProgressCallback(this, this.menuId), 3, 10, true);
        GameCanvas.activeOverlay = GameCanvas.progressScreen;
    }
}
