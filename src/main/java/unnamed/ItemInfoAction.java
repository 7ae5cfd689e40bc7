/*
 * Builds a multi-line description of a building item and shows it in a popup over the item's grid
 * cell. The text joins the wrapped name, the wrapped description and a wrapped price line. That
 * price line ends in one of two suffixes chosen by the item's currency.
 */
package unnamed;

public final class ItemInfoAction implements Action
{

    ItemInfoAction(ItemMenuScreen itemmenuscreen, BuildingItem buildingitem, int i)
    {
        screen = itemmenuscreen;
        item = buildingitem;
        slot = i;
    }

    public final void run()
    {
        String s = item.name;
        char ac[] = "".toCharArray();
        ac[0] ^= 0x4add;
        // Each section is wrapped on its own by GameUnit.wrapLines and appended in order: name,
        // description, then price.
        StringBuffer stringbuffer = new StringBuffer(String.valueOf(GameUnit.wrapLines(s, StringDecoderA.decode(ac, 9859 << 16 | 0x3bfa))));
        String s3 = item.description;
        char ac4[] = "".toCharArray();
        ac4[0] ^= 0x6815;
        StringBuffer stringbuffer2 = stringbuffer.append(GameUnit.wrapLines(s3, StringDecoderA.decode(ac4, 6266 << 16 | 0x3a59)));
        char ac5[] = "".toCharArray();
        ac5[1] ^= 0x1386;
        StringBuffer stringbuffer1 = new StringBuffer(StringDecoderA.decode(ac5, 15461 << 16 | 0x426f)).append(item.price);
        String s2;
        // Currency 0 picks the first suffix, and any other value, not only 1, picks the second.
        if(item.currency == 0)
        {
            char ac1[] = "".toCharArray();
            ac1[2] ^= 0x661e;
            s2 = StringDecoderA.decode(ac1, 4176 << 16 | 0x3439);
        } else
        {
            char ac2[] = "".toCharArray();
            ac2[0] ^= 0x71bc;
            s2 = StringDecoderA.decode(ac2, 28766 << 16 | 0x4940);
        }
        String s1 = s2;
        s1 = stringbuffer1.append(s1).toString();
        char ac3[] = "".toCharArray();
        ac3[0] ^= 0x6025;
        s1 = stringbuffer2.append(GameUnit.wrapLines(s1, StringDecoderA.decode(ac3, 15372 << 16 | 0x25a9))).toString();
        // The popup offset follows the slot's grid cell at 18 pixels each. For example, slot 5
        // with 3 columns gives x = 2 * 18 = 36 and y = 1 * 18 = 18.
        ItemMenuScreen.openPopup(screen, s1, slot % screen.columns * 18, slot / screen.columns * 18);
    }

    private ItemMenuScreen screen;
    private final BuildingItem item;
    private final int slot;
}
