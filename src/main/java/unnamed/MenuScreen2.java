/*
 * Runs a two-level scrolling menu drawn in a centred box over the main menu. The constructor fills
 * a table of label rows: entry 0 of each row is its top-level caption and the remaining entries
 * are that row's submenu captions. tick turns key and pointer input into a selection and a
 * scrollTarget, onHide eases scrollOffset toward that target each call, and paint draws the rows
 * shifted by scrollOffset. activateSelected either runs a top-level action or opens a row's
 * submenu (recorded in activeIndex), and then dispatches on the pair (activeIndex, selected) to
 * other screens, dialogs and Network requests. activate resets the menu to the top level, and
 * onShow recomputes the box geometry that paint and tick both read.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import game.GameMidlet;

import java.util.Vector;

import ixtatec.microedition.crypto.PointerCanvas;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen2 extends GameScreen2
{

    /**
     * Row table. Column 0 is the top-level caption and columns 1.. are submenu entries, so submenu
     * item i is drawn from column i + 1. Row 7 is swapped out by loadMenuLabels.
     */
    private String[][] labels;
    /**
     * Index of the highlighted row within the level currently shown, in the range 0 to itemCount -
     * 1.
     */
    int selected;
    /**
     * -1 while the top level is shown; otherwise the row of labels whose submenu is open.
     */
    int activeIndex;
    /**
     * Number of rows drawn: labels.length at the top level, or the open row's length minus one in
     * a submenu.
     */
    int itemCount;
    /**
     * Pixel offset that scrollOffset eases toward. tick sets it and onHide pulls it back inside
     * 0..maxScroll after overscroll.
     */
    public int scrollTarget;
    /**
     * Current vertical shift applied in paint through g.translate.
     */
    private int scrollOffset;
    /**
     * Easing accumulator in sixteenths of a pixel; only its low 4 bits are kept between calls as
     * the fractional remainder.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Largest scroll offset: total list height minus the box height.
     */
    public int maxScroll;
    /**
     * Top-left corner of the list box, chosen so the box sits centred on the screen.
     */
    private int originX;
    private int originY;
    /**
     * Width and height of the whole visible list box, not of a single row.
     */
    private int itemWidth;
    public int itemHeight;
    public int rowHeight;
    /**
     * True from the first tick that sees the pointer down inside the box until the matching
     * release.
     */
    private boolean touchActive;
    /**
     * scrollOffset at the moment the press began; drag distance is added to it.
     */
    private int dragStartScroll;
    public static MenuScreen2 instance;

    /**
     * Lazily creates the shared instance; after clears() the next call builds a fresh one, labels
     * included.
     */
    public static MenuScreen2 getInstance()
    {
        return instance != null ? instance : (MenuScreen2.instance = new MenuScreen2());
    }

    /**
     * Replaces row 7 with one of three caption sets chosen by player state. The set has 3 entries
     * when groupId is -1 and 10 entries otherwise. Entry 0 becomes the row's top-level caption, so
     * the submenu has 2 or 9 items.
     */
    public void loadMenuLabels()
    {
        char[] cs;
        if(GameCanvas.mainMenu.player.groupId == -1)
        {
            String[] items = new String[3];
            cs = "".toCharArray();
            cs[4] ^= 0x7238;
            items[0] = StringDecoderA.decryptString(cs, (30803 << 16) | 0x6dfd);
            cs = "".toCharArray();
            cs[5] ^= 0x664c;
            items[1] = StringDecoderA.decryptString(cs, (32626 << 16) | 0x2cb7);
            cs = "".toCharArray();
            cs[4] ^= 0x1918;
            items[2] = StringDecoderA.decryptString(cs, (18030 << 16) | 0x7a28);
            this.labels[7] = items;
        }
        else if(GameCanvas.mainMenu.player.ammo == 0)
        {
            String[] items = new String[10];
            cs = "".toCharArray();
            cs[7] ^= 0x4a7e;
            items[0] = StringDecoderA.decryptString(cs, (20348 << 16) | 0x2a30);
            cs = "".toCharArray();
            cs[0] ^= 0x7227;
            items[1] = StringDecoderA.decryptString(cs, (25345 << 16) | 0x4c06);
            cs = "".toCharArray();
            cs[0] ^= 0x1df4;
            items[2] = StringDecoderA.decryptString(cs, (12844 << 16) | 0x2cd3);
            cs = "".toCharArray();
            cs[3] ^= 0x5382;
            items[3] = StringDecoderA.decryptString(cs, (7533 << 16) | 0x387);
            cs = "".toCharArray();
            cs[15] ^= 0x914;
            items[4] = StringDecoderA.decryptString(cs, (2281 << 16) | 0x736c);
            cs = "".toCharArray();
            cs[10] ^= 0x8cb;
            items[5] = StringDecoderA.decryptString(cs, (30402 << 16) | 0x3b14);
            cs = "".toCharArray();
            cs[4] ^= 0x49e1;
            items[6] = StringDecoderA.decryptString(cs, (12715 << 16) | 0x336b);
            cs = "".toCharArray();
            cs[5] ^= 0x7e44;
            items[7] = StringDecoderA.decryptString(cs, (4885 << 16) | 0xfc9);
            cs = "".toCharArray();
            cs[6] ^= 0x5190;
            items[8] = StringDecoderA.decryptString(cs, (11531 << 16) | 0x589);
            cs = "".toCharArray();
            cs[2] ^= 0x1f06;
            items[9] = StringDecoderA.decryptString(cs, (368 << 16) | 0x5255);
            this.labels[7] = items;
            // Overwrites the last entry, which is submenu item 8. activateSelected case 8 picks
            // its confirm prompt from the same Unit.optionEnabled flag.
            if(Unit.optionEnabled)
            {
                cs = "".toCharArray();
                cs[9] ^= 0x7a9b;
                this.labels[7][9] = StringDecoderA.decryptString(cs, (32211 << 16) | 0x3537);
            }
        } else
        {
            String[] items = new String[10];
            cs = "".toCharArray();
            cs[6] ^= 0x22ed;
            items[0] = StringDecoderA.decryptString(cs, (24873 << 16) | 0x1764);
            cs = "".toCharArray();
            cs[5] ^= 0x159d;
            items[1] = StringDecoderA.decryptString(cs, (23797 << 16) | 0x5c47);
            cs = "".toCharArray();
            cs[3] ^= 0x5364;
            items[2] = StringDecoderA.decryptString(cs, (32494 << 16) | 0x464);
            cs = "".toCharArray();
            cs[1] ^= 0x6f82;
            items[3] = StringDecoderA.decryptString(cs, (18214 << 16) | 0x4771);
            cs = "".toCharArray();
            cs[7] ^= 0x1c14;
            items[4] = StringDecoderA.decryptString(cs, (32478 << 16) | 0x4205);
            cs = "".toCharArray();
            cs[1] ^= 0x111a;
            items[5] = StringDecoderA.decryptString(cs, (1629 << 16) | 0x3292);
            cs = "".toCharArray();
            cs[6] ^= 0x285e;
            items[6] = StringDecoderA.decryptString(cs, (7913 << 16) | 0x35e4);
            cs = "".toCharArray();
            cs[9] ^= 0x2fca;
            items[7] = StringDecoderA.decryptString(cs, (9372 << 16) | 0x7a5b);
            cs = "".toCharArray();
            cs[1] ^= 0x7f22;
            items[8] = StringDecoderA.decryptString(cs, (13963 << 16) | 0xd0d);
            cs = "".toCharArray();
            cs[0] ^= 0xf3e;
            items[9] = StringDecoderA.decryptString(cs, (22492 << 16) | 0x3280);
            this.labels[7] = items;
        }
    }

    /**
     * Picks box and row sizes; pointer devices get a larger box and taller rows. With a
     * 240-pixel-wide screen, originX = (240 - 128) / 2 = 56. maxScroll comes from labels.length,
     * the top-level row count: 9 * 18 - 83 = 79. scrollTarget is left unchanged.
     */
    public void onShow()
    {
        this.itemWidth = 128;
        this.itemHeight = 83;
        this.rowHeight = 18;
        if(((PointerCanvas)GameCanvas.instance).hasPointerEvents())
        {
            this.itemWidth = 170;
            this.itemHeight = 130;
            this.rowHeight = 24;
        }
        this.originX = (GameCanvas.screenWidth - this.itemWidth) /2;
        this.originY = (GameCanvas.screenHeight - this.itemHeight) /2;
        this.scrollOffset = 0;
        this.maxScroll = this.labels.length * this.rowHeight - this.itemHeight;
    }

    /**
     * Builds nine rows. Rows 0, 3, 4, 5 and 8 hold one caption, so activateSelected handles them
     * as direct top-level actions. Rows 1, 2 and 6 carry submenus of 8, 9 and 9 items. Row 7 keeps
     * a single empty caption until loadMenuLabels replaces it.
     */
    private MenuScreen2()
    {
        char[] cs;
        String[][] menus = new String[9][];

        menus[0] = new String[1];
        cs = "".toCharArray();
        cs[5] ^= 0x4d3e;
        menus[0][0] = CipherThread.decryptString(cs, (1967 << 16) | 0x7a4f);

        menus[1] = new String[9];
        cs = "".toCharArray();
        cs[1] ^= 0x1a92;
        menus[1][0] = CipherThread.decryptString(cs, (13378 << 16) | 0x31dc);
        cs = "".toCharArray();
        cs[7] ^= 0x529c;
        menus[1][1] = CipherThread.decryptString(cs, (16141 << 16) | 0x4d6c);
        cs = "".toCharArray();
        cs[2] ^= 0x20d5;
        menus[1][2] = CipherThread.decryptString(cs, (2232 << 16) | 0x58f7);
        cs = "".toCharArray();
        cs[7] ^= 0x1bab;
        menus[1][3] = CipherThread.decryptString(cs, (27375 << 16) | 0x428);
        cs = "".toCharArray();
        cs[5] ^= 0x7c78;
        menus[1][4] = CipherThread.decryptString(cs, (26785 << 16) | 0x3d6a);
        cs = "".toCharArray();
        cs[6] ^= 0x3005;
        menus[1][5] = CipherThread.decryptString(cs, (7497 << 16) | 0x6b12);
        cs = "".toCharArray();
        cs[7] ^= 0x1433;
        menus[1][6] = CipherThread.decryptString(cs, (13395 << 16) | 0xa38);
        cs = "".toCharArray();
        cs[16] ^= 0x7b31;
        menus[1][7] = CipherThread.decryptString(cs, (24355 << 16) | 0x509);
        cs = "".toCharArray();
        cs[8] ^= 0x39d6;
        menus[1][8] = CipherThread.decryptString(cs, (19917 << 16) | 0x2178);

        menus[2] = new String[10];
        cs = "".toCharArray();
        cs[6] ^= 0x799d;
        menus[2][0] = CipherThread.decryptString(cs, (3805 << 16) | 0x5b8b);
        cs = "".toCharArray();
        cs[2] ^= 0x5805;
        menus[2][1] = CipherThread.decryptString(cs, (8194 << 16) | 0x2412);
        cs = "".toCharArray();
        cs[1] ^= 0x3635;
        menus[2][2] = CipherThread.decryptString(cs, (13370 << 16) | 0xddd);
        cs = "".toCharArray();
        cs[7] ^= 0x1687;
        menus[2][3] = CipherThread.decryptString(cs, (30001 << 16) | 0x779d);
        cs = "".toCharArray();
        cs[1] ^= 0x64a2;
        menus[2][4] = CipherThread.decryptString(cs, (8634 << 16) | 0x3bf2);
        cs = "".toCharArray();
        cs[2] ^= 0x5621;
        menus[2][5] = CipherThread.decryptString(cs, (6718 << 16) | 0x4a1b);
        cs = "".toCharArray();
        cs[8] ^= 0x1f71;
        menus[2][6] = CipherThread.decryptString(cs, (30413 << 16) | 0x136f);
        cs = "".toCharArray();
        cs[1] ^= 0xceb;
        menus[2][7] = CipherThread.decryptString(cs, (27203 << 16) | 0x3e2e);
        cs = "".toCharArray();
        cs[1] ^= 0xfc2;
        menus[2][8] = CipherThread.decryptString(cs, (13803 << 16) | 0x79b8);
        cs = "".toCharArray();
        cs[1] ^= 0x5e0c;
        menus[2][9] = CipherThread.decryptString(cs, (28102 << 16) | 0x76db);

        menus[3] = new String[1];
        cs = "".toCharArray();
        cs[2] ^= 0x5cbe;
        menus[3][0] = CipherThread.decryptString(cs, (12326 << 16) | 0x4839);

        menus[4] = new String[1];
        cs = "".toCharArray();
        cs[5] ^= 0x371f;
        menus[4][0] = CipherThread.decryptString(cs, (23238 << 16) | 0x52f8);

        menus[5] = new String[1];
        cs = "".toCharArray();
        cs[0] ^= 0x40bf;
        menus[5][0] = CipherThread.decryptString(cs, (2277 << 16) | 0x2e8c);

        menus[6] = new String[10];
        cs = "".toCharArray();
        cs[0] ^= 0x76a1;
        menus[6][0] = CipherThread.decryptString(cs, (27679 << 16) | 0x39f4);
        cs = "".toCharArray();
        cs[2] ^= 0x766;
        menus[6][1] = CipherThread.decryptString(cs, (6057 << 16) | 0x5ff8);
        cs = "".toCharArray();
        cs[0] ^= 0x498d;
        menus[6][2] = CipherThread.decryptString(cs, (29748 << 16) | 0x2b53);
        cs = "".toCharArray();
        cs[4] ^= 0x67be;
        menus[6][3] = CipherThread.decryptString(cs, (2998 << 16) | 0x104a);
        cs = "".toCharArray();
        cs[3] ^= 0x3f9f;
        menus[6][4] = CipherThread.decryptString(cs, (11759 << 16) | 0x7b13);
        cs = "".toCharArray();
        cs[8] ^= 0x5e5;
        menus[6][5] = CipherThread.decryptString(cs, (32521 << 16) | 0x2dcd);
        cs = "".toCharArray();
        cs[7] ^= 0x7374;
        menus[6][6] = CipherThread.decryptString(cs, (3130 << 16) | 0x773e);
        cs = "".toCharArray();
        cs[3] ^= 0x3a2c;
        menus[6][7] = CipherThread.decryptString(cs, (27170 << 16) | 0x542e);
        cs = "".toCharArray();
        cs[6] ^= 0x66fd;
        menus[6][8] = CipherThread.decryptString(cs, (29364 << 16) | 0x125c);
        cs = "".toCharArray();
        cs[1] ^= 0x42ad;
        menus[6][9] = CipherThread.decryptString(cs, (16731 << 16) | 0x34fb);

        menus[7] = new String[] {
            ""
        };

        menus[8] = new String[1];
        cs = "".toCharArray();
        cs[7] ^= 0x67f5;
        menus[8][0] = CipherThread.decryptString(cs, (14938 << 16) | 0x7779);

        this.labels = menus;
        this.selected = 0;
        this.activeIndex = -1;
        this.touchActive = false;
        this.dragStartScroll = 0;
        // Must run after labels is assigned, because maxScroll is derived from labels.length.
        this.onShow();
        cs = "".toCharArray();
        cs[0] ^= 0x3dee;
        // firstItem and thirdItem are fields inherited from GameScreen2. thirdItem's action is
        // also run directly when top-level row 3 is chosen.
        this.firstItem = new MenuItem(CipherThread.decryptString(cs, (4408 << 16) | 0x644f), new OpenAction(this));
        cs = "".toCharArray();
        cs[0] ^= 0x2d3b;
        this.thirdItem = new MenuItem(CipherThread.decryptString(cs, (4712 << 16) | 0x74fe), new ShopAction(this));
    }

    /**
     * Draws the main menu underneath, then a panel 5 pixels wider on each side and 10 pixels
     * taller above and below the box. Rows are drawn in list coordinates inside a clip of the box
     * plus a 2-pixel margin.
     */
    public void paint(Graphics g)
    {
        GameCanvas.mainMenu.paint(g);
        GameCanvas.mainMenu.drawMessageBanner(g);
        GameResources.drawTiledPanel(g, this.originX - 5, this.originY - 10, this.itemWidth + 10, this.itemHeight + 20);
        g.setClip(this.originX, this.originY - 2, this.itemWidth + 2, this.itemHeight + 4);
        int y = this.originY;
        // Shifting by -scrollOffset lets y keep running from originY down the full list, while
        // only the clipped window shows.
        g.translate(0, -this.scrollOffset);
        for(int i = 0; i < this.itemCount; i++)
        {
            if(i == this.selected)
            {
                GameResources.fillPanel(g, this.originX, y, this.itemWidth, this.rowHeight);
                // The highlighted row gets a filled background and fonts[0]. Text is centred
                // vertically in the row: y + rowHeight / 2 minus half the font height.
                Fonts.fonts[0].drawString(g, this.activeIndex == -1 ? this.labels[i][0] : this.labels[this.activeIndex][i + 1], GameCanvas.centerX, ((y + this.rowHeight / 2) - Fonts.fonts[0].getHeight() / 2), 2);
            } else
            {
                Fonts.font.drawString(g, this.activeIndex == -1 ? this.labels[i][0] : this.labels[this.activeIndex][i + 1], GameCanvas.centerX, ((y + this.rowHeight / 2) - Fonts.fonts[0].getHeight() / 2), 2);
            }
            y += this.rowHeight;
        }

        super.paint(g);
    }

    /**
     * Besides forwarding to the main menu, advances the scroll easing by one step each call.
     */
    public void onHide()
    {
        GameCanvas.mainMenu.onHide();
        // ease the scroll offset toward the target in 1/16 steps
        if(scrollOffset != scrollTarget)
        {
            // Each step moves about a quarter of the remaining distance. For target 80 and offset
            // 0: delta 320, offset += 320 >> 4 = 20, and velocity keeps 320 & 15 = 0. The next
            // step moves 60 << 2 >> 4 = 15. Distances under 4 pixels still converge, because the
            // low 4 bits carry over until they make a whole pixel.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        // Overscroll snap-back. tick lets a drag pull scrollTarget up to 10 pixels past either
        // end. Once scrollOffset has nearly caught up, the target is reset to the bound it
        // crossed, so the list eases back.
        if(Math.abs(this.scrollTarget - this.scrollOffset) < 15 && this.scrollOffset < 0)
            this.scrollTarget = 0;
        if(Math.abs(this.scrollTarget - this.scrollOffset) < 10 && this.scrollOffset > this.maxScroll)
            this.scrollTarget = this.maxScroll;
    }

    /**
     * Pointer handling runs only while the pointer lies inside the list box, and key handling runs
     * every call. Base-class tick runs last.
     */
    public void tick()
    {
        if(GameCanvas.isPointerInRect(this.originX, this.originY, this.itemWidth, this.itemHeight))
        {
            // Total drag distance since the press; it is positive when the pointer moved up, which
            // scrolls the list down.
            int dy = GameCanvas.pressStartY - GameCanvas.pointerY;
            if(GameCanvas.pointerDown)
            {
                if(!this.touchActive)
                {
                    this.dragStartScroll = this.scrollOffset;
                    this.touchActive = true;
                    // Maps the press point to a row. For example, originY 100, rowHeight 18,
                    // scrollTarget 0 and pointerY 140 give (0 + 40) / 18 = 2. The result is
                    // clamped to the existing rows.
                    this.selected = (this.scrollTarget + GameCanvas.pointerY - this.originY) / this.rowHeight;
                    if(this.selected < 0)
                        this.selected = 0;
                    if(this.selected >= this.itemCount)
                        this.selected = this.itemCount - 1;
                    this.scrollTarget = this.selected * this.rowHeight - this.itemHeight / 2;
                    if(this.scrollTarget < 0)
                        this.scrollTarget = 0;
                }
                // While held, the target follows the finger relative to dragStartScroll. It is
                // clamped to 10 pixels of overscroll, which onHide later pulls back.
                this.scrollTarget = this.dragStartScroll + (GameCanvas.pressStartY - GameCanvas.pointerY);
                if(this.scrollTarget < -10)
                    this.scrollTarget = -10;
                if(this.scrollTarget > this.maxScroll + 10)
                    this.scrollTarget = this.maxScroll + 10;
            }
            if(GameCanvas.pointerJustReleased)
            {
                // Cleared here so the same release is not handled again elsewhere.
                GameCanvas.pointerJustReleased = false;
                this.touchActive = false;
                // Movement under 5 pixels counts as a tap. It activates only if the row under the
                // release point is the one highlighted at press time, so a drag that ends on
                // another row does nothing.
                if(Math.abs(dy) < 5)
                {
                    int itemIdx;
                    if((itemIdx = (this.scrollTarget + GameCanvas.pointerY - this.originY) / this.rowHeight) == this.selected)
                        this.activateSelected();
                }
            }
        }
        // Key 8 moves the highlight down and wraps from the last row to 0. The target centres the
        // row in the box: row 5 gives 5 * 18 - 83 / 2 = 49, clamped to 0..maxScroll.
        if(GameCanvas.consumeKey(8))
        {
            this.selected++;
            if(this.selected >= this.itemCount)
                this.selected = 0;
            this.scrollTarget = this.selected * this.rowHeight - this.itemHeight / 2;
            if(this.scrollTarget < 0)
                this.scrollTarget = 0;
            if(this.scrollTarget > this.maxScroll)
                this.scrollTarget = this.maxScroll;
        }
        // Key 2 moves the highlight up, wrapping from row 0 to the last row, with the same
        // centring and clamping.
        if(GameCanvas.consumeKey(2))
        {
            this.selected--;
            if(this.selected < 0)
                this.selected = this.itemCount - 1;
            this.scrollTarget = this.selected * this.rowHeight - this.itemHeight / 2;
            if(this.scrollTarget < 0)
                this.scrollTarget = 0;
            if(this.scrollTarget > this.maxScroll)
                this.scrollTarget = this.maxScroll;
        }
        super.tick();
    }

    /**
     * At the top level, a row whose case returns runs its action; any other row opens its submenu.
     * Inside a submenu, it switches on the selected item and then tests activeIndex. Combinations
     * with no matching branch fall through and do nothing.
     */
    private void activateSelected()
    {
        if(this.activeIndex == -1)
        {
            if(this.labels[this.selected].length == 1)
                switch(this.selected)
                {
                case 0: // '\0'
                {
                    GameMidlet midlet = GameMidlet.midlet;
                    WatcherMenu.buildMenu();
                    return;
                }

                case 5: // '\005'
                    GameCanvas.mainMenu.onShow();
                    GameCanvas.mainMenu.renderer.reset();
                    return;

                case 4: // '\004'
                    openScreen(6);
                    return;

                case 3: // '\003'
                    GameCanvas.mainMenu.showLabelMenu();
                    thirdItem.action.run();
                    return;

                // Sizes a level array one past the highest slot among secondaryItemDefs. Slots 0,
                // 3 and 1 give 4. An empty list, or one with only negative slots, returns without
                // opening anything. Every level is set to 20 before MenuScreen is opened in mode
                // 0.
                case 8: // '\b'
                    int necSize = 0;
                    for(int i = 0; i < GameResources.secondaryItemDefs.size(); i++)
                    {
                        BuildingItem item = (BuildingItem)GameResources.secondaryItemDefs.elementAt(i);
                        if(item.slot + 1 > necSize)
                            necSize = item.slot + 1;
                    }
                    if(necSize == 0)
                        return;
                    byte[] levels = new byte[necSize];
                    for(int i = 0; i < levels.length; i++)
                        levels[i] = 20;
                    MenuScreen.getInstance().setData(0, true, levels);
                    MenuScreen.getInstance().activate();
                    return;

                case 1: // '\001'
                case 2: // '\002'
                case 6: // '\006'
                case 7: // '\007'
                default:
                    break;
                }
            // Entering a submenu: item count excludes the caption in column 0. Row 2 with 10
            // labels gives 9 items and maxScroll 10 * 18 - 83 = 97. A negative maxScroll is
            // clamped to 0. Selection and both scroll values restart at the top.
            activeIndex = selected;
            itemCount = (labels[selected].length - 1);
            maxScroll = (labels[selected].length * rowHeight - itemHeight);
            if(maxScroll < 0)
                maxScroll = 0;
            selected = 0;
            scrollTarget = 0;
            scrollOffset = 0;
            return;
        }
        switch(selected)
        {
        case 0: // '\0'
            if(activeIndex == 1)
            {
                GameCanvas.mainMenu.showMainMenu();
                GameCanvas.mainMenu.onShow();
                return;
            }
            if(activeIndex == 2)
            {
                openScreen(0);
                return;
            }
            if(activeIndex == 6)
            {
                GameCanvas.mainMenu.onShow();
                Messenger.getInstance().activate();
                return;
            }
            if(activeIndex != 7)
                break;
            GameCanvas.mainMenu.onShow();
            Network.getInstance().requestAction(5, 0);
            return;

        case 1: // '\001'
            if(activeIndex == 1)
            {
                GameCanvas.mainMenu.onShow();
                final short[][] choices = {};
                // Finds where the current skinId sits in this fixed id list. If it is absent,
                // skinIdx stays 0. The index picks the modal's caption from labelsB and is handed
                // to ChoiceAction.
                final short[] skinIds = new short[] {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
                    10, 11, 110, 111, 112, 202, 104
                };
                int skinIdx = 0;
                for(int i = 0; i < skinIds.length; i++)
                {
                    if(GameCanvas.mainMenu.skinId == skinIds[i])
                    {
                        skinIdx = i;
                        break;
                    }
                }
                // Opens a 197 x 168 modal placed around the screen centre, raised by sizeCode,
                // with PlayAction on its first item.
                ModalScreen.getInstance().open(GameCanvas.centerX - 94, GameCanvas.centerY - 84 - GameScreen2.sizeCode, 197, 168, GameResources.labelsB[skinIdx], null);
                ModalScreen.getInstance().mode = 1;
                char[] cs = "".toCharArray();
                cs[6] ^= 0x4ef7;
                ModalScreen.getInstance().firstItem = new MenuItem(CipherThread.decryptString(cs, (24303 << 16) | 0x1253), new PlayAction(this));
                ModalScreen.getInstance().subPanel = new ChoiceAction(this, choices, skinIdx);
                ModalScreen.getInstance().activate();
                return;
            }
            if(activeIndex == 2)
            {
                openScreen(3);
                return;
            }
            if(activeIndex == 6)
            {
                openScreen(5);
                return;
            }
            if(activeIndex != 7)
                break;
            GameCanvas.mainMenu.onShow();
            GameCanvas.showEmptyDialog();
            if(GameCanvas.mainMenu.player.groupId == -1)
            {
                Network.getInstance().requestList();
                return;
            }
            Network.getInstance().requestPage(0);
            GameScreen.sendCommand(0, false, new byte[] {
                (byte)27
            });
            GameCanvas.showEmptyDialog();
            return;

        case 2: // '\002'
            if(activeIndex == 1)
            {
                GameCanvas.mainMenu.onShow();
                // Counter cycles through 1 and 2 and wraps: from 2 it reaches 3 and is reset to 0.
                GameCanvas.mainMenu.counter++;
                if(GameCanvas.mainMenu.counter > 2)
                {
                    GameCanvas.mainMenu.counter = 0;
                    return;
                }
                break;
            }
            if(activeIndex == 2)
            {
                openScreen(2);
                return;
            }
            if(activeIndex == 6)
            {
                GameCanvas.mainMenu.onShow();
                // With no pending entries a message is shown. Otherwise the entries are copied
                // into a new Vector of Unit and given to ScrollList starting at index 0.
                if(ScrollList.getInstance().pending == null || ScrollList.getInstance().pending.size() == 0)
                {
                    char[] cs = "".toCharArray();
                    cs[10] ^= 0x1af1;
                    GameCanvas.showText(CipherThread.decryptString(cs, (21889 << 16) | 0x3cff));
                    return;
                } else
                {
                    final Vector<Unit> items = new Vector<>();
                    for(int i = 0; i < ScrollList.getInstance().pending.size(); i++)
                    {
                        items.addElement((Unit) ScrollList.getInstance().pending.elementAt(i));
                    }

                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x35a9;
                    ScrollList.getInstance().setItems(items, 0, CipherThread.decryptString(cs, (20874 << 16) | 0x3eb8));
                    ScrollList.getInstance().activate();
                    return;
                }
            }
            if(activeIndex != 7)
                break;
            GameCanvas.showEmptyDialog();
            Network.getInstance().requestInfo(GameCanvas.mainMenu.player.groupId, (byte)0);
            return;

        case 3: // '\003'
            if(activeIndex == 1)
            {
                GameCanvas.mainMenu.onShow();
                ScrollTextPanel.getInstance().activate();
                return;
            }
            if(activeIndex == 2)
            {
                openScreen(1);
                return;
            }
            if(activeIndex == 6)
            {
                Network.getInstance().requestAction(4, 0);
                return;
            }
            if(activeIndex != 7)
                break;
            GameCanvas.showEmptyDialog();
            Network.getInstance().requestDetail(GameCanvas.mainMenu.player.groupId);
            return;

        case 4: // '\004'
            if(activeIndex == 1)
            {
                // Flips Settings.instance.value: any non-zero value becomes 0 and 0 becomes 1.
                // activate reads the same value to choose the caption in labels[1][5], which is
                // this submenu item; the caption changes on the next activate.
                if(Settings.instance != null)
                    if(Settings.instance.value != 0)
                    {
                        Settings.instance.value = 0;
                        GameCanvas.mainMenu.onShow();
                    } else
                    {
                        Settings.instance.value = 1;
                        GameCanvas.mainMenu.onShow();
                    }
            } else
            if(activeIndex == 2)
                openScreen(4);
            else
            if(activeIndex == 6)
            {
                GameCanvas.mainMenu.onShow();
                Network.getInstance().requestAction(3, 0);
            } else
            if(activeIndex == 7)
            {
                GameCanvas.mainMenu.onShow();
                Network.getInstance().submit(null, (byte)1, 0);
                return;
            }
            break;

        case 5: // '\005'
            if(activeIndex == 7)
            {
                // Sends a two-byte command through GameScreen.sendCommand.
                GameScreen.sendCommand(0, true, new byte[] {
                    (byte)29, (byte)30
                });
                return;
            }
            if(activeIndex == 2)
            {
                openScreen(7);
                return;
            }
            if(activeIndex == 6)
            {
                Network.getInstance().requestAction(7, 0);
                return;
            }
            if(activeIndex != 1)
                break;
            // Toggles dirty2 and sends state 5 when it is now true, or 4 when false. The text
            // shown is also chosen from the new value.
            GameCanvas.mainMenu.dirty2 = !GameCanvas.mainMenu.dirty2;
            Network.getInstance().setState(!GameCanvas.mainMenu.dirty2 ? 4 : 5);
            GameCanvas.mainMenu.onShow();
            String text;
            if(!GameCanvas.mainMenu.dirty2)
            {
                char[] cs = "".toCharArray();
                cs[11] ^= 0x557c;
                text = CipherThread.decryptString(cs, (9631 << 16) | 0x14d6);
            } else
            {
                char[] cs = "".toCharArray();
                cs[1] ^= 0x62d4;
                text = CipherThread.decryptString(cs, (13204 << 16) | 0x8f2);
            }
            GameCanvas.showText(text);
            return;

        case 6: // '\006'
            if(activeIndex == 7)
            {
                GameCanvas.mainMenu.onShow();
                char[] cs = "".toCharArray();
                cs[4] ^= 0x24aa;
                Messenger.getInstance().sendMessage("", CipherThread.decryptString(cs, (4661 << 16) | 0x4183));
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x2c12;
                Messenger.getInstance().sendMessage(CipherThread.decryptString(cs1, (19313 << 16) | 0x6d1a));
                Messenger.getInstance().activate();
                return;
            }
            if(activeIndex == 1)
            {
                GameCanvas.gameState.activate();
                return;
            }
            if(activeIndex == 6)
            {
                // Creates the Tutorial on first use and reuses it afterwards.
                if(Tutorial.instance == null)
                    (Tutorial.instance = new Tutorial()).activate();
                else
                    Tutorial.instance.activate();
                return;
            }
            if(activeIndex != 2)
                break;
            OptionsMenu.getInstance().activateFrom(GameCanvas.mainMenu);
            return;

        case 7: // '\007'
            if(activeIndex == 7)
            {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x3b59;
                // Opens the progress screen with ApplyNumberAction as its callback, and makes it
                // the active overlay so it takes input.
                GameCanvas.progressScreen.show(CipherThread.decryptString(cs, (11556 << 16) | 0x446b), new ApplyNumberAction(this), 1, 100, false);
                GameCanvas.activeOverlay = GameCanvas.progressScreen;
                return;
            }
            if(activeIndex == 6)
            {
                try
                {
                    // Launches GameMidlet.url through the platform only when it is non-empty. Any
                    // exception is printed and the menu stays open.
                    if(!"".equals(GameMidlet.url))
                        GameMidlet.midlet.platformRequest(GameMidlet.url);
                    return;
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
                return;
            }
            if(activeIndex == 2)
            {
                TabbedListScreen.getInstance().activateFrom(GameCanvas.mainMenu);
                return;
            }
            if(activeIndex != 1)
                break;
            // Besides activating gameState, copies the current screenMode into its difficulty and
            // reloads its menu items.
            GameCanvas.gameState.activate();
            GameCanvas.gameState.dialogOpen = true;
            GameCanvas.gameState.difficulty = GameScreen.screenMode;
            GameCanvas.gameState.loadMenuItems();
            return;

        // Item 8 opens a sync request when row 2 is open. Every other open row takes the group
        // branch: with no group a message is shown. With ammo 0 a ToggleAction confirm is shown,
        // its prompt chosen by Unit.optionEnabled. Otherwise a ResetAction2 confirm is shown.
        case 8: // '\b'
            if(activeIndex == 2)
            {
                Network.getInstance().requestSync();
                return;
            }
            if(GameCanvas.mainMenu.player.groupId == -1)
            {
                char[] cs = "".toCharArray();
                cs[2] ^= 0xb28;
                GameCanvas.showText(CipherThread.decryptString(cs, (23411 << 16) | 0x34a3));
                return;
            }
            if(GameCanvas.mainMenu.player.ammo == 0)
            {
                String prompt;
                if(Unit.optionEnabled)
                {
                    char[] cs = "".toCharArray();
                    cs[27] ^= 0x3792;
                    prompt = CipherThread.decryptString(cs, (4425 << 16) | 0x6512);
                } else
                {
                    char[] cs = "".toCharArray();
                    cs[28] ^= 0x7bcc;
                    prompt = CipherThread.decryptString(cs, (6617 << 16) | 0x704c);
                }
                GameCanvas.showConfirm(prompt, new ToggleAction(this));
                return;
            } else
            {
                char[] cs = "".toCharArray();
                cs[13] ^= 0x6b66;
                GameCanvas.showConfirm(CipherThread.decryptString(cs, (7011 << 16) | 0x5d76), new ResetAction2(this));
                break;
            }

        default:
            break;
        }
    }

    /**
     * Activates MenuScreen first and then reads its paused flag. A paused screen keeps its own
     * rawData; otherwise the fixed eight-entry mode list is used. tabMode selects the tab it opens
     * on.
     */
    public static void openScreen(int tabMode)
    {
        MenuScreen.getInstance().activate();
        byte[] menuMode;
        if(MenuScreen.getInstance().paused)
        {
            menuMode = MenuScreen.getInstance().rawData;
        } else
        {
            menuMode = new byte[] {
                0, 1, 2, 3, 4, 5, 6, 31
            };
        }
        MenuScreen.getInstance().setData(tabMode, MenuScreen.getInstance().paused, menuMode);
        // MenuScreen.font receives the player object, and saved entries are cleared so the screen
        // starts fresh.
        MenuScreen.font = GameCanvas.mainMenu.player;
        MenuScreen.getInstance().clearSavedEntries();
    }

    /**
     * Returns to the top level with the first row highlighted. onShow at the end recomputes
     * maxScroll from rowHeight, so the value set here lasts only until then.
     */
    public void activate()
    {
        this.itemCount = this.labels.length;
        this.selected = 0;
        this.activeIndex = -1;
        this.maxScroll = this.itemCount * 18 - this.itemHeight;
        this.scrollOffset = 0;
        this.scrollTarget = 0;
        // Refreshes the caption of row 1, submenu item 4, from Settings.instance.value, matching
        // the toggle in activateSelected. Without a Settings instance the caption is left as it
        // was.
        if(Settings.instance != null)
            if(Settings.instance.value == 1)
            {
                char[] cs = "".toCharArray();
                cs[9] ^= 0x7043;
                this.labels[1][5] = StringDecoderA.decryptString(cs, (25987 << 16) | 0x4d11);
            }
            else
            {
                char[] cs = "".toCharArray();
                cs[5] ^= 0x34a9;
                this.labels[1][5] = StringDecoderA.decryptString(cs, (22267 << 16) | 0x4751);
            }
        super.activate();
        this.onShow();
    }

    /**
     * Gives code outside the class access to the private activateSelected on a given screen.
     */
    static void activate(MenuScreen2 screen) {
        screen.activateSelected();
    }

    /**
     * Hands out the live label table itself, so changes made through it show up in paint.
     */
    static String[][] getLabels(MenuScreen2 screen) {
        return screen.labels;
    }

    /**
     * Drops the shared instance; the next getInstance rebuilds labels and geometry.
     */
    public static void clears() {
        instance = null;
    }

    public static void cinitclone() {
    }

    static {
        // Registers the class with Static under id 87 when the class loads, then runs the empty
        // cinitclone hook.
        Static.regClass(87);
        cinitclone();
    }
}
