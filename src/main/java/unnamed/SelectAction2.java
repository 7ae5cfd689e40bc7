package unnamed;

public final class SelectAction2 implements Action {
    private GameScreen target;
    private final String name;

    SelectAction2(final GameScreen target, final String name) {
        this.target = target;
        this.name = name;
    }

    public final void run() {
        GameScreen screen = this.target;
        String dialogName = this.name;
        char[] chars = "".toCharArray();
        chars[3] ^= 32219;
        GameScreen.showDialog(screen, 1, dialogName, StringDecoderA.decode(chars, 1651201396));
    }
}
