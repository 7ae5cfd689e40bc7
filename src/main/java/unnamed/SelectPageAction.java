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
        if(GameCanvas.mainMenu.currentScreen.solid && index >= 14 && index <= 18)
        {
            char ac[] = "".toCharArray();
            ac[25] ^= 0x4aa9;
            GameCanvas.showText(StringDecoder.decode(ac, 19436 << 16 | 0x5385));
            return;
        }
        GameCanvas.mainMenu.scrollToPage(index);
        if(GameCanvas.mainMenu.currentScreen.counts[index] == 0)
            screen.items.removeElementAt(screen.cursor);
        if(index >= 14 && index <= 18)
        {
            GameCanvas.mainMenu.currentScreen.lastTime = System.currentTimeMillis();
            GameCanvas.mainMenu.currentScreen.facing = (byte)index;
        }
    }

    private MenuScreen screen;
    private final int index;
}
