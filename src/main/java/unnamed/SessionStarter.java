package unnamed;

/**
 * Refreshes the main menu panel selection and installs a new ticker item.
 */
public final class SessionStarter implements Action {
    final MenuScreen screen;

    SessionStarter(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.clampScroll2();
        GameCanvas.mainMenu.renderer.select(GameCanvas.mainMenu.state.index);
        char[] cs = "".toCharArray();
        cs[6] ^= 0x52c1;
        this.screen.firstItem = new MenuItem(AesKeyWorker.decryptString(cs, 15374 << 16 | 0x4476), new SessionStartAction(this));
    }
}
