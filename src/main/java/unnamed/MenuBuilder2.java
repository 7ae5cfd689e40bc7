/*
 * Builds a two-entry menu whose actions keep a reference to this builder, and installs it on
 * GameCanvas.fadeEffect at index 0 each time it runs.
 */
package unnamed;

import java.util.Vector;

public final class MenuBuilder2 implements Action
{
    final MenuScreen owner;

    MenuBuilder2(MenuScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // A fresh Vector on each run, so entries from an earlier run are not reused.
        Vector items = new Vector();
        char[] chars;
        (chars = "".toCharArray())[3] = (char)(chars[3] ^ 6543);
        items.addElement(new MenuItem(StringDecoder.decode(chars, 20263 << 16 | 3978), new FirstChoiceAction(this)));
        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 27848);
        items.addElement(new MenuItem(StringDecoder.decode(chars, 1451 << 16 | 27080), new SecondChoiceAction(this)));
        GameCanvas.fadeEffect.setItems(items, 0);
    }
}
