/*
 * When run, this action asks the target screen to show a dialog of kind 0 with the stored name and
 * a decoded message.
 */
package unnamed;

public final class ClearSelectAction implements Action {
    private GameScreen target;
    private final String name;

    ClearSelectAction(final GameScreen target, final String name) {
        this.target = target;
        this.name = name;
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[4] ^= 5688;
        GameScreen.showDialog(this.target, 0, this.name, StringDecoderA.decode(chars, 1435917127));
    }
}
