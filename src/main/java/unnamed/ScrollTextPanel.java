/*
 * A single shared panel that shows text in a framed box with a title and scrolls it a line at a
 * time. setText wraps the text to the screen width, strips a three-character marker that sets the
 * style of that line and the following ones, and works out how far the text can scroll. onHide
 * eases the drawn offset toward a target offset, and held keys move that target by one 13-pixel
 * row. paint draws the main menu behind the panel and then only the rows that fall inside the
 * clipped area. Building the panel also resets the network state to 0 and shows an empty dialog.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextPanel extends GameScreen2 {
    /**
     * getInstance creates the panel lazily, and clearInstance or clears drop it so the next call
     * builds a new one.
     */
    private static ScrollTextPanel instance;

    private int scrollTarget;
    private int scrollPos;
    private int scrollVel;
    private int scrollAccel;
    /**
     * This large default stands until setText replaces it with a bound derived from the line
     * count.
     */
    private int maxScroll = 10000;
    String[] lines = null;
    private int[] lineStyles;
    private short originX;
    private short originY = 20;
    private short width;
    private short height;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static ScrollTextPanel getInstance() {
        if (instance == null) {
            instance = new ScrollTextPanel();
            return instance;
        }
        return instance;
    }

    public ScrollTextPanel() {
        this.originX = 20;
        // Margins of 20 on each side: a 240-pixel-wide screen gives a width of 200.
        this.width = (short)(GameCanvas.screenWidth - (originX << 1));
        // Subtracts a 20-pixel margin top and bottom plus GameScreen2.sizeCode from the screen
        // height.
        this.height = (short)(GameCanvas.screenHeight - (originY << 1) - GameScreen2.sizeCode);
        String s = "";
        char[] c = s.toCharArray();
        c[0] ^= 29598;
        this.thirdItem = new MenuItem(AesKeyWorker.decryptString(c, 5152 << 16 | 0x76c5), new ScreenCallback(this));
        Network.getInstance().setState(0);
        GameCanvas.showEmptyDialog();
    }

    public final void setText(String text) {
        this.lines = Fonts.fonts[0].wrap(text, GameCanvas.screenWidth - 30);
        // Declared outside the loop, so a line without a marker keeps the style of the last marked
        // line; lines before any marker get style 0.
        int style = 0;
        this.lineStyles = new int[this.lines.length];
        for (int i = 0; i < this.lines.length; ++i) {
            char[] pc = "".toCharArray();
            pc[0] ^= 31770;
            // a three-character prefix selects the line style
            if (this.lines[i].startsWith(AesKeyWorker.decryptString(pc, 26815 << 16 | 0x3281))) {
                this.lines[i] = this.lines[i].substring(3);
                style = 0;
            } else {
                char[] pc2 = "".toCharArray();
                pc2[0] ^= 19698;
                if (this.lines[i].startsWith(AesKeyWorker.decryptString(pc2, 15998 << 16 | 0x480f))) {
                    this.lines[i] = this.lines[i].substring(3);
                    style = 1;
                }
            }
            this.lineStyles[i] = style;
        }
        // Content height (13 pixels per row) minus the visible height (height - 35). For example,
        // 30 lines in a 250-pixel panel give 390 - 215 = 175. If the text fits, this is negative
        // and the clamps in onHide pin the target to 0.
        this.maxScroll = this.lines.length * 13 - (this.height - 35);
        GameCanvas.clearOverlay();
    }

    public final boolean handleKey(int key) {
        return super.handleKey(key);
    }

    public final void paint(Graphics g) {
        GameCanvas.mainMenu.paint(g);
        g.translate(this.originX, this.originY);
        GameResources.drawHeaderPanel(g, 0, 0, this.width, this.height);
        Fonts u = Fonts.titleFont;
        String s = "";
        char[] c = s.toCharArray();
        c[8] ^= 6591;
        u.drawString(g, new StringBuffer(StringDecoderA.decode(c, 8832 << 16 | 0x2f1c)).toString(), this.width / 2, 6, 2);
        // The text area starts 30 pixels below the panel top, and the clip hides rows scrolled
        // outside it.
        g.translate(0, 30);
        g.setClip(0, -2, this.width - 4, this.height - 32);
        g.translate(0, -this.scrollPos);
        if (this.lines != null) {
            // First visible row, then enough rows to fill the view plus 2 for partly shown rows,
            // capped at the line count; scrollPos 40 starts at row 3.
            int startIdx = this.scrollPos / 13;
            int endIdx = startIdx + (this.height - 35) / 13 + 2;
            if (endIdx > this.lines.length) {
                endIdx = this.lines.length;
            }
            for (int i = startIdx; i < endIdx; ++i) {
                // Style 0 rows use the title font, and every other style uses the first regular
                // font.
                Fonts styleFont = (this.lineStyles[i] == 0) ? Fonts.titleFont : Fonts.fonts[0];
                styleFont.drawString(g, this.lines[i], 7, i * 13, 0);
            }
        }
        super.paint(g);
    }

    public final void activate() {
        super.activate();
    }

    public final void onHide() {
        boolean scrolled = false;
        ScrollTextPanel p = this;
        // ease the scroll position towards the target
        if (p.scrollPos != p.scrollTarget) {
            // Spring easing: acceleration is 4 times the distance, and the position moves by
            // velocity/16. The mask keeps only the leftover low 4 bits of velocity. Example from 0
            // toward 13: velocity 52, position 3, leftover 4; the next step gives velocity 44,
            // position 5, leftover 12.
            p.scrollAccel = p.scrollTarget - p.scrollPos << 2;
            p.scrollVel += p.scrollAccel;
            p.scrollPos += p.scrollVel >> 4;
            p.scrollVel &= 15;
        }
        // Held key 8 moves the target one row further down the text, and key 2 moves it one row
        // back.
        if (GameCanvas.keyHeld[8]) {
            scrolled = true;
            this.scrollTarget += 13;
        }
        if (GameCanvas.keyHeld[2]) {
            scrolled = true;
            this.scrollTarget -= 13;
        }
        // Clamping runs only after a key moved the target; the max check comes first so a negative
        // maxScroll still ends at 0.
        if (scrolled) {
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
        }
        super.onHide();
    }

    /**
     * The argument is not used; the shared instance is always cleared.
     */
    static void clearInstance(ScrollTextPanel p) {
        instance = null;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
