/*
 * Looks up the item selected on the screen's current tab and opens the progress screen as a
 * numeric input prompt whose handler validates the amount for that item.
 */
package unnamed;

import java.util.Vector;

/**
 * Opens a numeric input prompt for the selected item.
 */
public final class ItemQuantityPrompt implements Action
{
    final ItemMenuBuilder parent;

    ItemQuantityPrompt(final ItemMenuBuilder a)
    {
        parent = a;
    }

    public final void run()
    {
        // The screen's selected index must fall inside the current tab's vector; a negative or
        // out-of-range value makes elementAt throw.
        final GameUnit item = (GameUnit)((Vector)TabbedMenuScreen.tabs.elementAt(TabbedMenuScreen.getTab(parent.screen))).elementAt(parent.screen.selected);

        final char[] prompt = "".toCharArray();
        prompt[1] ^= 0x1486;
        GameCanvas.progressScreen.show(StringDecoder.decode(prompt, 14735 << 16 | 0x69cb), new QuantityInputHandler(this, item), 3, 10, true);
        // After show has set the prompt up, the progress screen is made the active overlay.
        GameCanvas.activeOverlay = GameCanvas.progressScreen;
    }
}
