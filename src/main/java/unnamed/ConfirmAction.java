/*
 * Compares the stored input with a decoded string: on a match it opens the player menu for the
 * stored code; otherwise it shows an options dialog offering a UrlOpener for the input and an
 * ErrorAction.
 */
package unnamed;

public final class ConfirmAction implements Action {

    public final void run() {
        String value = input;
        char[] compareChars = "".toCharArray();
        compareChars[0] ^= 0x3e9;
        if (!value.equals(AesKeyWorker.decryptString(compareChars, 0x74616c2c))) {
            char[] promptChars = "".toCharArray();
            promptChars[5] ^= 0x15f1;
            GameCanvas.showOptionsDialog(AesKeyWorker.decryptString(promptChars, 0x2f3434e2), new UrlOpener(this, input), new ErrorAction(this));
        } else
            screen.showPlayerMenu(code);
    }

    ConfirmAction(GameScreen gamescreen, String s, String s1) {
        screen = gamescreen;
        input = s;
        code = s1;
    }

    private GameScreen screen;
    private final String input;
    private final String code;
}
