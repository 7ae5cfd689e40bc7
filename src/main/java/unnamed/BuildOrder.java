/*
 * Checks whether the player can afford a typed build quantity and, if so, asks for confirmation
 * before queueing it. run reads the count from the progress screen's input field, rejects
 * negatives, and compares price times count against gold or gems depending on the item's currency.
 * If the player cannot pay, a popup opens at the selected grid cell. Otherwise a confirm dialog is
 * shown whose accepted action is a QueueTask built from this order's fields.
 */
package unnamed;

public final class BuildOrder implements Action
{

    BuildOrder(ListSlotClickHandler listslotclickhandler, BuildingItem buildingitem, BuildingItem buildingitem1, int i)
    {
        handler = listslotclickhandler;
        item = buildingitem;
        target = buildingitem1;
        count = i;
    }

    public final void run()
    {
        try
        {
            // Any parse failure, such as empty or non-numeric text, falls through to the catch
            // block and its error text.
            int i = Integer.parseInt(GameCanvas.progressScreen.input.getText());
            // A negative count ends silently with no message, while zero passes through to the
            // cost check.
            if(i < 0)
                return;
            // Currency 0 is paid in gold and currency 1 in gems. For example, with price 50 and
            // count 3 the cost is 150, which fails against 100 gold. Any other currency value
            // skips this check.
            if(item.currency == 0 && item.price * i > GameCanvas.mainMenu.player.gold || item.currency == 1 && item.price * i > GameCanvas.mainMenu.player.gems)
            {
                ItemMenuScreen frame = handler.frame;
                char ac[] = "".toCharArray();
                ac[5] ^= 0x5114;
                // The popup sits over the selected cell, 18 pixels per cell. With selected 7 and 4
                // columns it opens at x = 3 * 18 = 54 and y = 1 * 18 = 18.
                ItemMenuScreen.openPopup(frame, StringDecoderA.decode(ac, 11815 << 16 | 0x253e), handler.frame.selected % handler.frame.columns * 18, handler.frame.selected / handler.frame.columns * 18);
                return;
            }
            char ac1[] = "".toCharArray();
            ac1[2] ^= 0xd64;
            StringBuffer stringbuffer = (new StringBuffer(StringDecoderA.decode(ac1, 13866 << 16 | 0x1c24))).append(i);
            char ac2[] = "".toCharArray();
            ac2[0] ^= 0x5788;
            StringBuffer stringbuffer1 = stringbuffer.append(StringDecoderA.decode(ac2, 15078 << 16 | 0x6cc4)).append(item.name);
            char ac3[] = "".toCharArray();
            ac3[2] ^= 0x3a8f;
            StringBuffer stringbuffer2 = stringbuffer1.append(StringDecoderA.decode(ac3, 7756 << 16 | 0x7fb8)).append(item.price * i);
            String s;
            if(item.currency == 0)
            {
                char ac5[] = "".toCharArray();
                ac5[0] ^= 0x2226;
                s = StringDecoderA.decode(ac5, 24120 << 16 | 0x636f);
            } else
            {
                char ac6[] = "".toCharArray();
                ac6[3] ^= 0x7e4a;
                s = StringDecoderA.decode(ac6, 9737 << 16 | 0x4715);
            }
            StringBuffer stringbuffer3 = stringbuffer2.append(s);
            char ac4[] = "".toCharArray();
            ac4[3] ^= 0x660b;
            // QueueTask receives target as its item and this order's item as its building. Queue
            // matching therefore uses target's id, while the charge uses item's price and
            // currency.
            GameCanvas.showConfirm(stringbuffer3.append(StringDecoderA.decode(ac4, 9988 << 16 | 0x2e3d)).toString(), new QueueTask(this, target, count, i, item));
        }
        catch(Exception exception)
        {
            char ac7[] = "".toCharArray();
            ac7[4] ^= 0x3bbb;
            GameCanvas.showText(StringDecoderA.decode(ac7, 9817 << 16 | 0x6cb0));
        }
    }

    final ListSlotClickHandler handler;
    private final BuildingItem item;
    private final BuildingItem target;
    private final int count;
}
