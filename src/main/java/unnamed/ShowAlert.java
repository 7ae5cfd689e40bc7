package unnamed;

public final class ShowAlert implements Action {

    ShowAlert(Object owner) {
    }

    public final void run() {
        // the message text is stored encoded and decoded on use
        char[] chars = "".toCharArray();
        chars[26] ^= 0x185;
        GameCanvas.showText(StringDecoderA.decode(chars, 0x3da20f44));
    }
}
