/*
 * Scrolls the main menu to a chosen page index. It blocks indices 14 to 18 while the player is
 * solid, and removes the menu entry when the player has no units of that index. For 14 to 18 it
 * records the time and index that RepeatLastAction later reads.
 */
package unnamed;

public final class SelectPageAction implements Action
{

    SelectPageAction(MenuScreen menuscreen, int i)
    {
        screen = menuscreen;
        index = i;
    }

    public final void run()
    {
        // Both bounds are inclusive, so the five indices 14, 15, 16, 17 and 18 are blocked.
        if(GameCanvas.mainMenu.player.solid && index >= 14 && index <= 18)
        {
            char ac[] = "".toCharArray();
            ac[25] ^= 0x4aa9;
            GameCanvas.showText(StringDecoder.decode(ac, 19436 << 16 | 0x5385));
            return;
        }
        GameCanvas.mainMenu.scrollToPage(index);
        if(GameCanvas.mainMenu.player.unitCounts[index] == 0)
            screen.items.removeElementAt(screen.cursor);
        if(index >= 14 && index <= 18)
        {
            // Saving lastTick starts RepeatLastAction's cooldown, and facing stores the page it
            // will return to.
            GameCanvas.mainMenu.player.lastTick = System.currentTimeMillis();
            GameCanvas.mainMenu.player.facing = (byte)index;
        }
    }

    private MenuScreen screen;
    private final int index;
}
