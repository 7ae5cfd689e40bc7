package unnamed;

public final class ExitTask implements Action
{
    private GameScreen owner;

    ExitTask(MenuScreen owner)
    {
        this.owner = GameCanvas.mainMenu;
    }

    /** The yes of the world's player dialog (GameScreen.showDialog kind 1): the selected unit is the one the command names. */
    ExitTask(GameScreen owner)
    {
        this.owner = owner;
        MenuScreen.font = owner.selectedUnit;
    }

    /** The same option on ItemMenuScreen's mode 31: the player it shows (activeUnit) is the one the command names. */
    ExitTask(ItemMenuScreen owner)
    {
        this.owner = GameCanvas.mainMenu;
        MenuScreen.font = ItemMenuScreen.activeUnit;
    }

    public final void run()
    {
        if(MenuScreen.font == null)
        {
            char[] chars;
            (chars = "".toCharArray())[13] = (char)(chars[13] ^ 18994);
            GameCanvas.showText(StringDecoder.decode(chars, 3760 << 16 | 24625));
            return;
        }
        else if(!this.owner.busy)
        {
            Network.getInstance().sendCommand(MenuScreen.font.rank, 4, 0, 0);
            char[] chars;
            (chars = "".toCharArray())[5] = (char)(chars[5] ^ 28539);
            GameCanvas.showText(StringDecoder.decode(chars, 8664 << 16 | 6015));
        }
    }
}
