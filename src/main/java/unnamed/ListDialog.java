/*
 * Runs a singleton modal dialog that shows either an info sheet built from an InfoData (mode 0) or
 * wrapped free text (mode 2) in a 150 by 170 panel centred on the canvas. openInfo or openText
 * fill the line list and reset scrolling through clampScroll; tick then moves topLine with held
 * keys 2 and 8 and eases scrollPos toward a pixel target. paint draws the screen that was current
 * on activation underneath, then the panel. Scroll state is static, so every instance shares it,
 * and clears resets it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListDialog extends GameScreen2 {

    /**
     * Created lazily by getInstance and dropped by clears or resetInstance.
     */
    private static ListDialog instance;
    private Vector lines;
    private short width;
    private short height;
    /**
     * Screen that was current when the dialog first activated; it is painted beneath the dialog
     * and kept across later activations until cleared.
     */
    private GameScreen2 overlay;
    /**
     * 0 selects the info layout with optional sprite and hint line; any other value selects the
     * plain layout with an optional icon.
     */
    private int mode = 0;
    /**
     * Row of a 12-pixel icon in dialogImage; -1 or lower draws none.
     */
    private int iconIndex = -1;
    private short iconId = -1;
    private String title;
    private String hint = "";
    /**
     * Pixel scroll state: scrollTarget is where the content should sit, scrollPos where it is
     * drawn, scrollVel carries the low 4 bits of motion between ticks, and maxScroll is the
     * largest allowed offset.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * A line counter kept no lower than visibleLines; tick converts it into a pixel target.
     */
    private static int topLine;
    private static int visibleLines;
    /**
     * Horizontal offset and direction used to bounce a hint wider than the panel back and forth.
     */
    int textOffset = 0;
    int textDir = 1;

    public static void cinitclone() {
        ListDialog.topLine = 0;
        ListDialog.visibleLines = 0;
    }

    public static ListDialog getInstance() {
        return instance == null ? (instance = new ListDialog()) : instance;
    }

    public final void activate() {
        if (overlay == null) {
            // Only the first activation records the screen underneath, so activating again keeps
            // the original background.
            overlay = GameCanvas.currentScreen;
        }

        super.activate();
    }

    public ListDialog() {
        char[] chars = "".toCharArray();
        chars[3] ^= 29348;
        super.firstItem = new MenuItem(StringDecoderA.decode(chars, 24219 << 16 | 0x2A6D), new CloseDialogAction(this));
        char[] chars1 = "".toCharArray();
        chars1[1] ^= 24463;
        super.secondItem = new MenuItem(StringDecoderA.decode(chars1, 4337 << 16 | 0x7B36), new MenuBuilder(this));
        width = 150;
        height = 170;
        // (170 - 30) / 2 / 14 = 5, half of the 140-pixel content band measured in 14-pixel rows.
        visibleLines = (height - 30) / 2 / 14;
    }

    public final void openText(String title, String text) {
        this.title = title;
        mode = 2;
        lines = new Vector();
        // Wraps at width - 15 = 135 pixels to leave a margin inside the 150-pixel panel.
        String[] buf = Fonts.fonts[0].wrap(text, width - 15);

        for (int i = 0; i < buf.length; ++i) {
            lines.addElement(buf[i]);
        }

        clampScroll();
    }

    private void clampScroll() {
        // Content height is 14 pixels per line plus 20 of padding against a 145-pixel view; e.g.
        // 12 lines give 168 - 145 + 20 = 43 pixels of scroll, while short texts clamp to 0.
        maxScroll = lines.size() * 14 - (height - 25) + 20;
        if (maxScroll < 0) {
            maxScroll = 0;
        }

        scrollTarget = 0;
        scrollPos = 0;
        // Starting topLine at visibleLines matches the lower clamp in tick, so scrolling begins
        // from the top.
        topLine = visibleLines;
    }

    public final void openInfo(InfoData info) {
        title = info.clientId.toUpperCase();
        mode = 0;
        iconId = info.id;
        lines = new Vector();
        // The enabled string becomes the hint line drawn above the rows.
        hint = info.enabled;
        Vector v = lines;
        char[] chars = "".toCharArray();
        chars[0] ^= 7173;
        // Each row pairs a decoded label with one InfoData field, in a fixed order.
        v.addElement(new StringBuffer(StringDecoder.decode(chars, 27957 << 16 | 0x5528)).append(info.status).toString());
        Vector v1 = lines;
        char[] chars1 = "".toCharArray();
        chars1[7] ^= 12087;
        v1.addElement(new StringBuffer(StringDecoder.decode(chars1, 32575 << 16 | 0x79BE)).append(info.level).toString());
        Vector v2 = lines;
        char[] chars2 = "".toCharArray();
        chars2[1] ^= 1819;
        v2.addElement(new StringBuffer(StringDecoder.decode(chars2, 31789 << 16 | 0x7E34)).append(GameCanvas.formatCount(info.posX2))
                .toString());
        Vector v3 = lines;
        char[] chars3 = "".toCharArray();
        chars3[8] ^= 25902;
        v3.addElement(new StringBuffer(StringDecoder.decode(chars3, 10380 << 16 | 0x1FE0)).append(info.posX).toString());
        Vector v4 = lines;
        char[] chars4 = "".toCharArray();
        chars4[2] ^= 13411;
        v4.addElement(new StringBuffer(StringDecoder.decode(chars4, 30135 << 16 | 0x39A1)).append(info.posY).toString());
        Vector v5 = lines;
        char[] chars5 = "".toCharArray();
        chars5[13] ^= 21054;
        v5.addElement(new StringBuffer(StringDecoder.decode(chars5, 11180 << 16 | 0x7D5D)).append(info.camp).toString());
        Vector v6 = lines;
        char[] chars6 = "".toCharArray();
        chars6[0] ^= 1546;
        v6.addElement(new StringBuffer(StringDecoder.decode(chars6, 15627 << 16 | 0x3FE2)).append(info.toastMessage).toString());
        iconIndex = info.tier;
        String[] buf;
        // The remark text is appended, wrapped as in openText, only when closed is set.
        if (info.closed) {
            buf = Fonts.fonts[0].wrap(info.remark, width - 15);

            for (int i = 0; i < buf.length; ++i) {
                lines.addElement(buf[i]);
            }
        }

        clampScroll();
    }

    public final void tick() {
        boolean scrolled = false;
        // Key 2 moves topLine back but never below visibleLines; key 8 moves it forward only while
        // scrollPos is short of maxScroll, capped at lines.size() - visibleLines + 1.
        if (GameCanvas.keyHeld[2]) {
            --topLine;
            if (topLine < visibleLines) {
                topLine = visibleLines;
            }

            scrolled = true;
        } else if (GameCanvas.keyHeld[8]) {
            scrolled = true;
            if (scrollPos < maxScroll) {
                ++topLine;
            }

            if (topLine > lines.size() - visibleLines + 1) {
                topLine = lines.size() - visibleLines + 1;
            }
        }

        if (scrolled) {
            // The target puts line topLine near mid-view: e.g. topLine 8 gives 112 - 72 = 40
            // pixels, then clamped to 0..maxScroll.
            scrollTarget = topLine * 14 - (height - 25) / 2;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }

            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }

        // eases the scroll position towards the target
        if (scrollPos != scrollTarget) {
            // The gap is scaled by 4 and added to the velocity, whose high bits become movement
            // and whose low 4 bits carry over; e.g. a 40-pixel gap adds 160 and moves 10 pixels,
            // so about a quarter of the gap closes per tick.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollVel += scrollDelta;
            scrollPos += scrollVel >> 4;
            scrollVel &= 15;
        }

        super.tick();
        // Each tick also calls onHide on the background screen while one is saved.
        if (overlay != null) {
            overlay.onHide();
        }

    }

    public final void paint(Graphics graphics) {
        if (overlay != null) {
            overlay.paint(graphics);
        }

        GameCanvas.resetClip(graphics);
        // Moves the origin to the panel's top-left, e.g. with centerX 120 the panel starts at x
        // 45.
        graphics.translate(GameCanvas.centerX - width / 2, GameCanvas.centerY - height / 2);
        GameResources.drawHeaderPanel(graphics, 0, 0, width, height);
        graphics.setClip(0, 0, width, height);
        Fonts.titleFont.drawString(graphics, title, width >> 1, 4, 2);
        // Rows are clipped to the band from y 27, 140 pixels tall, and shifted up by scrollPos.
        graphics.setClip(0, 27, width, height - 30);
        graphics.translate(0, -scrollPos);
        int y = 34;
        int h;
        if (mode == 0) {
            if (iconId != -1) {
                // Info sprites are looked up in SpriteCache at the icon id plus 1000.
                SpriteCache.drawSprite(graphics, (short) (iconId + 1000), width / 2, y);
                y += 6;
            }

            if (mode == 0 && !hint.equals("")) {
                // A hint wider than the panel bounces: the offset steps by 1 each paint and
                // reverses once its size exceeds half the overflow plus 10, e.g. a 250-pixel hint
                // turns past 125 - 75 + 10 = 60.
                if ((h = Fonts.font.stringWidth(hint)) > width) {
                    if (textDir == 1) {
                        --textOffset;
                    } else {
                        ++textOffset;
                    }

                    if (Math.abs(textOffset) > h / 2 - width / 2 + 10) {
                        textDir = -textDir;
                    }
                }

                // The clip is narrowed to 3 pixels inside each side edge so the moving hint stays
                // within the border.
                graphics.setClip(3, 0, width - 6, height);
                Fonts.font.drawString(graphics, hint, (width >> 1) + textOffset, y, 2);
                y += 14;
            }

            for (int i = 0; i < lines.size(); ++i) {
                String elem = (String) lines.elementAt(i);
                Fonts.font.drawString(graphics, elem, 5, y, 0);
                y += 14;
            }
        } else {
            if (iconIndex > -1) {
                graphics.drawRegion(GameResources.dialogImage, 0, iconIndex * 12, 12, 12, 0, 5, 34, 20);
                y += 15;
            }

            for (h = 0; h < lines.size(); ++h) {
                String line = (String) lines.elementAt(h);
                Fonts.font.drawString(graphics, line, 5, y, 0);
                y += 14;
            }
        }

        // Base class painting runs last so it draws over the panel.
        super.paint(graphics);
    }

    /**
     * Static accessors expose private state to other classes in the package.
     */
    static GameScreen2 getOverlay(ListDialog dialog) {
        return dialog.overlay;
    }

    static void setOverlay(ListDialog dialog, GameScreen2 screen) {
        dialog.overlay = null;
    }

    static Vector getLines(ListDialog dialog) {
        return dialog.lines;
    }

    static void resetInstance(ListDialog dialog) {
        instance = null;
    }

    static int getMode(ListDialog dialog) {
        return dialog.mode;
    }

    static void setHint(ListDialog dialog, String hint) {
        dialog.hint = hint;
    }

    static short getIconId(ListDialog dialog) {
        return dialog.iconId;
    }

    /**
     * Drops the singleton and zeroes every static scroll field; cinitclone resets only topLine and
     * visibleLines, and visibleLines is computed again when a new instance is constructed.
     */
    public static void clears() {
        instance = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollDelta = 0;
        maxScroll = 0;
        topLine = 0;
        visibleLines = 0;
    }

    static {
        Static.regClass(100);
        cinitclone();
    }
}
