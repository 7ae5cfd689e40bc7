/*
 * Asks the player to confirm, and passes the index given at construction on to ConfirmedAction so
 * it runs only after acceptance.
 */
package unnamed;

public final class ConfirmPromptAction implements Action
{

    ConfirmPromptAction(MenuScreen menuscreen, int i)
    {
        screen = menuscreen;
        index = i;
    }

    public final void run()
    {
        char ac[] = "".toCharArray();
        ac[31] ^= 0x32d7;
        GameCanvas.showConfirm(StringDecoder.decode(ac, 32663 << 16 | 0x5f6f), new ConfirmedAction(this, index));
    }

    final MenuScreen screen;
    private final int index;
}
