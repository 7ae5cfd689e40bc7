/*
 * When run, this action asks the target screen to show a dialog of kind 1 with the stored name and
 * a decoded message.
 */
package unnamed;

public final class SelectAction2 implements Action {
    private GameScreen target;
    private final String name;

    SelectAction2(final GameScreen target, final String name) {
        this.target = target;
        this.name = name;
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[3] ^= 32219;
        GameScreen.showDialog(this.target, 1, this.name, StringDecoderA.decode(chars, 1651201396));
    }
}
