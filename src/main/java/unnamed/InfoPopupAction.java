/*
 * Shows a wrapped text popup at the fixed position (80, 120), taking its text from the menu font's
 * anchorY string, then clears the canvas overlay.
 */
package unnamed;

public final class InfoPopupAction
    implements Action
{

    InfoPopupAction(MenuScreen menuscreen)
    {
        screen = menuscreen;
    }

    public final void run()
    {
        MenuScreen menuscreen = screen;
        String s = MenuScreen.font.anchorY;
        char ac[] = "".toCharArray();
        ac[0] ^= 0x3ade;
        MenuScreen.showPopupAt(menuscreen, GameUnit.wrapLines(s, StringDecoder.decode(ac, 23941 << 16 | 0x3c29)), 80, 120);
        // The overlay is cleared after the popup is opened.
        GameCanvas.clearOverlay();
    }

    private MenuScreen screen;
}
