package unnamed;

public final class ClearSelectAction implements Action {
    private GameScreen target;
    private final String name;

    ClearSelectAction(final GameScreen target, final String name) {
        this.target = target;
        this.name = name;
    }

    public final void run() {
        GameScreen screen = this.target;
        String dialogName = this.name;
        char[] chars = "".toCharArray();
        chars[4] ^= 5688;
        GameScreen.showDialog(screen, 0, dialogName, StringDecoderA.decode(chars, 1435917127));
    }
}
