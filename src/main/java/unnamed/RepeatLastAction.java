/*
 * Replays the page saved by SelectPageAction, but only after the cooldown since the player's
 * lastTick has passed. Inside the cooldown it shows a message and leaves state untouched.
 * Otherwise it scrolls the main menu to the page stored in facing and then clears facing to 0.
 */
package unnamed;

public final class RepeatLastAction implements Action
{

    RepeatLastAction(MenuScreen menuscreen)
    {
    }

    public final void run()
    {
        // three minute cooldown
        if(System.currentTimeMillis() - GameCanvas.mainMenu.player.lastTick < 180000L)
        {
            char ac[] = "".toCharArray();
            ac[53] ^= 0x17e1;
            GameCanvas.showText(AesKeyWorker.decryptString(ac, 25168 << 16 | 0x6da8));
            return;
        } else
        {
            // facing holds the index, 14 to 18, recorded when such a page was last chosen.
            GameCanvas.mainMenu.scrollToPage((int)GameCanvas.mainMenu.player.facing);
            GameCanvas.mainMenu.player.facing = 0;
            return;
        }
    }
}
