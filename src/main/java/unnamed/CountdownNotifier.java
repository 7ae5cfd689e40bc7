/*
 * When a countdown is set on MenuScreen.font, shows a popup at (80, 120) built from the
 * countdown's text and the time left, each passed through GameUnit.wrapLines together with a
 * decoded string.
 */
package unnamed;

/**
 * Popup showing countdown timer state.
 */
public final class CountdownNotifier implements Action {
    private MenuScreen screen;

    CountdownNotifier(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // With no countdown set, run shows nothing.
        if (MenuScreen.font.countdown != null) {
            String label = MenuScreen.font.countdown.text;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x7145;
            StringBuffer text = new StringBuffer(String.valueOf(GameUnit.wrapLines(label, StringDecoderA.decryptString(cs, 3052 << 16 | 0x1011))));
            char[] cs1 = "".toCharArray();
            cs1[8] ^= 0x617b;
            // Time left is duration minus the whole minutes elapsed since startTime: started
            // 300000 ms ago with a duration of 30 gives 30 - 5 = 25, while 119999 ms counts as
            // only 1 minute.
            StringBuffer remaining = new StringBuffer(StringDecoderA.decryptString(cs1, 11756 << 16 | 0x3740))
                    .append(MenuScreen.font.countdown.duration - (System.currentTimeMillis() - MenuScreen.font.countdown.startTime) / 60000L);
            char[] cs2 = "".toCharArray();
            cs2[1] ^= 0x7f6b;
            String remainingText = remaining.append(StringDecoderA.decryptString(cs2, 23157 << 16 | 0x7d74)).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x3bf5;
            MenuScreen.showPopupAt(this.screen, text.append(GameUnit.wrapLines(remainingText, StringDecoderA.decryptString(cs3, 29234 << 16 | 0x3409))).toString(), 80, 120);
        }
    }
}
