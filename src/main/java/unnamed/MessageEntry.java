/*
 * Holds a message code, kind and slot, plus a static table of five texts indexed by kind, with
 * kind 0 as the empty entry. showMessage turns a positive kind into floating text on the main menu
 * at the given position.
 */
package unnamed;

public final class MessageEntry {

    public int code;
    public byte kind;
    public int slot = -1;
    public static String[] messages;

    public static void cinitclone() {
        String[] texts = new String[5];
        texts[0] = "";
        char[] chars = "".toCharArray();
        chars[0] ^= 19333;
        texts[1] = StringDecoder.decode(chars, 1142 << 16 | 0x19DB);
        char[] chars1 = "".toCharArray();
        chars1[7] ^= 30299;
        texts[2] = StringDecoder.decode(chars1, 21341 << 16 | 0x21D9);
        char[] chars2 = "".toCharArray();
        chars2[3] ^= 31100;
        texts[3] = StringDecoder.decode(chars2, 3613 << 16 | 0x7E90);
        char[] chars3 = "".toCharArray();
        chars3[1] ^= 7274;
        texts[4] = StringDecoder.decode(chars3, 29436 << 16 | 0x5F4F);
        MessageEntry.messages = texts;
    }

    public MessageEntry(int code, byte kind) {
        this.code = code;
        this.kind = kind;
    }

    public MessageEntry() {
    }

    public static void showMessage(byte kind, int x, int y) {
        // Only positive kinds show text, so entry 0 is never displayed; kind has to stay below 5,
        // the table length.
        if (kind > 0) {
            String text = messages[kind];
            GameCanvas.mainMenu.addFloatingText(text, 0, x, y, 1, -2);
        }

    }

    /**
     * Frees the text table; showMessage needs cinitclone to run again afterwards.
     */
    public static void clears() {
        messages = null;
    }

    static {
        Static.regClass(99);
        cinitclone();
    }
}
