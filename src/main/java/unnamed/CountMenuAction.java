/*
 * Fills the shared fade-effect menu with five numbered choices. Each choice, when picked, runs a
 * CountPickAction carrying its position and the tab index.
 */
package unnamed;

import java.util.Vector;

public final class CountMenuAction implements Action
{

    /**
     * The menu screen argument is not kept, only the tab index.
     */
    CountMenuAction(MenuScreen menuscreen, int i)
    {
        tabIndex = i;
    }

    public final void run()
    {
        Vector vector = new Vector();
        for(int i = 0; i < 5; i++)
        {
            int j = i;
            char ac[] = "".toCharArray();
            ac[2] ^= 0x603b;
            // Labels use 1 + j * 2, so the five entries read 1, 3, 5, 7 and 9, while j itself (0
            // to 4) is what CountPickAction receives.
            vector.addElement(new MenuItem((new StringBuffer(StringDecoderA.decode(ac, 9217 << 16 | 0xeb9))).append(1 + j * 2).toString(), new CountPickAction(this, j, tabIndex)));
        }

        GameCanvas.fadeEffect.setItems(vector, 2);
    }

    private final int tabIndex;
}
