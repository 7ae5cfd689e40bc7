/*
 * Turns off the screen's detail view and gives the fade effect a two-entry menu, with 0 as the
 * second argument. The second entry opens the quantity prompt, and both entry actions are built
 * with this builder so they can reach its screen.
 */
package unnamed;

import java.util.Vector;

public final class ItemMenuBuilder implements Action
{
    final TabbedMenuScreen screen;

    ItemMenuBuilder(final TabbedMenuScreen a)
    {
        screen = a;
    }

    public final void run()
    {
        screen.showingDetail = false;
        final Vector actions = new Vector();
        final char[] firstLabel = "".toCharArray();
        firstLabel[2] ^= 0x2c4e;
        actions.addElement(new MenuItem(StringDecoderA.decode(firstLabel, 5031 << 16 | 0x6b1f), new FirstItemAction(this)));
        final char[] secondLabel = "".toCharArray();
        secondLabel[6] ^= 0x304b;
        actions.addElement(new MenuItem(StringDecoderA.decode(secondLabel, 24910 << 16 | 0x76d8), new ItemQuantityPrompt(this)));
        GameCanvas.fadeEffect.setItems(actions, 0);
    }
}
