/*
 * Builds a context menu with at most two entries for a tabbed menu screen and hands it to the fade
 * effect. The first entry appears only when the static gold total is positive, and the second only
 * when the given vector is non-empty and the screen has a selection. When neither condition holds,
 * an empty list is passed.
 */
package unnamed;

import java.util.Vector;

public final class ContextMenuBuilder implements Action
{
    final TabbedMenuScreen screen;
    private final Vector item;

    ContextMenuBuilder(final TabbedMenuScreen a, final Vector b)
    {
        screen = a;
        item = b;
    }

    public final void run()
    {
        // The detail view is turned off before the menu takes its place.
        screen.showingDetail = false;
        final Vector actions = new Vector();
        if (TabbedMenuScreen.gold > 0L)
        {
            final char[] firstLabel = "".toCharArray();
            firstLabel[4] ^= 0x198e;
            actions.addElement(new MenuItem(StringDecoderA.decode(firstLabel, 11128 << 16 | 0x4481), new FirstEntryAction(this)));
        }
        if (item.size() > 0 && screen.selected >= 0)
        {
            final char[] secondLabel = "".toCharArray();
            secondLabel[8] ^= 0x1732;
            actions.addElement(new MenuItem(StringDecoderA.decode(secondLabel, 22069 << 16 | 0xdc3), new SecondEntryAction(this)));
        }
        // Each entry's action is built with this builder, so it has access to the screen field.
        GameCanvas.fadeEffect.setItems(actions, 2);
    }
}
