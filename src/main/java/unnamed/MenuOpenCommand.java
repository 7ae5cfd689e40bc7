/*
 * Builds the main menu list: eight MenuItems, each a label paired with an action. Seven actions
 * are bound to GameCanvas.mainMenu and the last to GameCanvas.instance, and the list is handed to
 * fadeEffect.setItems with 3. The static menu controller is created when the class initializes and
 * dropped by clears.
 */
package unnamed;

import java.util.Vector;

public class MenuOpenCommand implements Action {
    public static MenuController menu;

    public void run() {
        // The Vector keeps insertion order: start level, the three mode actions, exit, enter, the
        // main menu option, then the canvas menu.
        Vector items = new Vector();
        char[] cs = "".toCharArray();
        cs[6] ^= 0x5372;
        items.addElement(new MenuItem(StringDecoder.decode(cs, 31337 << 16 | 0x48b8), new StartLevelAction(GameCanvas.mainMenu)));
        char[] cs1 = "".toCharArray();
        cs1[1] ^= 0x7eae;
        items.addElement(new MenuItem(StringDecoder.decode(cs1, 7044 << 16 | 0x28d1), new ModeOneAction(GameCanvas.mainMenu)));
        char[] cs2 = "".toCharArray();
        cs2[5] ^= 0x4a5c;
        items.addElement(new MenuItem(StringDecoder.decode(cs2, 10131 << 16 | 0x333e), new ModeZeroAction(GameCanvas.mainMenu)));
        char[] cs3 = "".toCharArray();
        cs3[4] ^= 0x7603;
        items.addElement(new MenuItem(StringDecoder.decode(cs3, 5302 << 16 | 0x7a81), new ModeTwoAction(GameCanvas.mainMenu)));
        char[] cs4 = "".toCharArray();
        cs4[0] ^= 0xb05;
        items.addElement(new MenuItem(StringDecoder.decode(cs4, 32372 << 16 | 0x5bf9), new ExitGameTask(GameCanvas.mainMenu)));
        char[] cs5 = "".toCharArray();
        cs5[0] ^= 0x5122;
        items.addElement(new MenuItem(StringDecoder.decode(cs5, 13561 << 16 | 0x2a10), new EnterGameTask(GameCanvas.mainMenu)));
        char[] cs6 = "".toCharArray();
        cs6[2] ^= 0x1cf;
        items.addElement(new MenuItem(StringDecoder.decode(cs6, 14631 << 16 | 0x337b), new MainMenuOptionAction(GameCanvas.mainMenu)));
        char[] cs7 = "".toCharArray();
        cs7[2] ^= 0x39c9;
        items.addElement(new MenuItem(StringDecoder.decode(cs7, 19552 << 16 | 0x3995), new CanvasMenuAction(GameCanvas.instance)));
        GameCanvas.fadeEffect.setItems(items, 3);
    }

    public static void cinitclone() {
        // Reads GameCanvas.mainMenu when the class initializes, through the static block below, so
        // the controller binds whatever menu exists at that moment.
        menu = new MenuController(GameCanvas.mainMenu);
    }

    public static void clears() {
        menu = null;
    }

    static {
        Static.regClass(60);
        cinitclone();
    }
}
