/*
 * Shows a popup beside one item slot of a grid menu, built from decrypted separators, the item's
 * prefix and text and, for non-zero kinds, the minutes remaining. The popup is placed at the
 * slot's cell position; an empty info.text shows nothing.
 */
package unnamed;

public final class SlotLabelPainter implements Action
{
    private MenuScreen container;
    private final ItemInfo info;
    private final int slotIndex;

    SlotLabelPainter(MenuScreen container, ItemInfo info, int slotIndex)
    {
        this.container = container;
        this.info = info;
        this.slotIndex = slotIndex;
    }

    public final void run()
    {
        if (!this.info.text.equals(""))
        {
            // Kind 0 shows prefix, a separator and suffix as one wrapped block, followed by the
            // wrapped text.
            if (this.info.kind == 0)
            {
                MenuScreen menu = this.container;
                char[] encoded = ("").toCharArray();
                encoded[1] ^= 0x749e;
                String key = (new StringBuffer(String.valueOf(this.info.prefix))).append(AesKeyWorker.decryptString(encoded, 7753 << 16 | 0x77dd)).append(this.info.suffix).toString();
                char[] encoded1 = ("").toCharArray();
                encoded1[0] ^= 0x6fc2;
                StringBuffer builder = new StringBuffer(String.valueOf(GameUnit.wrapLines(key, AesKeyWorker.decryptString(encoded1, 30418 << 16 | 14383))));
                String text = this.info.text;
                char[] encoded2 = ("").toCharArray();
                encoded2[0] ^= 0xae6;
                StringBuffer builder1 = builder.append(GameUnit.wrapLines(text, AesKeyWorker.decryptString(encoded2, 13597 << 16 | 31850)));
                // Cells are 18 px square, with columns per row. For example, 5 columns and
                // slotIndex 7 give x 36 and y 18.
                int x = this.slotIndex % this.container.columns * 18;
                int y = this.slotIndex / this.container.columns * 18;
                MenuScreen.showPopupAt(menu, builder1.toString(), x, y);
                return;
            }
            // Remaining minutes are the duration minus the whole minutes elapsed since startTime.
            // For example, duration 30 and 125000 ms elapsed give 30 - 2 = 28. The value can go
            // negative once the duration has passed.
            long remaining = this.info.duration - (System.currentTimeMillis() - this.info.startTime) / 60000L;
            char[] encoded = ("").toCharArray();
            encoded[0] ^= 0x311b;
            StringBuffer builder = new StringBuffer(String.valueOf(GameUnit.wrapLines(this.info.prefix, AesKeyWorker.decryptString(encoded, 2884 << 16 | 1336))));
            String text = this.info.text;
            char[] encoded1 = ("").toCharArray();
            encoded1[0] ^= 0x56c6;
            StringBuffer builder1 = builder.append(GameUnit.wrapLines(text, AesKeyWorker.decryptString(encoded1, 21663 << 16 | 6102)));
            char[] encoded2 = ("").toCharArray();
            encoded2[3] ^= 0x78b1;
            // The remaining minutes sit between two decrypted pieces, and the result is wrapped
            // and appended as a third block after the prefix and text.
            StringBuffer builder2 = new StringBuffer(AesKeyWorker.decryptString(encoded2, 8748 << 16 | 22654)).append(remaining);
            char[] encoded3 = ("").toCharArray();
            encoded3[1] ^= 0x3865;
            String key = builder2.append(AesKeyWorker.decryptString(encoded3, 5163 << 16 | 13129)).toString();
            char[] encoded4 = ("").toCharArray();
            encoded4[0] ^= 0x7f0;
            StringBuffer builder3 = builder1.append(GameUnit.wrapLines(key, AesKeyWorker.decryptString(encoded4, 15657 << 16 | 6399)));
            int x = this.slotIndex % this.container.columns * 18;
            int y = this.slotIndex / this.container.columns * 18;
            MenuScreen.showPopupAt(this.container, builder3.toString(), x, y);
        }
    }
}
