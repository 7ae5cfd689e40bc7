package unnamed;

public final class ExitTask implements Action
{
    private GameScreen owner;

    ExitTask(GameScreen owner)
    {
        this.owner = owner;
    }

    /** The same option on ItemMenuScreen's mode 31: the player it shows (activeUnit) is the one the command names. */
    ExitTask(ItemMenuScreen owner)
    {
        MenuScreen.font = ItemMenuScreen.activeUnit;
    }

    public final void run()
    {
        if(this.owner.selectedUnit == null)
        {
            char[] chars;
            (chars = "".toCharArray())[13] = (char)(chars[13] ^ 18994);
            GameCanvas.showText(StringDecoder.decode(chars, 3760 << 16 | 24625));
            return;
        }
        else if(!this.owner.busy)
        {
            Network.getInstance().sendCommand(this.owner.selectedUnit.rank, 4, 0, 0);
            char[] chars;
            (chars = "".toCharArray())[5] = (char)(chars[5] ^ 28539);
            GameCanvas.showText(StringDecoder.decode(chars, 8664 << 16 | 6015));
        }
    }
}
