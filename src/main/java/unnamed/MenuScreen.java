/*
 * Runs a single tabbed menu panel. `codes` holds one type code per tab and `stateIndex` picks the
 * current tab. `resetState`, `updateButton`, `tick` and `paint` each switch on `codes[stateIndex]`
 * to set up, act on and draw that tab. The grid is `columns` wide and `mode` rows high, and
 * `cursor` is a flat cell index into it. `tick` turns keys and pointer input into cursor moves,
 * scroll targets and runs of `secondItem`. Scroll state is static: `cacheTick` and `activeTab2`
 * are targets, `scrollX` and `scrollX2` the drawn positions eased by `onHide`, and both are
 * limited by `infoWidth` and `gold`. `setData` must run before `tick` or `paint`, since both index
 * `codes`.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only one screen is kept at a time. `getInstance` creates it on first use, and `clears` drops it
 * together with every static field it resets.
 */
public final class MenuScreen extends GameScreen2 {
    /**
     * Shared screen returned by `getInstance`. It is null again after `clears`.
     */
    public static MenuScreen instance;
    /**
     * Screen x of the panel's top-left corner, set by `onShow`. Every pointer hit test and the
     * first paint translation are taken relative to it.
     */
    private int layoutX;
    /**
     * Screen y of the panel's top-left corner, set by `onShow` together with `layoutX`.
     */
    private int layoutY;
    /**
     * Visible width of the grid area in pixels. `clampScroll3` subtracts it from the content width
     * to get the horizontal scroll limit `gold`.
     */
    public int width;
    /**
     * Visible height of the grid area in pixels. `clampScroll3` subtracts it from the content
     * height to get the vertical limit `infoWidth`.
     */
    public int height2;
    /**
     * Selected cell as one flat index: the row is `cursor / columns` and the column is `cursor %
     * columns`. For example, cursor 9 with 7 columns is row 1, column 2.
     */
    public int cursor;
    /**
     * Number of cells per grid row. Several tabs change it on the fly when the cursor enters a
     * wide row, so any cursor maths must use the current value.
     */
    public int columns = 7;
    /**
     * Number of grid rows. Together with `columns` it bounds the cursor: the last cell is `mode *
     * columns - 1`.
     */
    public int mode;
    /**
     * Screen x of the popup text panel, computed by `showPopup`.
     */
    private int scrollPos;
    /**
     * Screen y of the popup text panel. `drawMenu` raises it to 10 when it is negative.
     */
    private int anchorY;
    /**
     * Popup width, fixed at 125 px by `showPopup`. Text is wrapped to 10 px less.
     */
    private int hitWidth;
    /**
     * Visible popup height, at most 100 px. Any taller text scrolls within it, up to `fadeTick`.
     */
    private int hitHeight;
    /**
     * Width of one grid cell in pixels. Some panels also use it as the row pitch.
     */
    public int cellWidth;
    /**
     * Height of one grid row in pixels. Pointer rows are measured with it.
     */
    public int cellHeight;
    /**
     * Horizontal offset of the grid inside the panel. `resetState` starts it at 1 and nudges it
     * per tab type.
     */
    private int anchorX;
    /**
     * Vertical offset of the grid inside the panel. `resetState` starts it at 35 and nudges it per
     * tab type.
     */
    private int anchorY2;
    /**
     * Frame row of the portrait that `drawPreview` shows. `onHide` sets it from the current
     * sequence in `frames`.
     */
    private int scrollOffset;
    public static String[] labels3;
    /**
     * Two frame sequences for the code 31 portrait. The first is used while `font.state` is 3 and
     * the second otherwise, and `onHide` steps `frameIndex` through the chosen one.
     */
    private int[][] frames = new int[][]{{0, 1, 2}, {0, 1}};
    public int frameIndex;
    /**
     * Tab titles, indexed directly by the tab's type code when more than one tab exists.
     */
    private String[] labelsByIndex;
    /**
     * Popup text lines, wrapped to `hitWidth - 10` by `showPopup` and drawn by `drawMenu`.
     */
    private String[] labels;
    /**
     * Text in the header bar. It scrolls back and forth when wider than the 88 px bar.
     */
    public String title = "";
    /**
     * Previous title. It is drawn sliding out while `animStep` is not zero after a tab switch.
     */
    private String subtitle = "";
    /**
     * Entries of the current grid. `updateButton` picks the selected one as `secondItem`, and
     * `drawCursor` or `drawSelection` draw them.
     */
    public Vector items = new Vector();
    /**
     * Info lines for code 7, built by `updateButton`. A line that starts with the marker character
     * is drawn in the highlight font.
     */
    private Vector cachedItems;
    /**
     * Entries collected for sending. `runQueuedActions` sends and empties it, and `isFull` refuses
     * more once it holds 100.
     */
    public Vector options = new Vector();
    /**
     * Set while the popup text panel is open. Meanwhile `tick` routes up and down to the popup's
     * scroll, and `buildMenu` only closes it.
     */
    public boolean active2 = false;
    /**
     * When set, popups add a price line at one fifth of the item price, and several context-menu
     * entries turn into confirmation prompts.
     */
    public boolean paused = false;
    /**
     * Set while focus is on the header bar rather than the grid. Left and right then switch tabs,
     * down enters the grid, and the grid highlight is hidden.
     */
    public boolean cursorHidden = false;
    /**
     * When set, `paint` draws the sprite's left, right and extra counters under the panel.
     */
    private boolean active = false;
    /**
     * Set while a press is being dragged. The scroll positions saved at its start live in `markX`
     * and `markY`.
     */
    private boolean dirty;
    /**
     * Vertical scroll at the start of a grid drag. The drag distance is added to it.
     */
    private int markX;
    /**
     * Horizontal scroll at the start of a grid drag, or the popup scroll at the start of a popup
     * drag. Only one of the two can run, since the grid drag requires `active2` to be false.
     */
    private int markY;
    /**
     * Target vertical scroll of the grid. `onHide` eases `scrollX` toward it, and drags may push
     * it 10 px past either end.
     */
    private static int cacheTick;
    /**
     * Vertical scroll actually drawn. It trails `cacheTick`.
     */
    public static int scrollX;
    /**
     * Target scroll of the popup text, kept within 0..`fadeTick`.
     */
    private static int dragStartX;
    /**
     * Drawn scroll of the popup text, eased toward `dragStartX` by `onHide`.
     */
    private static int dragStartY;
    /**
     * Largest vertical scroll: content height minus visible height, never below 0.
     */
    private static int infoWidth;
    /**
     * Fractional remainder, in sixteenths, carried between easing steps of `scrollX`.
     */
    private static int savedScroll;
    /**
     * Scratch value for the vertical easing step: four times the remaining distance.
     */
    private static int savedMode;
    /**
     * Fractional remainder for easing the popup scroll.
     */
    private static int savedCount;
    /**
     * Scratch value for the popup easing step.
     */
    private static int savedLevel;
    /**
     * Largest popup scroll: text height beyond the 100 px visible part.
     */
    private static int fadeTick;
    /**
     * Target horizontal scroll of the grid. `onHide` eases `scrollX2` toward it.
     */
    public static int activeTab2;
    /**
     * Horizontal scroll actually drawn. Panels translate by its negative before drawing scrolled
     * rows.
     */
    public static int scrollX2;
    /**
     * Fractional remainder for easing `scrollX2`.
     */
    private static int hoverX;
    /**
     * Scratch value for the horizontal easing step.
     */
    private static int hoverY;
    /**
     * Largest horizontal scroll: content width minus visible width, never below 0.
     */
    public static int gold;
    /**
     * Index of the current tab in `codes`. It is static, so every screen and the static helpers
     * share it.
     */
    public static int stateIndex;
    /**
     * Horizontal slide offset of the title bar text. It is set to 100 or -100 on a tab switch and
     * halved toward 0 by `onHide`.
     */
    private static int animStep;
    /**
     * Side from which the old title is drawn during the slide: +1 after moving left, -1 after
     * moving right.
     */
    private static int selectedTab;
    /**
     * Type code of each tab. The code chooses the layout, drawing and actions of that tab.
     */
    public static byte[] codes;
    /**
     * Text lines for codes 6 and 27, each drawn 15 px apart.
     */
    private Vector helpText;
    public int pointerX;
    /**
     * Popup reveal counter. `showPopup` sets it to minus the extra line count, and `drawMenu`
     * raises it by one per paint, so the panel grows 15 px at a time until it reaches 0.
     */
    public int pointerY;
    public short flags;
    /**
     * Entries listed in code 24 and in the right half of code 23.
     */
    public Vector entries = new Vector();
    /**
     * Item stacks filtered by `filterSlots`. They form the stock row of codes 21, 25, 26, 28 and
     * 32.
     */
    public Vector entries2 = new Vector();
    /**
     * Stacks or cards chosen by the player for the current tab. `takeItem` and `transferItem` move
     * single items between here and `entries2`.
     */
    public Vector cells;
    /**
     * Rows that map chosen cells to their send positions in `sendSelections`, also listed at the
     * top of code 28.
     */
    public Vector buyItems;
    /**
     * Units gathered by `buildPlaneAttributes`, shown before the stacks in the wide row of code
     * 32.
     */
    public Vector itemList = new Vector();
    /**
     * Five unit slots of code 32, null when empty.
     */
    private GameUnit[] buttons = new GameUnit[5];
    /**
     * Position of each of the five slots for codes 26 and 32, relative to the grid origin.
     * `resetState` builds it for those codes and nulls it for the rest.
     */
    private short[][] buttonPositions;
    public static byte colorA;
    /**
     * Left arrow nudge. It is set to 5 on a left tab switch, used as an x offset and counted down
     * once per paint.
     */
    private static byte activeMode;
    /**
     * Right arrow nudge, the mirror of `activeMode`.
     */
    private static byte colorB;
    /**
     * Compared with each unit's state in `buildPlaneAttributes`, and it picks the label in
     * `drawHeader`.
     */
    public static byte category;
    public static byte iconB;
    /**
     * Count drawn below the slots in `drawHeader`.
     */
    public static byte goldCount;
    public static byte iconD;
    public static short maxHp;
    public static short height;
    public static short depth;
    /**
     * Unit whose equipment, portrait and slots are shown by codes 1 and 31 and by
     * `openSlotActions`.
     */
    public static Unit font;
    /**
     * Sprite frames drawn as a row under the popup's first line. An entry of -1 shows an empty
     * box.
     */
    private byte[] extraBytes;
    /**
     * For code 25 it selects item category 1 when set and category 2 otherwise.
     */
    public static boolean busy;
    /**
     * When set, `drawSelection` and `drawCursor` stop drawing items.
     */
    public boolean ready = false;
    /**
     * Sprite capacity minus one, floored at 0, recorded for code 0.
     */
    int rowGap;
    /**
     * Item count on the partial last page of code 0, where pages hold 42 items.
     */
    private int frameTick;
    /**
     * Total item count of code 0. `drawSelection` compares page ends against it.
     */
    private int frameLimit;
    /**
     * Flags that, together with the matching tab code, shade the item row and add a suffix to item
     * popups (`flagC` with code 21, `flagD` with code 25). `flagB` shades stored items, and
     * `flagD` also chooses the source list for code 25.
     */
    public static byte flagE;
    public static byte flagD;
    public static byte flagC;
    public static byte flagB;
    /**
     * Current page of code 0. Each page shows 42 items, so the item index is `cursor + columnCount
     * * 42`.
     */
    int columnCount = 0;
    /**
     * Data passed to `setData`, kept only when `paused` is set.
     */
    byte[] rawData;
    /**
     * Index of the last tab opened whose type code is not 0.
     */
    int dataOffset;
    int slideOffset;
    /**
     * With code 28, shades the stock row and highlights the cursor cell there.
     */
    public static byte equipFlag;
    /**
     * Image that blinks over the code 1 panel, shown on 8 of every 16 frames.
     */
    Image background;
    /**
     * Coordinates sent along with a placement by `confirmPlacement`.
     */
    public int bgX;
    public int bgY;
    public int bgAlpha;
    /**
     * Unit shown in the large centre cell of codes 21 and 25, or -1 when none is chosen.
     */
    private int activeTab;
    /**
     * Cleared by the constructor and not read in this class.
     */
    boolean shown;
    /**
     * Stat lines for code 4, rebuilt by `updateButton`. Every other code leaves it null.
     */
    private String[] captions;
    /**
     * Set while a press keeps dragging in the grid. `drawUpgrade` then adds `scrollX` back so the
     * description text stays where it was.
     */
    private boolean pending;
    /**
     * Set once a press begins in the grid. It stays set until the pointer is up, so the same press
     * cannot start the code 3 band drag.
     */
    private boolean handled;
    /**
     * Set once a drag has begun. It stops the code 3 band drag from re-saving its start scroll on
     * later frames.
     */
    private boolean blocked;
    /**
     * Saved vertical scroll of whichever half of the code 22/23 list does not hold the cursor.
     * `scrollToPage` swaps it with `scrollX`.
     */
    private int hoverTimer;
    /**
     * Current offset of a title too wide for the bar.
     */
    int phase;
    /**
     * Step of `phase` per paint. It flips sign at either end of the swing.
     */
    int level;
    /**
     * Four labels. `drawHeader` picks one by `category`.
     */
    private String[] labels2;
    /**
     * X and y, indexed by item attack kind, at which `drawCommand` and `drawPreview` place
     * equipped item icons.
     */
    private static int[] valueTable;
    private static int[] indexTable;
    /**
     * Id strings checked by `labelFor`. An id found here gets the matching item's description
     * instead of the level line.
     */
    public Vector queue;
    /**
     * Image drawn in the centre cell of codes 21 and 25.
     */
    public Image icon;
    /**
     * Attack kind required by each equipment slot in `openSlotActions`. -1 accepts any kind from 3
     * to 7.
     */
    private static byte[] stepCodes;
    /**
     * Attack kind per cursor cell, used by `equipFromInventory`.
     */
    private static byte[] extraCodes;
    /**
     * X and y of each equipment slot. Popups for equipped units open there.
     */
    private static byte[][] codeTable;

    static {
        Static.regClass(69);
        cinitclone();
    }

    // Static field defaults
    public static void cinitclone() {
        labels3 = null;
        selectedTab = 1;
        colorA = -1;
        maxHp = 0;
        busy = false;
        equipFlag = 0;
        // `drawCommand` and `drawPreview` index these two tables by the item's attack kind, so
        // their length bounds the kinds they can place.
        valueTable = new int[]{};
        indexTable = new int[]{};
        // One entry per slot index of `openSlotActions`, where `slot = row * 2 + column`, adjusted
        // for the middle column.
        stepCodes = new byte[]{12, -1, 0, 9, 2, 8, 1, 8, 10, 11};
        extraCodes = new byte[]{};
        codeTable = new byte[][]{};
    }

    public static MenuScreen getInstance() {
        // Created on the first call and reused afterwards, until `clears` sets `instance` back to
        // null.
        return instance == null ? instance = new MenuScreen() : instance;
    }

    public final void activate() {
        // `onShow` re-centres the panel before focus moves to the header, so the first tick
        // already hit-tests at the new position.
        super.activate();
        this.onShow();
        this.cursorHidden = true;
    }

    public final void onShow() {
        // Places the corner 64 px left of and 77 px above the canvas centre, then recomputes the
        // scroll limits for the current grid size.
        this.layoutX = GameCanvas.centerX - 64;
        this.layoutY = GameCanvas.centerY - 77;
        this.clampScroll3();
    }

    public MenuScreen() {
        // Encoded label table
        String[] texts = new String[33];
        char[] chars = "".toCharArray();
        chars[4] ^= 0x24f2;
        texts[0] = CipherThread.decryptString(chars, 27966 << 16 | 0x295c);
        chars = "".toCharArray();
        chars[7] ^= 0x4e00;
        texts[1] = CipherThread.decryptString(chars, 2389 << 16 | 0x7ade);
        chars = "".toCharArray();
        chars[3] ^= 0x15ab;
        texts[2] = CipherThread.decryptString(chars, 31213 << 16 | 0x5d8a);
        chars = "".toCharArray();
        chars[3] ^= 0x41f7;
        texts[3] = CipherThread.decryptString(chars, 18314 << 16 | 0x622f);
        chars = "".toCharArray();
        chars[2] ^= 0x3de0;
        texts[4] = CipherThread.decryptString(chars, 3669 << 16 | 0x4125);
        chars = "".toCharArray();
        chars[1] ^= 0x4e2b;
        texts[5] = CipherThread.decryptString(chars, 15275 << 16 | 0x691f);
        chars = "".toCharArray();
        chars[7] ^= 0x2651;
        texts[6] = CipherThread.decryptString(chars, 29607 << 16 | 0x4913);
        chars = "".toCharArray();
        chars[4] ^= 0x74f7;
        texts[7] = CipherThread.decryptString(chars, 8842 << 16 | 0x51ed);
        chars = "".toCharArray();
        chars[4] ^= 0x1f43;
        texts[8] = CipherThread.decryptString(chars, 24863 << 16 | 0x6b40);
        chars = "".toCharArray();
        chars[3] ^= 0x177f;
        texts[9] = CipherThread.decryptString(chars, 15636 << 16 | 0x38d2);
        chars = "".toCharArray();
        chars[2] ^= 0x4f18;
        texts[10] = CipherThread.decryptString(chars, 28948 << 16 | 0x60f6);
        chars = "".toCharArray();
        chars[0] ^= 0x5764;
        texts[11] = CipherThread.decryptString(chars, 18429 << 16 | 0x5992);
        chars = "".toCharArray();
        chars[0] ^= 0x4045;
        texts[12] = CipherThread.decryptString(chars, 29641 << 16 | 0x427d);
        chars = "".toCharArray();
        chars[0] ^= 0x4c36;
        texts[13] = CipherThread.decryptString(chars, 9823 << 16 | 0x496f);
        chars = "".toCharArray();
        chars[0] ^= 0x6348;
        texts[14] = CipherThread.decryptString(chars, 23137 << 16 | 0x30e1);
        chars = "".toCharArray();
        chars[4] ^= 0x6a38;
        texts[15] = CipherThread.decryptString(chars, 14612 << 16 | 0x6a67);
        chars = "".toCharArray();
        chars[3] ^= 0x6d0b;
        texts[16] = CipherThread.decryptString(chars, 21820 << 16 | 0xde0);
        chars = "".toCharArray();
        chars[2] ^= 0xdb7;
        texts[17] = CipherThread.decryptString(chars, 29668 << 16 | 0x18a7);
        chars = "".toCharArray();
        chars[5] ^= 0xba0;
        texts[18] = CipherThread.decryptString(chars, 26480 << 16 | 0x736e);
        chars = "".toCharArray();
        chars[0] ^= 0x3e1c;
        texts[19] = CipherThread.decryptString(chars, 27785 << 16 | 0x418f);
        chars = "".toCharArray();
        chars[7] ^= 0x6d66;
        texts[20] = CipherThread.decryptString(chars, 8099 << 16 | 0x1676);
        chars = "".toCharArray();
        chars[5] ^= 0x67a1;
        texts[21] = CipherThread.decryptString(chars, 13045 << 16 | 0x30e1);
        chars = "".toCharArray();
        chars[2] ^= 0xbfc;
        texts[22] = CipherThread.decryptString(chars, 26393 << 16 | 0x6b1);
        chars = "".toCharArray();
        chars[8] ^= 0x5728;
        texts[23] = CipherThread.decryptString(chars, 3093 << 16 | 0x5676);
        chars = "".toCharArray();
        chars[7] ^= 0x1fda;
        texts[24] = CipherThread.decryptString(chars, 3985 << 16 | 0x3740);
        chars = "".toCharArray();
        chars[1] ^= 0x6e50;
        texts[25] = CipherThread.decryptString(chars, 9667 << 16 | 0x760b);
        chars = "".toCharArray();
        chars[5] ^= 0x7c36;
        texts[26] = CipherThread.decryptString(chars, 8369 << 16 | 0x6c7f);
        chars = "".toCharArray();
        chars[4] ^= 0x1efe;
        texts[27] = CipherThread.decryptString(chars, 23397 << 16 | 0x6f94);
        chars = "".toCharArray();
        chars[1] ^= 0x3b59;
        texts[28] = CipherThread.decryptString(chars, 5591 << 16 | 0x272);
        chars = "".toCharArray();
        chars[10] ^= 0x49d2;
        texts[29] = CipherThread.decryptString(chars, 28577 << 16 | 0x6a1);
        chars = "".toCharArray();
        chars[1] ^= 0x2b68;
        texts[30] = CipherThread.decryptString(chars, 8373 << 16 | 0x7a4d);
        chars = "".toCharArray();
        chars[2] ^= 0x1d12;
        texts[31] = CipherThread.decryptString(chars, 25485 << 16 | 0x336b);
        chars = "".toCharArray();
        chars[0] ^= 0x7351;
        texts[32] = CipherThread.decryptString(chars, 14993 << 16 | 0x4b4d);
        // `resetState` picks the title from this table by type code.
        this.labelsByIndex = texts;
        this.slideOffset = -20;
        this.activeTab = -1;
        this.shown = false;
        this.hoverTimer = 0;
        this.level = 1;
        String[] texts2 = new String[4];
        chars = "".toCharArray();
        chars[2] ^= 0x61a4;
        texts2[0] = CipherThread.decryptString(chars, 10183 << 16 | 0x7dbe);
        chars = "".toCharArray();
        chars[0] ^= 0xf71;
        texts2[1] = CipherThread.decryptString(chars, 12926 << 16 | 0x37);
        chars = "".toCharArray();
        chars[0] ^= 0x6722;
        texts2[2] = CipherThread.decryptString(chars, 10914 << 16 | 0x380);
        chars = "".toCharArray();
        chars[0] ^= 0x5d57;
        texts2[3] = CipherThread.decryptString(chars, 30686 << 16 | 0x3ffb);
        this.labels2 = texts2;
        this.queue = new Vector();
        // `onShow` runs before any `setBounds`. All sizes are still 0, so both scroll limits come
        // out as 0.
        this.onShow();
        chars = "".toCharArray();
        chars[1] ^= 0x1ec2;
        this.thirdItem = new MenuItem(CipherThread.decryptString(chars, 20596 << 16 | 0x1713), new MenuListener(this));
        // `stateIndex` is static, so building the screen also resets the tab index that
        // `getCurrentFlag` reads.
        cursor = 0;
        stateIndex = 0;
        phase = 0;
        level = 1;
    }

    /**
     * Lays out items seven per row. Rows are rounded up and never fewer than 5; code 0 also caps
     * them at 6. For example, 38 items give 5 rows plus 1 for the remainder, so 6.
     */
    public final void setItems(Vector items) {
        this.items = items;
        this.columns = 7;
        this.mode = items.size() / this.columns;
        if (items.size() % this.columns != 0) {
            ++this.mode;
        }
        if (this.mode < 5) {
            this.mode = 5;
        }
        // Code 0 pages its items 42 at a time, so more than 6 rows of 7 are never shown at once.
        if (codes[stateIndex] == 0 && this.mode > 6) {
            this.mode = 6;
        }
        this.clampScroll3();
        // A new item set returns focus to the header, and `updateButton` then clears or resets the
        // selected action for it.
        this.cursorHidden = true;
        this.updateButton();
    }

    public static int getCurrentFlag() {
        // Type code of the current tab. It fails if `codes` has not been set by `setData`.
        return codes[stateIndex];
    }

    private void clampScroll3() {
        // Limits are content size minus viewport, floored at 0. For example, 10 rows of 12 px in a
        // 95 px view give `infoWidth` 25, and 7 columns of 18 px in 126 px give `gold` 0.
        gold = this.columns * this.cellWidth - this.width;
        infoWidth = this.mode * this.cellHeight - this.height2;
        if (gold < 0) {
            gold = 0;
        }
        if (infoWidth < 0) {
            infoWidth = 0;
        }
    }

    public final void refresh() {
        // Rebuilds only when this screen is showing and the first tab is active, then gives the
        // grid focus.
        if (GameCanvas.currentScreen == MenuScreen.getInstance() && stateIndex == 0) {
            this.resetState();
            this.cursorHidden = false;
        }
    }

    public final void setData(int index, boolean paused, byte[] data) {
        // Must be called before `tick` or `paint`, since both index `codes` with `stateIndex`.
        this.paused = paused;
        if (paused) {
            this.rawData = data;
        }
        codes = data;
        stateIndex = index;
        cursor = 0;
        // `updateButton` runs with the new tab code before `resetState` rebuilds the items and
        // geometry, so it still sees the previous grid.
        this.updateButton();
        this.resetState();
    }

    /**
     * Sets the grid geometry and puts all four scroll values back to 0. The easing remainders are
     * left as they are.
     */
    public final void setBounds(int width, int height2, int columns, int mode, int cellWidth, int cellHeight) {
        this.width = width;
        this.height2 = height2;
        this.columns = columns;
        this.mode = mode;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.clampScroll3();
        cacheTick = 0;
        activeTab2 = 0;
        scrollX = 0;
        scrollX2 = 0;
    }

    /**
     * Handles input once per call, in this order: popup scrolling, tab switching in the header,
     * pointer hits in the grid, key moves, and finally keeping the cursor in view.
     */
    public final void tick() {
        if (active2) {
            // Keys 2, 8, 4 and 6 act as up, down, left and right throughout, as the cursor steps
            // below show.
            if (GameCanvas.keyHeld[2]) {
                if (hitHeight >= 100) {
                    // A panel at least 100 px high scrolls 10 px per tick within
                    // 0..fadeTick. Smaller panels call clampScroll2 instead.
                    if ((dragStartX -= 10) < 0) {
                        dragStartX = 0;
                    }
                } else {
                    clampScroll2();
                }
                // `keyPressed` is cleared so the same press does not also move the grid cursor
                // further down.
                GameCanvas.keyPressed[2] = false;
            } else if (GameCanvas.keyHeld[8]) {
                if (hitHeight >= 100) {
                    if ((dragStartX += 10) > fadeTick) {
                        dragStartX = fadeTick;
                    }
                } else {
                    clampScroll2();
                }
                GameCanvas.keyPressed[8] = false;
            }
            // Both presses are consumed while the popup is open, so the grid handling below never
            // sees them.
            GameCanvas.consumeKey(2);
            GameCanvas.consumeKey(8);

            // Dragging inside the panel scrolls its text
            if (GameCanvas.pointerDown && GameCanvas.isPointerInRect(scrollPos, anchorY, hitWidth - 1, hitHeight - 1 + pointerY * 15)) {
                if (!dirty) {
                    // The drag is anchored at dragStartY, and the result is kept within
                    // 0..fadeTick.
                    markY = dragStartY;
                    dirty = true;
                }
                // `pressStartY - pointerY` grows as the finger moves up. For example, `markY` 20
                // with a press at 150 now at 120 gives 50, which is then clamped to `fadeTick`.
                if ((dragStartX = markY + (GameCanvas.pressStartY - GameCanvas.pointerY)) < 0) {
                    dragStartX = 0;
                }
                if (dragStartX > fadeTick) {
                    dragStartX = fadeTick;
                }
            }
            if (GameCanvas.pointerJustReleased) {
                dirty = false;
                // Clearing the release here means the arrow-tap check and the list release
                // handling further down never see a release that happened while active2.
                GameCanvas.pointerJustReleased = false;
                // A short tap, under 10 px of movement both ways, outside the popup closes it.
                if (!GameCanvas.isPointerInRect(scrollPos, anchorY, hitWidth - 1, hitHeight - 1 + pointerY * 15) &&
                        Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 &&
                        Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10)
                {
                    clampScroll2();
                }
            }
        }

        // Pressing left or right always closes the popup, before any tab switch or cursor move
        // below.
        if (GameCanvas.keyPressed[4] || GameCanvas.keyPressed[6]) clampScroll2();

        // A tap on the left or right arrow acts like the matching key
        if (GameCanvas.pointerJustReleased &&
                Math.abs(GameCanvas.pointerY - GameCanvas.pressStartY) <= 10 &&
                Math.abs(GameCanvas.pointerX - GameCanvas.pressStartX) <= 10)
        {
            // Arrow hit boxes are 30 by 35 px, at the panel's left edge and 104 px in. A hit sets
            // the matching key pressed, so the header branch below switches tabs in this same
            // tick.
            if (GameCanvas.isPointerInRect(layoutX - 5, layoutY, 30, 35)) {
                cursorHidden = true;
                GameCanvas.keyPressed[4] = true;
            }
            if (GameCanvas.isPointerInRect(layoutX + 104, layoutY, 30, 35)) {
                cursorHidden = true;
                GameCanvas.keyPressed[6] = true;
            }
        }

        if (cursorHidden) {
            // Down moves focus from the header into the grid. For code 1 the cursor restarts at
            // cell 0.
            if (GameCanvas.consumeKey(8)) {
                cursorHidden = false;
                updateButton();
                // Clearing the held state stops the held-key scroll further down from also acting
                // on this press.
                GameCanvas.keyHeld[8] = false;
                if (codes[stateIndex] == 1) cursor = 0;
            } else if (GameCanvas.consumeKey(4)) {
                // stateIndex wraps around. For example, left from 0 with 4 menu types gives 3. The
                // flash and slide run only when there is more than one type.
                if (--stateIndex < 0) stateIndex = codes.length - 1;
                if (codes.length > 1) {
                    activeMode = 5;
                    animStep = 100;
                    selectedTab = 1;
                }
                resetState();
                updateButton();
            } else if (GameCanvas.consumeKey(6)) {
                // Moving right past the last tab wraps to 0. The slide starts at -100, so the new
                // title enters from the right.
                if (++stateIndex >= codes.length) stateIndex = 0;
                if (codes.length > 1) {
                    colorB = 5;
                    selectedTab = -1;
                    animStep = -100;
                }
                resetState();
                updateButton();
            }
        } else if (codes[stateIndex] != 26 && scrollX == 0 && columns != 0 && cursor/columns == 0 && GameCanvas.consumeKey(2) && codes[stateIndex] != 32) {
            cursorHidden = true;
            secondItem = null;
        }

        // Set whenever the cursor moves, so the final step below can re-centre the view on it.
        boolean shouldStep = false;
        if (GameCanvas.isPointerInRect(layoutX + anchorX, layoutY + anchorY2, width, height2)) {
            if (codes[stateIndex] == 26 && GameCanvas.pointerJustReleased) {
                // For code 26, each slot's box is 23 px square and starts 3 px before the slot
                // position. Releasing on one selects it and switches to the slot layout of 5
                // columns in one row, with both scrolls zeroed.
                for (int i = 0; i < buttonPositions.length; i++) {
                    if (GameCanvas.isPointerInRect(layoutX + anchorX + buttonPositions[i][0] - 3, layoutY + anchorY2 + buttonPositions[i][1] - 3, 23, 23)) {
                        GameCanvas.pointerJustReleased = false;

                        cursor = i;
                        if (mode != 1) {
                            mode = 1;
                            columns = 5;
                            cacheTick = 0;
                            activeTab2 = 0;
                            scrollX = 0;
                            scrollX2 = 0;
                        }
                    }
                }
            }
            if (codes[stateIndex] == 32) {
                // For code 32, the band from slot 1 down 65 px holds the five slots. A release
                // there selects a slot like code 26 does, then refreshes `itemList`.
                if (GameCanvas.pointerY >= layoutY + anchorY2 + buttonPositions[1][1] && GameCanvas.pointerY <= buttonPositions[1][1] + 65 + layoutY + anchorY2) {
                    if (GameCanvas.pointerJustReleased) {
                        for (int i = 0; i < buttonPositions.length; i++) {
                            if (GameCanvas.isPointerInRect(layoutX + anchorX + buttonPositions[i][0] - 3, layoutY + anchorY2 + buttonPositions[i][1] - 3, 23, 23)) {
                                GameCanvas.pointerJustReleased = false;
                                cursor = i;
                                if (mode != 1) {
                                    mode = 1;
                                    columns = 5;
                                    cacheTick = 0;
                                    activeTab2 = 0;
                                    scrollX = 0;
                                    scrollX2 = 0;
                                }
                                buildPlaneAttributes();
                            }
                        }
                    }
                } else if (GameCanvas.isPointerInRect(anchorX + layoutX, layoutY + anchorY2 + 4*cellHeight - 5, 120, 20)) {
                    GameCanvas.pointerJustReleased = false;
                    // Rows are measured with cellHeight and columns as 20 px cells. For example, a
                    // tap 45 px right of the strip's left edge in its first row gives (45-5)/20 =
                    // 2, so the cursor is 8. The result is clamped to 6..11.
                    cursor = (GameCanvas.pointerY - (layoutY + anchorY2 + 4*cellHeight - 5))/cellHeight*columns
                            + (GameCanvas.pointerX - (anchorX + layoutX + 5))/20 + 6;

                    if (cursor < 6) cursor = 6;
                    else if (cursor > 11) cursor = 11;
                    if (mode != 1) {
                        mode = 1;
                        columns = 6;
                        cacheTick = 0;
                        activeTab2 = 0;
                        scrollX = 0;
                        scrollX2 = 0;
                    }
                    buildPlaneAttributes();
                }
            }

            // A press in the grid drags its contents, except for code 1 and while the popup is
            // open.
            if (GameCanvas.pointerDown && codes[stateIndex] != 1 && !active2) {
                if (!dirty) {
                    markX = scrollX;
                    markY = scrollX2;
                    dirty = true;
                    // The touched cell is measured in content coordinates by adding the target
                    // scroll. For example, `cacheTick` 36 with the pointer 20 px below the grid
                    // top and 18 px rows gives row 3.
                    int row = (cacheTick + GameCanvas.pointerY - (layoutY + anchorY2))/cellHeight;
                    int col = (activeTab2 + GameCanvas.pointerX - (layoutX + anchorX))/cellWidth;
                    // Code 3 is a single scrolling strip, and a press there never moves the
                    // cursor.
                    if (codes[stateIndex] != 3) {
                        if (codes[stateIndex] != 32) {
                            shouldStep = true;
                        }
                        updateButton();
                        // For code 26, touching row 5 from the slot layout jumps into the stock
                        // row, through cell 3 and a downward move.
                        if (row == 5 && mode != 5 && codes[stateIndex] == 26) {
                            cursor = 3;
                            navigate(1, false);
                        } else if (row != 4 && (codes[stateIndex] == 21 || codes[stateIndex] == 25)) {
                            if (col > 0 && col < 5) {
                                cursor = 1;
                            } else {
                                if (col == 5) {
                                    col = 2;
                                }
                                cursor = row*columns + col;
                            }
                        } else if (row == 5 && mode != 5 && codes[stateIndex] == 32) {
                            cursor = 3;
                            navigate(1, true);
                        } else {
                            // Entering row 4 from another row first widens the layout through
                            // `layoutSecondPage`. Cursor 10 with 3 columns is row 3, which
                            // triggers the switch, and the line below then overwrites the cursor
                            // with the touched cell.
                            if ((codes[stateIndex] == 21 || codes[stateIndex] == 25) && row == 4 && cursor/columns != 4) {
                                    cursor = 10;
                                    layoutSecondPage(1);
                            }

                            // For code 32 the cursor is set only by the slot and strip hit tests
                            // above.
                            if (codes[stateIndex] != 32) {
                                cursor = row*columns + col;
                            }
                        }
                    }
                } else {
                    // Later frames of the same press only keep dragging.
                    pending = true;
                }

                blocked = true;
                handled = true;

                // Dragging up scrolls the content down by the same distance, from the scroll saved
                // at the press.
                cacheTick = markX + (GameCanvas.pressStartY - GameCanvas.pointerY);
                // In code 32, horizontal dragging applies only below the unit row, which starts 70
                // px under slot 1, so the slot area never moves sideways.
                if (codes[stateIndex] != 32 || GameCanvas.pointerY >= buttonPositions[1][1] + 70 + layoutY + anchorY2) {
                    activeTab2 = markY + (GameCanvas.pressStartX - GameCanvas.pointerX);
                }

                // Drags may pass either end by 10 px. `onHide` pulls the target back once the
                // drawn scroll nears it.
                if (cacheTick < -10) cacheTick = -10;
                if (cacheTick > infoWidth + 10) cacheTick = infoWidth + 10;
                if (activeTab2 < -10) activeTab2 = -10;
                if (activeTab2 > gold + 10) activeTab2 = gold + 10;
            }

            // A release inside the grid ends the drag, returns focus to the grid and clears the
            // release so nothing later handles it again.
            if (GameCanvas.pointerJustReleased) {
                slideOffset = -20;
                cursorHidden = false;
                GameCanvas.pointerJustReleased = false;
                dirty = false;
                if (codes[stateIndex] != 1) {
                    if (codes[stateIndex] != 3) {
                        if (codes[stateIndex] != 32) {
                            // For most codes a release runs the selected cell's action at once.
                            // `updateButton` has just picked it from the cursor.
                            updateButton();
                            if (secondItem != null) {
                                secondItem.action.run();
                            }
                        } else if (GameCanvas.pointerY >= buttonPositions[1][1] + 90 + layoutY + anchorY2 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) <= 10) {
                            int row = (cacheTick + GameCanvas.pointerY - (layoutY + anchorY2))/cellHeight;
                            int col = (activeTab2 + GameCanvas.pointerX - (layoutX + anchorX))/cellWidth;
                            // One column per plane attribute plus one per item group, never fewer
                            // than 6. For example, 9 columns and a width of 128 give gold =
                            // 180 - 120 = 60.
                            columns = itemList.size() + entries2.size();
                            if (columns < 6) columns = 6;
                            mode = 5;
                            if ((gold = columns*20 - (width - 8)) < 0) gold = 0;
                            // One row is subtracted from the touched row before flattening. For
                            // example, row 5, column 2 with 9 columns gives 4*9+2 = 38.
                            cursor = (row-1)*columns + col;
                            if (secondItem != null) {
                                secondItem.action.run();
                            }
                        }
                    } else {
                        // For code 3 the touched column is clamped to the entries for the player's
                        // category. The first tap selects a column, and a second tap on the same
                        // one runs its action.
                        int col = (activeTab2 + GameCanvas.pointerX - (layoutX + anchorX))/cellWidth;
                        if (col < 0) col = 0;
                        else if (col > LookupTables.strings[GameCanvas.mainMenu.player.category].length-1) col = LookupTables.strings[GameCanvas.mainMenu.player.category].length-1;
                        if (cursor != col) {
                            cursor = col;
                        } else {
                            updateButton();
                            if (secondItem != null) {
                                secondItem.action.run();
                            }
                        }
                    }
                } else {
                    // Code 1 uses fixed x ranges within the panel. Each range picks a slot, and
                    // only a tap with under 10 px of movement also runs the action.
                    if (GameCanvas.pointerX >= layoutX + 33 && GameCanvas.pointerX <= layoutX + 53) {
                        cursor = 4;
                        if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                            updateButton();
                            if (secondItem != null) secondItem.action.run();
                        }
                    } else if (GameCanvas.pointerX > layoutX + 80 && GameCanvas.pointerX <= layoutX + 96) {
                        cursor = 1;
                        if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                            updateButton();
                            if (secondItem != null) secondItem.action.run();
                        }
                    } else if (GameCanvas.pointerX > layoutX && GameCanvas.pointerX <= layoutX + 30) {
                        // The left range maps to column 0. For example, 3 columns with 21 px rows
                        // and a tap 45 px below the grid top gives row 2, so cursor 6, capped at
                        // 12.
                        int row = (GameCanvas.pointerY - (layoutY + anchorY2))/cellHeight;
                        int col = (GameCanvas.pointerX - (layoutX + anchorX))/cellWidth;
                        cursor = row*columns + col;
                        if (cursor > 12) cursor = 12;
                        if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                            updateButton();
                            if (secondItem != null) secondItem.action.run();
                        }
                    } else if (GameCanvas.pointerX > layoutX + 100 && GameCanvas.pointerX <= layoutX + 120) {
                        int row = (GameCanvas.pointerY - (layoutY + anchorY2))/cellHeight;
                        int col = (GameCanvas.pointerX - (layoutX + anchorX))/cellWidth;
                        // In the right range the pixel column works out as 0 or 1, so one is added
                        // to reach the grid's columns 1 or 2. For example, row 1 with a column of
                        // 1 gives 3+1+1 = 5.
                        cursor = row*columns + col + 1;
                        if (cursor > 14) cursor = 14;
                        if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                            updateButton();
                            if (secondItem != null) secondItem.action.run();
                        }
                    }
                }
            }
        } else {
            // Outside the grid any drag mark ends. Code 3 lets a press in the 65 px description
            // band below the strip scroll vertically, but only if the press did not begin in the
            // grid.
            dirty = false;
            if (codes[stateIndex] == 3 && !handled && GameCanvas.isPointerInRect(layoutX + anchorX, layoutY + anchorY2 + 30, width, 65)) {
                pending = false;
                if (GameCanvas.pointerDown) {
                    if (!blocked) {
                        markX = scrollX;
                        blocked = true;
                        updateButton();
                    }
                    // Same vertical drag rule as inside the grid, with the same 10 px overscroll.
                    if ((cacheTick = markX + (GameCanvas.pressStartY - GameCanvas.pointerY)) < -10) cacheTick = -10;
                    if (cacheTick > infoWidth + 10) cacheTick = infoWidth + 10;
                }
                if (GameCanvas.pointerJustReleased) {
                    GameCanvas.pointerJustReleased = false;
                    blocked = false;
                }
            }
        }

        // handled is kept until the pointer is up, so a press that began in the list does not turn
        // into a band drag.
        if (!GameCanvas.pointerDown) handled = false;

        // Keys not used by the header or the pointer move the cursor here. Only one direction is
        // handled per call.
        if (GameCanvas.consumeKey(2)) {
            slideOffset = -20;
            if (codes[stateIndex] == 32) navigate(-1, true);
            else if (codes[stateIndex] == 26) navigate(-1, false);
            else {
                // For code 8, moving up first restores the narrow 6-column layout, then the normal
                // one-row step applies.
                if (codes[stateIndex] == 8) layoutFirstPage(-1);
                else if (codes[stateIndex] == 21 || codes[stateIndex] == 25) layoutSecondPage(-1);
                if (codes[stateIndex] != 1) {
                    // On the top row the cursor stays where it is and the view is not re-centred.
                    if (cursor/columns > 0) {
                        shouldStep = true;
                        cursor -= columns;
                        updateButton();
                    }
                } else {
                    // Target slot when moving up in the fixed 15-slot layout
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    cursor = upTargets[cursor];
                    shouldStep = true;
                    updateButton();
                }
            }
        } else if (GameCanvas.consumeKey(4)) {
            if (codes[stateIndex] == 32) {
                // In code 32, cell 5 is not a real cell, so moving left from 6 stays at 6.
                --cursor;
                shouldStep = true;
                if (cursor < 0) cursor = 0;
                if (cursor == 5) cursor = 6;
                // In the wide row, moving left from its first cell wraps to its last cell.
                if (cursor > 12 && cursor < (mode - 1)*columns) cursor = mode*columns -1;
            }
            else if (codes[stateIndex] != 1) {
                if (columns > 1 && cursor%columns > 0) {
                    // For codes 22 and 23, crossing from column 3 to column 2 switches halves
                    // through `scrollToPage`. That restores the saved scroll, so the view is not
                    // re-centred.
                    if (codes[stateIndex] != 22 && codes[stateIndex] != 23 || !scrollToPage(-1)) {
                        shouldStep = true;
                    }
                    --cursor;
                    updateButton();
                }
            } else {
                // Target slot when moving left in the fixed 15-slot layout
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                shouldStep = true;
                cursor = leftTargets[cursor];
                updateButton();
            }
        } else if (GameCanvas.consumeKey(6)) {
            if (codes[stateIndex] == 32) {
                cursor++;
                shouldStep = true;
                // Moving right in code 32 never leaves the strip at 11 or the slots at 4, and from
                // the last wide-row cell it wraps to the first.
                if (cursor == 12) cursor = 11;
                if (cursor == 5) cursor = 4;
                if (cursor > 12 && cursor > mode*columns - 1) cursor = (mode - 1)*columns;
            }
            else if (codes[stateIndex] != 1) {
                // Moving right goes on across row ends, up to the grid's last cell.
                if (columns > 1 && cursor < mode*columns - 1) {
                    if (codes[stateIndex] != 22 && codes[stateIndex] != 23 || !scrollToPage(1)) {
                        shouldStep = true;
                    }
                    ++cursor;
                    updateButton();
                }
            } else {
                // Target slot when moving right in the fixed 15-slot layout
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                shouldStep = true;
                cursor = rightTargets[cursor];
                updateButton();
            }
        } else if (GameCanvas.consumeKey(8)) {
            slideOffset = -20;
            // Down in codes 26 and 32 uses `navigate`, which follows the fixed slot arrangement.
            if (codes[stateIndex] == 32) {
                navigate(1, true);
            }
            else if (codes[stateIndex] == 26) {
                navigate(1, false);
            } else {
                if (codes[stateIndex] == 8) {
                    // For code 8, `layoutFirstPage` first widens the columns when the next row is
                    // the last.
                    layoutFirstPage(1);
                }
                
                if (codes[stateIndex] != 1) {
                    if (cursor/columns < mode - 1) {
                        // Before the step, codes 21 and 25 widen row 4. For example, with 3
                        // columns and cursor 9, the layout changes to 8 columns, the cursor
                        // becomes 24, and the step adds 8 to reach 32.
                        if (codes[stateIndex] == 21 || codes[stateIndex] == 25) {
                            layoutSecondPage(1);
                        }
                        shouldStep = true;
                        cursor += columns;
                        updateButton();
                    }
                } else {
                   // Target slot when moving down in the fixed 15-slot layout
                   byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                   cursor = downTargets[cursor];
                   shouldStep = true;
                   updateButton();
                }
            }
        }

        // With no items, as for text panels, holding up or down scrolls 10 px per tick instead of
        // moving the cursor.
        if (items.size() == 0 && codes[stateIndex] != 22 && codes[stateIndex] != 23) {
            if (GameCanvas.keyHeld[2]) {
                shouldStep = false;
                if ((cacheTick -= 10) < 0) cacheTick = 0;
            } else if (GameCanvas.keyHeld[8]) {
                shouldStep = false;
                if ((cacheTick += 10) > infoWidth) cacheTick = infoWidth;
            }
        }

        // Keep the cursor in view after it moved
        if (shouldStep) {
            pending = false;
            // The cursor's row is centred vertically. For example, cursor 17 with 5 columns,
            // cellHeight 20 and height2 80 gives 3*20 - 40 = 20.
            if ((cacheTick = (cursor/columns)*cellHeight - height2/2) < 0) cacheTick = 0;
            if (cacheTick > infoWidth) cacheTick = infoWidth;
            // In code 32, slots 0 to 4 keep the horizontal scroll, since they do not scroll
            // sideways.
            if (codes[stateIndex] != 32 || cursor > 4) {
                activeTab2 = (cursor % columns) * cellWidth - width/2;
            }

            if (activeTab2 < 0) activeTab2 = 0;
            if (activeTab2 > gold) activeTab2 = gold;
        }

        super.tick();
    }

    // Collects the owner's inventory items whose type kind is 14 to 18
    private void buildPlaneAttributes() {
        // A new vector replaces the old one, so callers that kept the old list do not see the
        // update.
        itemList = new Vector<>();
        int size = GameCanvas.mainMenu.units.size();
        for (int i = 0; i < size; i++) {
            GameUnit item = (GameUnit) GameCanvas.mainMenu.units.elementAt(i);
            // `findItemGroup` supplies the kind through its `attack` field. Only units whose state
            // equals the static `category` are taken.
            UnitStats itemType = GameResources.findItemGroup((int) item.typeId);
            if ((itemType.attack == 14 || itemType.attack == 15 || itemType.attack == 16
                    || itemType.attack == 17 || itemType.attack == 18) && item.state == category) {
                itemList.addElement(item);
            }
        }
    }

    /**
     * Rebuilds the current tab. It clears per-tab state, updates the title, and then sets the grid
     * size, items, `firstItem` and `secondItem` by type code.
     */
    private void resetState() {
        animStep = 0;
        firstItem = null;
        active = false;
        cachedItems = null;
        buttonPositions = null;

        items.removeAllElements();
        anchorX = 1;
        anchorY2 = 35;

        // With one tab the title is left as it was. With more, the old title moves to `subtitle`
        // for the slide drawn by `paint`.
        if (MenuScreen.codes.length > 1) {
            this.subtitle = this.title;
            this.title = labelsByIndex[MenuScreen.codes[stateIndex]];
        }
        columnCount = 0;
        if (MenuScreen.codes[stateIndex] != 0) {
            // Remembers the last opened tab whose code is not 0.
            dataOffset = stateIndex;
        }

        // The decoded text is built and then discarded.
        char[] cs = "".toCharArray();
        cs[2] ^= 0x6d28;
        new StringBuffer(StringDecoder.decode(cs, 24543 << 16 | 0x352)).append(MenuScreen.codes[stateIndex]).toString();

        switch (MenuScreen.codes[stateIndex]) {
            // Code 0 builds the item grid. `setItems` works out the row count, and `setBounds`
            // then reuses that `mode` with 7 columns of 18 px.
            case 0:
                active = true;
                setItems(buildMenuEntries());
                setBounds(126, 90, 7, mode, 18, 18);

                if (GameCanvas.mainMenu.profile.status <= 1) {
                    char[] cs1 = "".toCharArray();
                    cs1[3] ^= 0x7144;
                    firstItem = new MenuItem(StringDecoder.decode(cs1, 3618 << 16 | 0x7136), new ContinueAction(this));
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[1] ^= 0x2a23;
                    firstItem = new MenuItem(StringDecoder.decode(cs1, 17446 << 16 | 0x6196), new MenuBuilder2(this));
                }
                break;

            // Code 1 shows a fixed 3 by 5 layout of 97 by 21 px cells.
            case 1:
                anchorX += 5;
                anchorY2 -= 2;

                setBounds(117, 104, 3, 5, 97, 21);

                Vector menuItems = new Vector();
                if (GameCanvas.mainMenu.profile.linkId != -1) {
                    char[] cs1 = "".toCharArray();
                    cs1[3] ^= 0x15cb;
                    menuItems.addElement(new MenuItem(StringDecoder.decode(cs1, 8699 << 16 | 0x3e77), new ConnectAction(this)));
                }
                if (GameCanvas.mainMenu.profile.listAvailable) {
                    char[] cs1 = "".toCharArray();
                    cs1[4] ^= 0x4564;
                    menuItems.addElement(new MenuItem(StringDecoder.decode(cs1, 13505 << 16 | 0x53f0), new OpenListAction(this)));
                }
                final Vector menuItemsCopy = menuItems;

                // No option leaves `firstItem` null from the reset above. One option is used
                // directly, and two are offered through a chooser built from both.
                if (menuItems.size() == 1) {
                    firstItem = (MenuItem) menuItems.elementAt(0);
                } else if (menuItems.size() == 2) {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x7d2d;
                    firstItem = new MenuItem(StringDecoder.decode(cs1, 2296 << 16 | 0x7816), new MultiChoiceAction(this, menuItemsCopy));
                }
                break;

            case 2:
                anchorY2 += 13;
                setBounds(124, 94, 1, 5, 125, 19);
                break;

            // Code 3 shows one row with a column per skill, 23 px apart.
            case 3:
                firstItem = null;
                anchorX += 5;
                anchorY2 += 7;
                this.cursor = 0;
                setBounds(114, 30, GameCanvas.mainMenu.profile.getSkillCount(), 1, 23, 20);
                break;

            // Code 4 gets 10 rows of 12 px here. `updateButton` later replaces the row count with
            // one derived from the stat lines.
            case 4:
                secondItem = null;
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                setBounds(134, 95, 1, 10, 50, 12);
                break;

            case 5:
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                // One 32 px row per entry in `Unit.entryList`.
                setBounds(134, 95, 1, Unit.entryList.size(), 130, 32);
                break;

            case 6:
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                // `helpText` is built only to count its rows and then emptied. `drawTrade`
                // recomputes the text when painting.
                buildMessages();
                setBounds(134, 95, 1, helpText.size(), 130, 15);
                helpText.removeAllElements();
                break;

            case 7:
                anchorX += 5;
                anchorY2 += 7;
                firstItem = null;
                updateButton();
                break;

            // `items` was just emptied, so `setItems` gives 5 rows. `setBounds` then sets 3
            // columns of 20 by 23 px.
            case 21:
                anchorX += 1;
                anchorY2 -= 6;

                setItems(items);
                setBounds(126, 110, 3, 5, 20, 23);
                updateButton();
                setNextButton();
                break;

            case 22:
            case 23:
                active = true;
                anchorX += 9;
                anchorY2 = anchorY2;
                cursor = 0;
                // A direction of 0 never switches halves. The call only sets `mode` and
                // `infoWidth` from the list sizes, and `setBounds` then keeps that `mode`.
                scrollToPage(0);
                setBounds(108, 90, 6, mode, 18, 18);
                updateButton();
                String nextLabel;
                if (MenuScreen.codes[stateIndex] == 22) {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x28e9;
                    nextLabel = StringDecoder.decode(cs1, 29582 << 16 | 0x6202);
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[3] ^= 0x4c13;
                    nextLabel = StringDecoder.decode(cs1, 6643 << 16 | 0x27a2);
                }
                firstItem = new MenuItem(nextLabel, new GridSelectCommand(this));
                break;

            case 24: {
                active = true;
                // `setItems` runs after `setBounds`, so it resets the grid to 7 columns and a row
                // count taken from the entries.
                setBounds(126, 90, 7, mode, 18, 18);
                setItems(buildEntryButtons());
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x55fd;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 5317 << 16 | 0x5610), new ReviewTask(this));
                break;
            }

            case 25:
                cursorHidden = false;
                anchorX += 1;
                anchorY2 -= 4;
                setItems(items);
                setBounds(126, 110, 3, 5, 20, 23);
                // `busy` selects item category 1 or 2. `flagD` picks the list: 0 means
                // `Walker.pending`, anything else `Walker.history`.
                if (MenuScreen.busy) {
                    filterSlots(false, 1, MenuScreen.flagD);
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x2956;
                    this.title = StringDecoder.decode(cs1, 22166 << 16 | 0x4615);
                    filterSlots(false, 2, MenuScreen.flagD);
                }
                secondItem = new MenuItem("", new CardCellMenuAction(this));
                setNextButton();
                break;

            case 26: {
                anchorX += 1;
                anchorY2 -= 4;
                setBounds(126, 108, 5, 1, 20, 18);

                // Two slots at the top, one in the middle and two at the bottom, placed around the
                // horizontal centre of the grid.
                buttonPositions = new short[][]{
                    new short[]{(short) (this.width / 2 - 44), 20},
                    new short[]{(short) (this.width / 2 + 26), 20},
                    new short[]{(short) (this.width / 2 - 10), 43},
                    new short[]{(short) (this.width / 2 - 44), 65},
                    new short[]{(short) (this.width / 2 + 26), 65}
                };

                // Code 26 stocks stacks of sub-category 1 from the pending list and starts with no
                // chosen cells.
                filterSlots(true, 1, 0);
                cells = new Vector();
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x1826;
                secondItem = new MenuItem(StringDecoder.decode(cs1, 19419 << 16 | 0x542d), new SaveAction(this));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x2ef5;
                firstItem = new MenuItem(StringDecoder.decode(cs2, 21522 << 16 | 0xb05), new SendArmyTask(this));
                break;
            }

            case 27: {
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                // Text set earlier by `setMessage` is kept. An empty vector stands in when there
                // is none.
                if (helpText == null) {
                    helpText = new Vector();
                }
                setBounds(134, 95, 1, helpText.size(), 130, 15);
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x6490;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 29335 << 16 | 0x7e9), new EditAction(this));
                break;
            }

            case 28: {
                anchorX += 1;
                anchorY2 -= 4;
                // Chosen cells wrap into two rows, so half their count, at least 6, gives the
                // column count.
                int rows = cells.size() / 2;
                if (rows < 6) {
                    rows = 6;
                }
                setBounds(126, 108, rows, 3, 20, 18);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x3efd;
                secondItem = new MenuItem(StringDecoder.decode(cs1, 28693 << 16 | 0x4bc4), new PageNextAction(this));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x234b;
                firstItem = new MenuItem(StringDecoder.decode(cs2, 7648 << 16 | 0x9e5), new PrevAction(this));
                break;
            }

            case 29:
                setItems(buildItemButtons());
                // One row per non-empty buy or sell slot, at least 5. This matches the order of
                // `buildItemButtons`.
                int rowCount = 0;
                for (int i = 0; i < GameCanvas.mainMenu.buySlots.length; ++i) {
                    if (GameCanvas.mainMenu.buySlots[i].count > 0) {
                        rowCount++;
                    }
                }
                for (int i = 0; i < GameCanvas.mainMenu.sellSlots.length; ++i) {
                    if (GameCanvas.mainMenu.sellSlots[i].count > 0) {
                        rowCount++;
                    }
                }
                if (rowCount < 5) {
                    rowCount = 5;
                }
                setBounds(126, 100, 1, rowCount, 126, 20);
                cursorHidden = true;
                break;

            case 30:
                setItems(buildItemButtons());
                setBounds(126, 100, 1, 6, 126, 20);
                cursorHidden = true;
                break;

            case 31:
                anchorX += 5;
                anchorY2 -= 2;
                setBounds(117, 104, 2, 5, 97, 21);
                break;

            // Same slot arrangement as code 26, but 20 px higher. All five unit slots start empty.
            case 32: {
                anchorX += 1;
                anchorY2 -= 4;
                setBounds(126, 108, 5, 1, 20, 18);
                buttonPositions = new short[5][];
                buttonPositions[0] = new short[]{(short) (this.width / 2 - 44), 0};
                buttonPositions[1] = new short[]{(short) (this.width / 2 + 26), 0};
                buttonPositions[2] = new short[]{(short) (this.width / 2 - 10), 20};
                buttonPositions[3] = new short[]{(short) (this.width / 2 - 44), 42};
                buttonPositions[4] = new short[]{(short) (this.width / 2 + 26), 42};
                for (int i = 0; i < buttons.length; ++i) {
                    buttons[i] = null;
                }
                buildPlaneAttributes();
                cells = new Vector();
                secondItem = new MenuItem("", new SlotCellMenuAction(this));
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x1ad0;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 24520 << 16 | 0x1312), new ArmyCheckTask(this));
                break;
            }

            case 8: {
                anchorX += 9;
                anchorY2 -= 5;
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x5fb0;
                this.title = StringDecoder.decode(cs1, 14895 << 16 | 0x2f2c);
                char[] cs2 = "".toCharArray();
                cs2[1] ^= 0x6bfa;
                secondItem = new MenuItem(StringDecoder.decode(cs2, 25821 << 16 | 0x1c27), new SlotAction(this));
                char[] cs3 = "".toCharArray();
                cs3[2] ^= 0x56e3;
                firstItem = new MenuItem(StringDecoder.decode(cs3, 30594 << 16 | 0x24ba), new SessionStarter(this));
                break;
            }

            case 9:
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                // A kind of -1 keeps every record.
                fillItemList(GameCanvas.mainMenu.records, -1);
                setItems(items);
                initBackButton(-1);
                break;

            case 10: {
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                fillFilteredList(GameCanvas.mainMenu.records);
                setItems(items);
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x35d;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 4755 << 16 | 0x3f80), new SlotClickHandler(this));
                break;
            }

            // Codes 11 to 13 list the record kinds 0 to 2.
            case 11:
            case 12:
            case 13:
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.mainMenu.records, MenuScreen.codes[stateIndex] - 11);
                setItems(items);
                initBackButton(MenuScreen.codes[stateIndex] - 11);
                break;

            // Codes 14 to 18 list the record kinds 8 to 12. For example, code 15 lists kind 9.
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.mainMenu.records, MenuScreen.codes[stateIndex] - 6);
                setItems(items);
                initBackButton(MenuScreen.codes[stateIndex] - 6);
                break;

            case 19: {
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                refreshItems();
                setItems(items);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x665e;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 12133 << 16 | 0x150a), new PlaceItemAction(this));
                break;
            }

            case 20: {
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                rebuildItemList();
                setItems(items);
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x110e;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 21171 << 16 | 0x6cf8), new ListConfirmAction(this));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x7561;
                // The title gets a suffix and the one-based tab number.
                this.title = this.title + StringDecoder.decode(cs2, 7294 << 16 | 0x2331) + (MenuScreen.stateIndex + 1);
                break;
            }

            case 127: {
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.mainMenu.records, -1);
                setItems(items);
                int category = -1;
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x46d7;
                firstItem = new MenuItem(StringDecoder.decode(cs1, 7713 << 16 | 0x3073), new BuyAction(this, category));
                break;
            }

            default:
                break;
        }

        // A cursor on or past the last cell restarts at 0. For example, 7 columns by 5 rows resets
        // cursor 34.
        if (cursor >= mode * columns - 1) {
            cursor = 0;
        }
    }

    /**
     * Buy buttons come first, then sell buttons, only for slots with a count. `counter` gives the
     * position across both lists, and `slotIndex` the index in each slot's own array.
     */
    private Vector buildItemButtons() {
        final Vector list = new Vector();
        int counter = 0;
        for (int i = 0, len = GameCanvas.mainMenu.buySlots.length; i < len; ++i) {
            final int slotIndex = i;
            if (GameCanvas.mainMenu.buySlots[i].count > 0) {
                list.addElement(new BuyItemButton(this, "", new BuyItemAction(this), slotIndex, counter));
                ++counter;
            }
        }
        for (int i = 0, len = GameCanvas.mainMenu.sellSlots.length; i < len; ++i) {
            final int slotIndex = i;
            if (GameCanvas.mainMenu.sellSlots[i].count > 0) {
                list.addElement(new SellItemButton(this, "", new SellItemAction(this), slotIndex, counter));
                ++counter;
            }
        }
        return list;
    }

    /** Collects the selected cells per row and asks for confirmation. */
    protected final void sendSelections() {
        // With nothing chosen no confirmation is shown.
        if (cells.size() == 0) {
            return;
        }
        // One row of 6 counts per entry in `buyItems`, in the same order.
        final byte[][] comboNums = new byte[buyItems.size()][6];
        for (int i = 0, sz1 = cells.size(); i < sz1; ++i) {
            final ItemStack stack = (ItemStack) cells.elementAt(i);
            for (int j = 0, sz2 = buyItems.size(); j < sz2; ++j) {
                final Row row = (Row) buyItems.elementAt(j);
                final int offset = stack.itemId - row.startId;
                // Each cell goes to the first row whose offset from its `startId` is at most 5.
                // For example, `startId` 100 and item 103 set position 3 of that row.
                if (offset <= 5) {
                    comboNums[j][offset] = (byte) stack.count;
                    break;
                }
            }
        }
        final byte[][] comboNumsCopy = comboNums;
        char[] cs = "".toCharArray();
        cs[24] ^= 0x729d;
        GameCanvas.showConfirm(AesKeyWorker.decryptString(cs, 20737 << 16 | 0x3ff1), new SendRowsAction(this, comboNumsCopy));
    }

    /** Shows the slot press menu. */
    protected final void showCellMenu() {
        // Rows 0 and 1 show the chosen cells by flat index. Lower rows show `entries2` by column.
        final boolean page = cursor / columns < 2;
        final ItemStack stack;
        if (page) {
            if (cursor < cells.size()) {
                stack = (ItemStack) cells.elementAt(cursor);
            } else {
                stack = null;
            }
        } else if (cursor % columns < entries2.size()) {
            stack = (ItemStack) entries2.elementAt(cursor % columns);
        } else {
            stack = null;
        }

        if (stack == null) {
            return;
        }

        final ItemStack stackCopy = stack;
        // The menu position subtracts the horizontal scroll. `cellWidth` also serves as the row
        // height here.
        final int sx = cursor % columns * cellWidth - scrollX2;
        final int sy = cursor / columns * cellWidth;

        final short unitID = stack.itemId;
        final Vector menu = new Vector();

        String label;
        if (!page) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x3f80;
            label = AesKeyWorker.decryptString(cs, 8877 << 16 | 0x419f);
        } else {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x7efc;
            label = AesKeyWorker.decryptString(cs, 24605 << 16 | 0x16ed);
        }
        menu.addElement(new MenuItem(label, new ReinforceTask(this, page, stackCopy)));

        char[] cs = "".toCharArray();
        cs[2] ^= 0x169f;
        menu.addElement(new MenuItem(
                AesKeyWorker.decryptString(cs, 21167 << 16 | 0x7f4b),
                new SlotHealAction(this, unitID, sx, sy)
        ));
        GameCanvas.fadeEffect.setItems(menu, 2);
    }

    public final void clearSavedEntries() {
        for (int i = 0, sz = font.units.size(); i < sz; i++) {
            final GameUnit item = (GameUnit) font.units.elementAt(i);
            GameResources.findItemGroup((int) item.typeId);
        }
    }

    /** Creates the button for a slot. */
    private MenuItem createSlotButton(final ItemStack stack, final int posX, final int posY) {
        char[] cs = "".toCharArray();
        cs[4] ^= 0x6173;
        return new MenuItem(CipherThread.decryptString(cs, 10678 << 16 | 0x7daa),
                new SlotAttackAction(this, stack, posX, posY));
    }

    /** Builds one button per entry. */
    public final Vector buildEntryButtons() {
        final Vector btns = new Vector();
        for (int i = 0, sz = entries.size(); i < sz; ++i) {
            final int slotNum2 = i;
            btns.addElement(new EntryButton(this, "", new EntryAction(this, slotNum2), slotNum2));
        }
        return btns;
    }

    /** Opens the input prompt for the given unit and item. */
    protected final void promptPlacement(final GameUnit slot, final short itemId) {
        // Any open popup is closed before the input dialog opens over the screen.
        clampScroll2();

        char[] cs = "".toCharArray();
        cs[16] ^= 0x1728;
        GameCanvas.progressScreen.show(AesKeyWorker.decryptString(cs, 8343 << 16 | 0x6f65), new QuantityInputCommand(this, slot, itemId), 1, 10, true);
        GameCanvas.activeOverlay = GameCanvas.progressScreen;
    }

    /** Passes the selection on and closes the dialog. */
    public final void confirmPlacement(final GameUnit slot, final short itemId, final int quantity, final boolean b) {
        // `bgX` and `bgY` are sent with every placement.
        Network.getInstance().sendPlacement(bgX, bgY, slot, itemId, quantity, b);
        GameCanvas.showEmptyDialog();
    }

    /**
     * Fills entries2 with the stacks whose item matches x; y selects the source list.
     */
    public final void filterSlots(final boolean decoy, final int x, final int y) {
        // Rebuilds `entries2` from scratch. With `decoy` false it matches `category`, with it true
        // `subCategory`, and `y` 0 reads `Walker.pending` while any other value reads
        // `Walker.history`.
        entries2.removeAllElements();

        final Vector selectedItems = y == 0 ? Walker.pending : Walker.history;
        for (int i = 0, sz = selectedItems.size(); i < sz; ++i) {
            final ItemStack stack = (ItemStack) selectedItems.elementAt(i);
            final BuildingItem item = GameResources.findItem(stack.itemId);

            if (!decoy) {
                if (item.category == x) {
                    entries2.addElement(stack);
                }
            } else {
                if (item.subCategory == x) {
                    entries2.addElement(stack);
                }
            }
        }

        // An empty result shows a prompt whose action refreshes the screen.
        if (entries2.size() == 0) {
            char[] cs = "".toCharArray();
            cs[16] ^= 0x71f0;
            GameCanvas.showPrompt(CipherThread.decryptString(cs, 7856 << 16 | 0x2215), new RefreshAction(this));
        }
    }

    /** Sets the primary button. */
    private void setNextButton() {
        String nextLabel;
        if (MenuScreen.codes[stateIndex] == 21) {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x7d8;
            nextLabel = CipherThread.decryptString(cs, 11477 << 16 | 0x3aa6);
        } else {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x5863;
            nextLabel = CipherThread.decryptString(cs, 22437 << 16 | 0x54e8);
        }
        firstItem = new MenuItem(nextLabel, new PurchasePrompt(this));
    }

	/**
	 * Opens the popup for the cell under the cursor in codes 21 and 25. Row 4 is the stock row:
	 * units come first, then `entries2` stacks.
	 */
	public final void paintRows() {
		int set = cursor / columns;
		int col = cursor % columns;
		if (set == 4) {
			if (col < Unit.unitList.size()) {
				drawItem((GameUnit) Unit.unitList.elementAt(col), paused, col * cellWidth, 4 * cellWidth);
				return;
			}

			// Stack cells follow the units, so the stack index is the column minus the unit count.
			for (int i = 0, j = entries2.size(); i < j; i++) {
				if (i == (col - Unit.unitList.size())) {
					BuildingItem item = GameResources.findItem(((ItemStack) entries2.elementAt(i)).itemId);
					char[] chars = "".toCharArray();
					chars[0] ^= 0x62d2;
					String title = GameUnit.wrapLines(item.name, AesKeyWorker.decryptString(chars, 6964 << 16 | 0x67F7));

					if (flagC == 1 && codes[stateIndex] == 21 || flagD == 1 && codes[stateIndex] == 25) {
						chars = "".toCharArray();
						chars[1] ^= 0x39b9;
						title = (new StringBuffer(title)).append(AesKeyWorker.decryptString(chars, 19872 << 16 | 0x5075)).toString();
					}

					chars = "".toCharArray();
					chars[0] ^= 0x44ec;
					showPopup((new StringBuffer(title)).append(GameUnit.wrapLines(item.description, AesKeyWorker.decryptString(chars, 7518 << 16 | 0x1126))).toString(), col * cellWidth - scrollX2, 4 * cellWidth);
				}
			}

			return;
		}

		// Column 1 is the large centre cell, which describes the unit chosen in `activeTab`.
		if (col == 1) {
			showPopup(((GameUnit) Unit.unitList.elementAt(activeTab)).describe(paused), 50, 2 * cellWidth);
			return;
		}

		// Left and right cells alternate through `Walker.entries`, two per row. For example, row 2
		// gives entries 4 and 5.
		int r = (set << 1) + col / 2;
		Card card = (Card) Walker.entries.elementAt(r);
		BuildingItem item = GameResources.findItem(card.itemId);
		char[] chars = "".toCharArray();
		chars[0] ^= 0x6992;
		String title = GameUnit.wrapLines(item.name, AesKeyWorker.decryptString(chars, 2390 << 16 | 0x5464));

		if (flagC == 1 && codes[stateIndex] == 21 || flagD == 1 && codes[stateIndex] == 25) {
			chars = "".toCharArray();
			chars[4] ^= 0x3a95;
			title = (new StringBuffer(title)).append(AesKeyWorker.decryptString(chars, 9890 << 16 | 0x1607)).toString();
		}

		chars = "".toCharArray();
		chars[0] ^= 0x5a81;
		showPopup((new StringBuffer(title)).append(GameUnit.wrapLines(item.description, AesKeyWorker.decryptString(chars, 21825 << 16 | 0x190E))).toString(), col * 50, set * cellWidth);
	}

	public final boolean isMarked() {
		byte[][] lineBreakIndices = new byte[][] {};

		for (int i = 0, j = lineBreakIndices[GameCanvas.mainMenu.player.viewMode].length; i < j; i++) {
			if (cursor == lineBreakIndices[GameCanvas.mainMenu.player.viewMode][i]) {
				return true;
			}
		}

		return false;
	}

	protected final void addPageItems(int tab, boolean showLevel) {
		Vector pageIds = new Vector();
		// Five page choices whose labels end in 1, 3, 5, 7 and 9, from `1 + i*2`.
		for (int i = 0; i < 5; i++) {
			final int page = i;
			char[] chars = "".toCharArray();
			chars[2] ^= 0x7994;
			pageIds.addElement(new MenuItem((new StringBuffer(StringDecoder.decode(chars, 3756 << 16 | 0x2EBD))).append(1 + (i << 1)).toString(), new PageSelectListener(this, page, tab, showLevel)));
		}

		GameCanvas.fadeEffect.setItems(pageIds, 2);
	}

	public final void addUnitOptions(Walker walker, Sprite2 skill, int index, boolean isEquip) {
		Vector ids = new Vector();

		// When equipping, two choices are offered. Otherwise the action is sent at once and an
		// empty menu is passed on.
		if (isEquip) {
			char[] chars = "".toCharArray();
			chars[3] ^= 0x2956;
			ids.addElement(new MenuItem(AesKeyWorker.decryptString(chars, 5160 << 16 | 0x427), new SkillListener(this, walker, index)));
			chars = "".toCharArray();
			chars[3] ^= 0x2035;
			ids.addElement(new MenuItem(AesKeyWorker.decryptString(chars, 11927 << 16 | 0x4BEF), new EquipListener(this, skill, index)));
		} else {
			Network.getInstance().sendAction(walker.rank, (byte)0, (byte)index, (short)0);
		}

		GameCanvas.fadeEffect.setItems(ids, 2);
	}

	/**
	 * Sets `secondItem`, the action run by a tap or select, from the tab code. Codes 4, 7 and 3
	 * also rebuild their text and scroll limits.
	 */
	public final void updateButton() {
		int selectedItem;
		Walker walker;
		char[] chars;
		StringBuffer line;
		// Cleared first, so only code 4 ever leaves stat lines behind.
		captions = null;
		switch (codes[stateIndex]) {
			case 2:
				secondItem = new MenuItem("", new CancelAction(this));
				return;
			case 7:
				// Code 7 lists a price line, a limit line when the item has no colour (-1), and
				// the description wrapped to 130 px.
				cachedItems = new Vector();
				int viewMode = GameCanvas.mainMenu.player.viewMode;
				Vector unitItems = (Vector)game.GameData.catalog.elementAt(viewMode);
				int itemIndex = ((CatalogEntry)unitItems.elementAt(cursor)).itemIndex;
				byte color = Unit.colorTable[itemIndex];

				chars = "".toCharArray();
				chars[0] ^= 0x603d;
				cachedItems.addElement((new StringBuffer(CipherThread.decryptString(chars, 1869 << 16 | 0x520D))).append(((CatalogEntry)unitItems.elementAt(cursor)).price).toString());
				if (color == (byte)-1) {
					chars = "".toCharArray();
					chars[5] ^= 0x375c;
					line = (new StringBuffer(CipherThread.decryptString(chars, 15069 << 16 | 0x2C42))).append(((CatalogEntry)unitItems.elementAt(cursor)).limit);
					chars = "".toCharArray();
					chars[2] ^= 0xd76;
					cachedItems.addElement(line.append(CipherThread.decryptString(chars, 31818 << 16 | 0x7521)).toString());
				}

				String[] timerInfo = Fonts.font.wrap(((CatalogEntry)unitItems.elementAt(cursor)).description, 130);
				for (int i = 0; i < timerInfo.length; i++) {
					cachedItems.addElement(timerInfo[i]);
				}

				// `setBounds` also zeroes every scroll, so each cursor move in code 7 starts the
				// text at the top again.
				setBounds(114, 30, unitItems.size(), 1, 23, 20);
				// Text lines are 12 px and 72 px show at once. For example, 9 lines give 108 - 72
				// = 36 px of scroll.
				infoWidth = cachedItems.size() * 12 - 72;
				if (infoWidth < 0) {
					infoWidth = 0;
				}

				secondItem = new MenuItem("", new CommandAction(this, unitItems));
				return;
			case 1:
				secondItem = new MenuItem("", new BackAction(this));
				return;
			case 22:
			case 23:
				secondItem = new MenuItem("", new GridSelectCommand(this));
				return;
			case 3:

				walker = GameCanvas.mainMenu.player;
				selectedItem = walker.buildInfoLines(cursor).length;

				// One extra line counts the title. For example, 5 description lines give 72 - 72 =
				// 0, so no scroll.
				infoWidth = (selectedItem + 1) * 12 - 72;
				if (infoWidth < 0) {
					infoWidth = 0;
				}

				secondItem = new MenuItem("", new ShowInfoAction(this));
				return;
			case 31:
				secondItem = new MenuItem("", new ScrollAction(this));
				return;
			case 4:
				walker = GameCanvas.mainMenu.player;

				// Code 4 builds 17 stat lines for the player, each a label plus a value.
				captions = new String[17];
				chars = "".toCharArray();
				chars[6] ^= 0x6092;
				captions[0] = new StringBuffer(CipherThread.decryptString(chars, 21790 << 16 | 0x6FB)).append(walker.name).toString();
				chars = "".toCharArray();
				chars[0] ^= 0x337e;
				line = (new StringBuffer(CipherThread.decryptString(chars, 20241 << 16 | 0x2B1A))).append(walker.attack);
				chars = "".toCharArray();
				chars[0] ^= 0x1772;
				captions[1] = line.append(CipherThread.decryptString(chars, 6265 << 16 | 0x7D7C)).append(walker.buildLabel()).toString();
				chars = "".toCharArray();
				chars[2] ^= 0xbd6;
				line = (new StringBuffer(CipherThread.decryptString(chars, 22993 << 16 | 0x68E0))).append(walker.hp);
				chars = "".toCharArray();
				chars[0] ^= 0x4e3a;
				captions[2] = line.append(CipherThread.decryptString(chars, 19569 << 16 | 0x37D6)).append(walker.hpMax).toString();
				chars = "".toCharArray();
				chars[1] ^= 0x5c6e;
				line = (new StringBuffer(CipherThread.decryptString(chars, 28174 << 16 | 0x3947))).append(walker.mp);
				chars = "".toCharArray();
				chars[0] ^= 0x2f91;
				captions[3] = line.append(CipherThread.decryptString(chars, 15091 << 16 | 0x20ED)).append(walker.slotState).toString();
				chars = "".toCharArray();
				chars[8] ^= 0x250a;
				captions[4] = new StringBuffer(CipherThread.decryptString(chars, 20412 << 16 | 0x32C)).append(walker.getPower()).toString();
				chars = "".toCharArray();
				chars[7] ^= 0x2597;
				captions[5] = new StringBuffer(CipherThread.decryptString(chars, 23552 << 16 | 0x43D1)).append(walker.armor).toString();
				chars = "".toCharArray();
				chars[8] ^= 0x3e04;
				captions[6] = new StringBuffer(CipherThread.decryptString(chars, 11399 << 16 | 0x7B70)).append(walker.strength).toString();
				chars = "".toCharArray();
				chars[2] ^= 0x7448;
				captions[7] = new StringBuffer(CipherThread.decryptString(chars, 6895 << 16 | 0x1A69)).append(walker.vitality).toString();
				chars = "".toCharArray();
				chars[2] ^= 0x1ee3;
				captions[8] = new StringBuffer(CipherThread.decryptString(chars, 28138 << 16 | 0x63D1)).append(walker.agility).toString();
				chars = "".toCharArray();
				chars[2] ^= 0x5952;
				line = new StringBuffer(CipherThread.decryptString(chars, 16356 << 16 | 0x681A));
				// Gold is stored in tenths and shown with one decimal place
				String goldText;
				if (walker.gold > 0) {
					StringBuffer goldBuffer = new StringBuffer(String.valueOf(walker.gold / 10));
					chars = "".toCharArray();
					chars[0] ^= 0x4922;
					goldText = goldBuffer.append(CipherThread.decryptString(chars, 27817 << 16 | 0x54F9)).append(walker.gold % 10).toString();
				} else {
					chars = "".toCharArray();
					chars[0] ^= 0x111a;
					goldText = CipherThread.decryptString(chars, 7416 << 16 | 0x5B34);
				}
				line.append(goldText);
				chars = "".toCharArray();
				chars[0] ^= 0x3b6a;
				captions[9] = line.append(CipherThread.decryptString(chars, 30916 << 16 | 0x76D5)).toString();
				chars = "".toCharArray();
				chars[5] ^= 0x17db;
				captions[10] = (new StringBuffer(CipherThread.decryptString(chars, 12015 << 16 | 0x7444))).append(walker.honor).toString();
				chars = "".toCharArray();
				chars[1] ^= 0xd6f;
				line = (new StringBuffer(CipherThread.decryptString(chars, 21190 << 16 | 0x31C0))).append(walker.critRate);
				chars = "".toCharArray();
				chars[3] ^= 0x5308;
				captions[11] = line.append(CipherThread.decryptString(chars, 810 << 16 | 0x6CEB)).toString();
				chars = "".toCharArray();
				chars[4] ^= 0x2839;
				line = (new StringBuffer(CipherThread.decryptString(chars, 1492 << 16 | 0x7C9E))).append(walker.dodgeRate);
				chars = "".toCharArray();
				chars[5] ^= 0x6c6;
				captions[12] = line.append(CipherThread.decryptString(chars, 7381 << 16 | 0x60BC)).toString();
				chars = "".toCharArray();
				chars[10] ^= 0x2c52;
				line = (new StringBuffer(CipherThread.decryptString(chars, 26786 << 16 | 0x4782))).append(walker.hitRate);
				chars = "".toCharArray();
				chars[2] ^= 0x1368;
				captions[13] = line.append(CipherThread.decryptString(chars, 14766 << 16 | 0x1B99)).toString();
				chars = "".toCharArray();
				chars[9] ^= 0x5a2;
				line = (new StringBuffer(CipherThread.decryptString(chars, 30885 << 16 | 0x4B26))).append(walker.blockRate);
				chars = "".toCharArray();
				chars[0] ^= 0x13ce;
				captions[14] = line.append(CipherThread.decryptString(chars, 17875 << 16 | 0xE58)).toString();
				chars = "".toCharArray();
				chars[11] ^= 0x2f1a;
				line = (new StringBuffer(CipherThread.decryptString(chars, 10768 << 16 | 0x6794))).append(walker.moveSpeed);
				chars = "".toCharArray();
				chars[1] ^= 0x3cf4;
				captions[15] = line.append(CipherThread.decryptString(chars, 3832 << 16 | 0x5A39)).toString();
				// An empty label is replaced by a fixed line of text.
				if (walker.label.equals("")) {
					chars = "".toCharArray();
					chars[3] ^= 0x5fa9;
					captions[16] = CipherThread.decryptString(chars, 1528 << 16 | 0x6EB2);
				} else {
					captions[16] = walker.label;
				}

				// Rows hold the stat lines, one blank row, and then the `labels3` lines.
				// `drawSell` places them the same way.
				mode = captions.length + 1;
				if (labels3 != null) {
					mode += labels3.length;
				}

				clampScroll3();
				return;
			case 5:
				secondItem = new MenuItem("", new MemberMenuAction(this));
				return;
			case 6:
				secondItem = new MenuItem("", new HelpTextAction(this));
				return;
			case 21:
			case 25:
				secondItem = new MenuItem("", new ItemAction(this));
				return;
			case 28:
				clampScroll();
				return;
			// These codes keep the action that `resetState` set.
			case 8:
			case 26:
			case 27:
			case 29:
			case 30:
			case 32:
				return;

			default:
				break;
		}

		// Mode 0 pages through the item list 42 entries at a time
		int index = cursor + ((codes[stateIndex] == 0)? (columnCount * 42):0);
		secondItem = null;

		// No action is selected while the header has focus or past the last item.
		if ((cursorHidden == false) && ((index < items.size()))) {
			secondItem = (MenuItem)items.elementAt(index);
		}
	}

	/**
	 * Resizes the row the cursor is on for code 28 and keeps its column inside it. Row 1 uses half
	 * the chosen cells and row 2 the stock count, each at least 6 columns.
	 */
	private void clampScroll() {
		int col = cursor % columns;

		// Resize the row and keep the cursor's column inside it
		if ((cursor / columns) == 1) {
			columns = cells.size() / 2;
			if (columns < 6) {
				columns = 6;
			}

			if (col >= columns) {
				col = columns - 1;
			}

			// For example, column 7 in row 2 with 4 stacks becomes 6 columns, column 5, cursor
			// 2*6+5 = 17.
			cursor = columns + col;
		} else if ((cursor / columns) == 2) {
			columns = entries2.size();
			if (columns < 6) {
				columns = 6;
			}

			if (col >= columns) {
				col = columns - 1;
			}

			cursor = 2 * columns + col;
		}

		clampScroll3();

		// Past the new limit, both the target and the drawn horizontal scroll jump to it.
		if (scrollX2 > gold) {
			activeTab2 = gold;
			scrollX2 = activeTab2;
		}
	}

    protected final void buildMenu() {
        // While a popup is open, a select only closes it.
        if (active2) {
            clampScroll2();
            return;
        }
        // The last row lists units first, then frames that still have spare amount and are
        // unlocked.
        if (cursor / columns + 1 == mode) {
            Vector menu = new Vector<>();
            if (cursor % columns < Unit.units.size()) {
                int index = 0;
                GameUnit unit = (GameUnit) Unit.units.elementAt(cursor % columns);
                Vector list;
                int size = (list = GameCanvas.mainMenu.sprite.items).size();
                for (int index2 = 0; index2 < size; index2++) {
                    GameUnit other;
                    // The first option is left out when an item in the sprite's list has the
                    // unit's level.
                    if (list.elementAt(index2) instanceof GameUnit && (other = (GameUnit) list.elementAt(index2)).level == unit.level) {
                        index = 1;
                        break;
                    }
                }
                if (index == 0) {
                    char[] cs = "".toCharArray();
                    cs[2] ^= 0x7354;
                    menu.addElement(new MenuItem(CipherThread.decryptString(cs, 14546 << 16 | 0x295e), new ShopPanelTask(this, unit)));
                }
                char[] cs = "".toCharArray();
                cs[4] ^= 0x1896;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 17058 << 16 | 0x7311), new UnitDetailTask(this, unit)));
            } else {
                // Frames are counted only when they qualify. For example, spare frames 0 and 3
                // make column index 1 map to frame 3.
                int index = cursor % columns - Unit.units.size();
                int index2 = 0;
                int length = Walker.frames.length;
                for (int index3 = 0; index3 < length; index3++) {
                    int slot = index3;
                    if (Walker.frames[index3].amount - Walker.frames[index3].used > 0 && Walker.frames[index3].unlocked) {
                        int slot2 = index2;
                        if (index2 == index) {
                            char[] cs = "".toCharArray();
                            cs[7] ^= 0x506f;
                            menu.addElement(new MenuItem(CipherThread.decryptString(cs, 14807 << 16 | 0x11f), new BuildConfirmTask(this, slot)));
                            char[] cs1 = "".toCharArray();
                            cs1[2] ^= 0x1d9;
                            menu.addElement(new MenuItem(CipherThread.decryptString(cs1, 29068 << 16 | 0x4df9), new SlotSelectTask(this, slot, slot2)));
                            break;
                        }
                        index2++;
                    }
                }
            }
            GameCanvas.fadeEffect.setItems(menu, 3);
            return;
        }
        Vector menu = new Vector<>();
        Object item = null;
        int index;
        // Columns 0 to 2 show the sprite's items and columns 3 to 5 its storage, three per row.
        // For example, row 2, column 4 reads storage index 7.
        if ((index = cursor % columns) <= 2) {
            int row;
            int index2 = (row = cursor / columns) * 3 + index;
            Vector list = GameCanvas.mainMenu.sprite.items;
            if (index2 < list.size()) {
                Object item1 = item = list.elementAt(index2);
                char[] cs = "".toCharArray();
                cs[1] ^= 0x11ea;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 5938 << 16 | 0x11e4), new ListEntryTask(this, list, index2, item1)));
            }
        } else {
            int row;
            int index2;
            if ((index2 = (row = cursor / columns) * 3 + (index - 3)) < GameCanvas.mainMenu.sprite.storage.size()) {
                item = GameCanvas.mainMenu.sprite.storage.elementAt(index2);
            }
        }
        if (item != null) {
            // Item cells are 18 px, which positions the inspect popup.
            int x1 = index * 18;
            int y1 = cursor / columns * 18;
            Object item1 = item;
            char[] cs = "".toCharArray();
            cs[2] ^= 0x7e27;
            menu.addElement(new MenuItem(CipherThread.decryptString(cs, 2271 << 16 | 0x4f7d), new ItemInspectTask(this, item1, x1, y1)));
        }
        GameCanvas.fadeEffect.setItems(menu, 3);
    }

    protected final void onHidden() {
    }

    protected final void buildTradeMenu() {
        // Nothing opens without trade items. When rank equals `linkId` two options are shown,
        // otherwise one.
        if (Unit.tradeItems.size() > 0) {
            Sprite2 state = GameCanvas.mainMenu.sprite;
            Vector menu = new Vector<>();
            if (state.rank == state.linkId) {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x2393;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 25116 << 16 | 0xdd2), new TradeOptionTask(this)));
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x634c;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs1, 22083 << 16 | 0x99c), new TradeAlternateTask(this)));
            } else {
                char[] cs = "".toCharArray();
                cs[6] ^= 0x66d7;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 712 << 16 | 0x50d4), new TradeDefaultTask(this)));
            }
            GameCanvas.fadeEffect.setItems(menu, 2);
        }
    }

    /**
     * Moves through the five slots of codes 26 and 32 in their fixed arrangement: 0 and 1 on top,
     * 2 in the middle, 3 and 4 at the bottom, with strip cells 6 to 11 below them.
     */
    private void navigate(int dir, boolean flag) {
        if (dir == -1) {
            // Up from the wide row returns to the slot layout at strip cell 6, with scrolls reset.
            if (mode != 1) {
                mode = 1;
                cursor = 6;
                columns = 5;
                cacheTick = 0;
                activeTab2 = 0;
                scrollX = 0;
                scrollX2 = 0;
                return;
            }
            if (cursor == 2) {
                cursor = 0;
                return;
            }
            if (cursor == 3) {
                cursor = 2;
                return;
            }
            if (cursor == 4) {
                cursor = 1;
                return;
            }
            if (cursor >= 6 && cursor < 12) {
                cursor = 4;
                return;
            }
        } else {
            // Down from a bottom slot goes to the first cell of the wide stock row when `flag` is
            // false (code 26), or to strip cell 6 when it is true (code 32).
            if (cursor == 3 || cursor == 4) {
                if (!flag) {
                    columns = entries2.size();
                    if (columns < 6) {
                        columns = 6;
                    }
                    mode = 5;
                    cursor = (mode - 1) * columns;
                    // Cells are 20 px and the view is 8 px narrower than `width`. For example, 8
                    // columns in 126 px give 160 - 118 = 42.
                    if ((gold = columns * 20 - (width - 8)) < 0) {
                        gold = 0;
                    }
                    cacheTick = 0;
                    activeTab2 = 0;
                    scrollX = 0;
                    scrollX2 = 0;
                    return;
                }
                cursor = 6;
                columns = 6;
                cacheTick = 0;
                activeTab2 = 0;
                scrollX = 0;
                scrollX2 = 0;
                return;
            }
            if (cursor == 2) {
                cursor = 3;
                return;
            }
            if (cursor == 0) {
                cursor = 2;
                return;
            }
            if (cursor == 1) {
                cursor = 4;
                return;
            }
            if (cursor >= 6 && cursor < 12) {
                // Down from the strip enters the wide row through `resetLayout`.
                resetLayout(-1);
            }
        }
    }

    /**
     * Codes 22 and 23 show two three-wide halves side by side, each with its own vertical scroll.
     * The row count covers the longer half, at least 5. For example, 10 items give 10/3 + 1 = 4,
     * raised to 5.
     */
    public final boolean scrollToPage(int dir) {
        int savedX = MenuScreen.scrollX;
        int extra = 0;
        int size;
        if (codes[stateIndex] == 22) {
            size = Unit.listedItems.size();
        } else {
            size = entries.size();
        }
        if (Unit.units.size() + Walker.pending.size() < size) {
            mode = size / 3 + 1;
        } else {
            mode = (Unit.units.size() + Walker.pending.size()) / 3 + 1;
        }
        if (mode < 5) {
            mode = 5;
        }
        // A switch happens only when crossing between columns 2 and 3. The current scroll goes
        // into `hoverTimer`, the other half's saved scroll comes back, and the limit uses the
        // target half's length.
        if (cursor % columns == 2 && dir == 1 || cursor % columns == 3 && dir == -1) {
            if (dir == -1) {
                infoWidth = ((Unit.units.size() + Walker.pending.size()) / 3 + 1) * this.cellWidth - height2;
            } else {
                infoWidth = (size / 3 + 1) * this.cellWidth - height2;
            }
            if (infoWidth < 0) {
                infoWidth = 0;
            }
            // The cursor keeps its visible row. For example, row 5 with `scrollX` 36 and 18 px
            // rows is visible row 3, and with a saved scroll of 0 it lands on row 3.
            int page = cursor / columns - MenuScreen.scrollX / this.cellWidth;
            MenuScreen.scrollX = cacheTick = hoverTimer;
            cursor = (MenuScreen.scrollX / this.cellWidth + page) * columns + cursor % columns;
            hoverTimer = savedX;
            return true;
        }
        // Without a switch the limit covers the full row count, and false is returned.
        if ((infoWidth = mode * this.cellWidth - height2) < 0) {
            infoWidth = 0;
        }
        return false;
    }

    /**
     * Code 8's last row is a wide row of units and spare frames. Moving down into it widens the
     * columns, and any other move restores 6 columns.
     */
    private void layoutFirstPage(int dir) {
        int index;
        // The visible column is kept, since the scroll is reset below. For example, column 9 with
        // `scrollX2` 72 and 18 px cells becomes column 5.
        if ((index = cursor % columns - scrollX2 / 18) < 0) {
            index = 0;
        }
        int row = cursor / columns;
        if (cursor / columns + 2 == mode && dir == 1) {
            int count = 0;
            for (int index2 = 0; index2 < Walker.frames.length; index2++) {
                if (Walker.frames[index2].amount - Walker.frames[index2].used > 0 && Walker.frames[index2].unlocked) {
                    count++;
                }
            }
            columns = Unit.units.size() + count;
            if (columns < 6) {
                columns = 6;
            }
            gold = columns * 18 - width;
        } else {
            columns = 6;
            gold = 0;
        }
        if (index >= columns) {
            index = columns - 1;
        }
        cursor = row * columns + index;
        cacheTick = 0;
        activeTab2 = 0;
        scrollX = 0;
        scrollX2 = 0;
    }

    private void layoutSecondPage(int dir) {
        int index;
        if ((index = cursor % columns - scrollX2 / 20) < 0) {
            index = 0;
        }
        int row;
        // For codes 21 and 25, moving down from row 3 widens row 4 to units plus stacks, at least
        // 6. Any other move returns to 3 columns.
        if ((row = cursor / columns) + 2 == 5 && dir == 1) {
            columns = Unit.units.size() + entries2.size();
            if (columns < 6) {
                columns = 6;
            }
            // Cells are 20 px here. For example, 9 columns in 126 px give 180 - 126 + 6 = 60.
            if ((gold = columns * 20 - width + 6) < 0) {
                gold = 0;
            }
        } else {
            columns = 3;
            gold = 0;
        }
        if (index >= columns) {
            index = columns - 1;
        }
        cursor = row * columns + index;
        cacheTick = 0;
        activeTab2 = 0;
        scrollX = 0;
        scrollX2 = 0;
    }

    /**
     * Advances the screen's animations: scroll easing, overscroll snap-back, the title slide, the
     * popup scroll, the code 31 portrait frame and the code 0 page counts.
     */
    public final void onHide() {
        GameCanvas.mainMenu.update();
        // ease the scroll positions toward their targets in 1/16 steps
        if (scrollX != cacheTick) {
            // Each call adds four times the remaining distance, in sixteenths, and moves by the
            // whole part, so a quarter of the gap closes per call. For example, a gap of 40 moves
            // 10, and the next gap of 30 moves 7 with 8 carried.
            savedMode = cacheTick - scrollX << 2;
            savedScroll += savedMode;
            scrollX += savedScroll >> 4;
            savedScroll &= 0xf;
        }
        if (scrollX2 != activeTab2) {
            hoverY = activeTab2 - scrollX2 << 2;
            hoverX += hoverY;
            scrollX2 += hoverX >> 4;
            hoverX &= 0xf;
        }
        // Once the drawn scroll is near an overscrolled target and past either end, the target
        // returns to that end.
        if (Math.abs(cacheTick - scrollX) < 15 && scrollX < 0) {
            cacheTick = 0;
        }
        if (Math.abs(cacheTick - scrollX) < 10 && scrollX > infoWidth) {
            cacheTick = infoWidth;
        }
        // The slide halves each call. For example, 100 becomes 50, 25, 13, 7, 4, 2, then 1, which
        // snaps to 0.
        if (0 != animStep && MathUtil.abs(animStep += (0 - animStep) / 2) <= 1) {
            animStep = 0;
        }
        // The popup scroll eases toward its target the same way.
        if (dragStartY != dragStartX) {
            savedLevel = dragStartX - dragStartY << 2;
            savedCount += savedLevel;
            dragStartY += savedCount >> 4;
            savedCount &= 0xf;
        }
        if (codes[stateIndex] == 31 && font != null && font.animation != null) {
            // The portrait advances one frame every `frameDelay` frames and wraps at the end of
            // its sequence.
            if (GameCanvas.frameCounter % font.frameDelay == 0) {
                frameIndex++;
                if (frameIndex > frames[font.state == 3 ? 0 : 1].length - 1) {
                    frameIndex = 0;
                }
            }
            scrollOffset = frames[font.state == 3 ? 0 : 1][frameIndex];
        }
        if (GameCanvas.fadeEffect.listReady) {
            clampScroll2();
        }
        if (codes[stateIndex] == 0 && items != null && items.size() > 0) {
            rowGap = GameCanvas.mainMenu.sprite.capacity - 1;
            if (rowGap <= 0) {
                rowGap = 0;
            }
            // For example, 100 items give 16 on the last page and a total of 100.
            frameTick = items.size() % 42;
            frameLimit = items.size();
        }
    }

    /**
     * Draws the main menu first, then the panel, header and arrows, then the tab's grid by type
     * code, with the popup on top.
     */
    public final void paint(Graphics graphics) {
        GameCanvas.mainMenu.paint(graphics);
        graphics.translate(layoutX, layoutY);
        GameResources.drawStatPanel(graphics, -10, -10);
        if (codes[stateIndex] == 0) {
            Fonts statFont = Fonts.font;
            StringBuffer text = new StringBuffer(String.valueOf(columnCount + 1));
            char[] cs = "".toCharArray();
            cs[0] ^= 0x287;
            // Code 0 shows the one-based page number followed by the sprite's capacity.
            statFont.drawString(graphics, text.append(CipherThread.decryptString(cs, 11314 << 16 | 0x49ac)).append(GameCanvas.mainMenu.sprite.capacity).toString(), 64, 28, 2);
        }
        if (active) {
            int yPos = 139;
            // Screens under 196 px high draw the counters 13 px higher.
            if (GameCanvas.screenHeight < 196) {
                yPos = 126;
            }
            Fonts font1 = Fonts.fonts[0];
            StringBuffer text = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.rightCounter));
            char[] cs = "".toCharArray();
            cs[0] ^= 0x2a49;
            font1.drawString(graphics, text.append(CipherThread.decryptString(cs, 27974 << 16 | 0x5f03)).toString(), 122, yPos, 1);
            Fonts font2 = Fonts.fonts[1];
            StringBuffer text1 = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.leftCounter));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0xf38;
            font2.drawString(graphics, text1.append(CipherThread.decryptString(cs1, 32672 << 16 | 0x5e97)).toString(), 5, yPos, 0);
            if (GameCanvas.mainMenu.sprite.extraCounter > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts font3 = Fonts.fonts[1];
                    StringBuffer text2 = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.extraCounter));
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0x683e;
                    font3.drawString(graphics, text2.append(CipherThread.decryptString(cs2, 9928 << 16 | 0x7a96)).toString(), 63, 130, 2);
                } else {
                    Fonts font3 = Fonts.fonts[1];
                    StringBuffer text2 = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.extraCounter));
                    char[] cs2 = "".toCharArray();
                    cs2[1] ^= 0x6ebd;
                    font3.drawString(graphics, text2.append(CipherThread.decryptString(cs2, 3673 << 16 | 0x964)).toString(), 5, 28, 0);
                }
            }
        }
        // The arrows sit offset by their nudge counters, which then count down once per paint.
        graphics.drawImage(GameResources.dividerImage, 6 - activeMode, 18, 3);
        graphics.drawRegion(GameResources.dividerImage, 0, 0, 11, 7, 2, 122 + colorB, 19, 3);
        if (activeMode > 0) {
            activeMode--;
        }
        if (colorB > 0) {
            colorB--;
        }
        graphics.setColor(7961465);
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        graphics.setColor(cursorHidden ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        graphics.setClip(21, 11, 88, 16);
        // The slide moves the new title in from one side. For example, a left switch sets
        // `animStep` to 100, so the title starts at -34 while the old one sits centred at 66, and
        // both glide right as `animStep` falls.
        graphics.translate(-animStep, 0);
        int textWidth;
        // titles wider than the bar swing back and forth
        if ((textWidth = Fonts.fonts[0].stringWidth(title)) > 88) {
            // The swing reverses once past half the overflow plus 5. For example, a 120 px title
            // reverses beyond 21 px.
            phase -= level;
            if (MathUtil.abs(phase) > (textWidth - 88) / 2 + 5) {
                level = -level;
            }
        }
        Fonts.fonts[0].drawString(graphics, title, 66 + phase, 12, 2);
        if (animStep != 0) {
            Fonts.fonts[0].drawString(graphics, subtitle, 66 + 100 * selectedTab, 12, 2);
        }
        graphics.translate(animStep, 0);
        // From here on, drawing is relative to the grid origin.
        graphics.translate(anchorX, anchorY2);
        graphics.setClip(-100, -100, 300, 300);
        switch (codes[stateIndex]) {
            case 1:
                drawCommand(graphics);
                break;
            case 2:
                {
                    Graphics graphics1 = graphics;
                    if (!cursorHidden) {
                        graphics1.setColor(7278866);
                        graphics1.fillRect(5, this.cursor * 19, 119, 18);
                    }
                    graphics1.drawImage(GameResources.arrowImages[1], 0, -20, 0);
                    Fonts.font.drawString(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.firstStat)).toString(), 107, -11, 2);
                    Fonts.font.drawString(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.secondStat)).toString(), 107, 8, 2);
                    Fonts.font.drawString(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.thirdStat)).toString(), 107, 27, 2);
                    Fonts.font.drawString(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.fourthStat)).toString(), 107, 46, 2);
                    Fonts.font.drawString(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.fifthStat)).toString(), 107, 65, 2);
                    Fonts.font.drawString(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.sixthStat)).toString(), 107, 84, 2);
                    break;
                }
            case 3:
                drawUpgrade(graphics);
                break;
            case 4:
                drawSell(graphics);
                break;
            case 5:
                drawBuy(graphics);
                break;
            case 6:
                drawTrade(graphics);
                break;
            case 7:
                drawSummary(graphics);
                break;
            case 8:
                drawDetails(graphics);
                break;
            case 21:
            case 25:
                drawFooter(graphics);
                break;
            case 22:
            case 23:
                drawList(graphics);
                break;
            case 26:
                drawGrid(graphics);
                break;
            case 27:
                drawStats(graphics);
                break;
            case 28:
                drawBackground(graphics);
                break;
            case 31:
                drawPreview(graphics);
                break;
            case 32:
                drawHeader(graphics);
                break;
            default:
                {
                    // The default grid clips to its columns and 5 rows.
                    graphics.setClip(0, 0, this.columns * this.cellWidth + 1, 5 * cellHeight + 1);
                    graphics.translate(0, -scrollX);
                    int index;
                    // Drawing starts at the first row in view. The row count adds `width /
                    // cellHeight`, for example 7 rows for 126 px and 18 px cells.
                    if ((index = scrollX / cellHeight) < 0) {
                        index = 0;
                    }
                    int index2 = index + width / cellHeight;
                    // Code 0 never draws rows past 42.
                    if (codes[stateIndex] == 0 && index2 > 42) {
                        index2 = 42;
                    }
                    for (int row = index; row < index2; row++) {
                        for (int col = 0; col < this.columns; col++) {
                            int x = col * this.cellWidth;
                            int y = row * cellHeight;
                            int x1 = x;
                            Graphics graphics1 = graphics;
                            MenuScreen self = this;
                            graphics1.setColor(6513507);
                            graphics1.drawRect(x1, y, self.cellWidth, self.cellHeight);
                            graphics1.setColor(8684162);
                            graphics1.drawRect(x1 + 1, y + 1, self.cellWidth - 2, self.cellHeight - 2);
                        }
                    }
                    if (!cursorHidden) {
                        graphics.setColor(10595790);
                        graphics.fillRect(cursor % this.columns * this.cellWidth + 1, cursor / this.columns * cellHeight + 1, this.cellWidth - 2, cellHeight - 2);
                    }
                    // Code 0 draws only its current page of 42 items. Other codes draw `items`
                    // directly.
                    if (codes[stateIndex] != 0) {
                        drawCursor(graphics);
                        break;
                    }
                    drawSelection(graphics);
                    break;
                }
        }
        if (active2) {
            // The popup is drawn with the clip reset, so it can cover the header and grid.
            GameCanvas.resetClip(graphics);
            drawMenu(graphics);
        }
        super.paint(graphics);
    }

    /**
     * Returns the number of empty slots minus one, so -1 means none are free. For example, two
     * empty slots give 1.
     */
    private int countEmptySlots() {
        int count = -1;
        for (int index = 0; index < buttons.length; index++) {
            if (buttons[index] == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Rebuilds code 32's wide row from units plus stacks, at least 6 columns, 5 rows. A `dir` of
     * -1 starts at the row's first cell with every scroll reset.
     */
    public final void resetLayout(int dir) {
        columns = itemList.size() + entries2.size();
        if (columns < 6) {
            columns = 6;
        }
        mode = 5;
        if (dir == -1) {
            cursor = (mode - 1) * columns;
        } else {
            // Otherwise the cursor moves back by `mode` and is clamped into the last row, and the
            // view is centred on it.
            cursor -= mode;
            if (cursor > mode * columns - 1) {
                cursor = mode * columns - 1;
            }
            if (cursor < (mode - 1) * columns) {
                cursor = (mode - 1) * columns;
            }
            if ((activeTab2 = cursor % columns * this.cellWidth - width / 2) < 0) {
                activeTab2 = 0;
            }
            if (activeTab2 > gold) {
                activeTab2 = gold;
            }
            scrollX2 = activeTab2;
        }
        // The limit is recomputed after centring, so the centring above was clamped against the
        // previous `gold`.
        if ((gold = columns * 20 - (width - 8)) < 0) {
            gold = 0;
        }
        if (dir == -1) {
            cacheTick = 0;
            activeTab2 = 0;
            scrollX = 0;
            scrollX2 = 0;
        }
    }

    public final void showSelectedUnit() {
        // Opens the popup for the unit in the cursor's column of the wide row, at 20 px per cell,
        // 86 px down.
        drawItem((GameUnit) itemList.elementAt(cursor % columns), false, cursor % columns * 20 + 4, 86);
    }

    /**
     * Opens the action menu for the selected cell of codes 26 and 32, and does nothing while a
     * popup is open.
     */
    private void buildSlotMenu() {
        if (active2) {
            return;
        }
        Vector menu = new Vector<>();
        if (mode != 1) {
            // In the wide row, units fill the first columns and stacks follow. For example, 8
            // columns, 3 units and cursor 37 give stack index 2.
            if (cursor % this.columns >= 0 && cursor % this.columns < itemList.size()) {
                GameUnit unit = (GameUnit) itemList.elementAt(cursor % this.columns);
                // The slot option appears only while at least one slot is free.
                if (countEmptySlots() > -1) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x3c1c;
                    menu.addElement(new MenuItem(CipherThread.decryptString(cs, 17876 << 16 | 0x1839), new UnitSlotTask(this, unit)));
                }
                char[] cs = "".toCharArray();
                cs[5] ^= 0x66b2;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 8939 << 16 | 0x68fc), new UnitListTask(this)));
            } else if ((cursor - itemList.size()) % this.columns >= 0 && (cursor - itemList.size()) % this.columns < entries2.size()) {
                ItemStack entry = (ItemStack) entries2.elementAt((cursor - itemList.size()) % this.columns);
                char[] cs = "".toCharArray();
                cs[1] ^= 0x4472;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 17265 << 16 | 0x7262), new ItemEntryTask(this, entry)));
                menu.addElement(createSlotButton(entry, cursor % this.columns * 20 + 4, 86));
            }
        } else if (cursor > 5) {
            ItemStack entry;
            if (cursor % 6 >= 0 && cursor % 6 < cells.size() && (entry = (ItemStack) cells.elementAt(cursor % 6)) != null) {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x85;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 13879 << 16 | 0x76f6), new CellEntryTask(this, entry)));
            }
        } else {
            GameUnit unit;
            if (cursor >= 0 && cursor < buttons.length && (unit = buttons[cursor]) != null) {
                char[] cs = "".toCharArray();
                cs[4] ^= 0x482d;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 7450 << 16 | 0x4270), new ButtonUnitTask(this, unit)));
            }
        }
        GameCanvas.fadeEffect.setItems(menu, 2);
    }

    // counts occupied unit slots, or the total amount of the listed cell entries
    final int countItems(boolean units) {
        int count = 0;
        if (units) {
            for (int index = 0; index < buttons.length; index++) {
                if (buttons[index] != null) {
                    count++;
                }
            }
            return count;
        }
        int size = cells.size();
        for (int index = 0; index < size; index++) {
            count += ((ItemStack) cells.elementAt(index)).count;
        }
        return count;
    }

    /**
     * Draws the stacks in `entries2` in 20 px cells, starting at `column` and continuing right.
     */
    private void drawStoredItems(Graphics graphics, int column, int y) {
        int size = entries2.size();
        for (int index = 0; index < size; index++) {
            if (flagB == 1) {
                graphics.setColor(3276851);
                graphics.fillRect(column * 20, y, 17, 17);
            }
            if (mode != 1 && cursor % this.columns == column && flagB == 1) {
                graphics.setColor(10595790);
                graphics.fillRect(cursor % this.columns * 20, 5 * cellHeight + 1, 17, 16);
            }
            graphics.drawImage(GameResources.cursorImage, column * 20, y, 0);
            ItemStack entry = (ItemStack) entries2.elementAt(index);
            GameResources.drawFrame(graphics, GameResources.findItem(entry.typeId).iconIndex, column * 20 + 10, y + 10);
            BuildingItem info;
            // A trailing digit in the item's name is drawn as a small level in the corner. Names
            // without one draw none.
            String suffix = (info = GameResources.findItem(entry.typeId)).name.substring(info.name.length() - 1);
            try {
                int parseInt = Integer.parseInt(suffix);
                Fonts.fonts[3].drawString(graphics, new StringBuffer(String.valueOf(parseInt)).toString(), column * 20, y - 2, 0);
            } catch (Exception e) {
                // the name does not end in a digit
            }
            Fonts.fonts[3].drawString(graphics, new StringBuffer(String.valueOf(entry.count)).toString(), column * 20 + 14, y + 15, 1);
            column++;
        }
    }

	/**
	 * Draws code 32: the five slots, a category label, a count line, the six-cell strip of chosen
	 * stacks, then the wide row scrolled by `scrollX2`.
	 */
	private void drawHeader(final Graphics g) {
		g.setClip(0, 0, this.width - 4, this.height2 + 4);
		for (int i = 0; i < 5; ++i) {
			g.drawImage(GameResources.cursorImage, this.buttonPositions[i][0], this.buttonPositions[i][1], 0);
		}
		g.setColor(10595790);
		if (this.mode == 1 && this.cursor < 5) {
			g.fillRect(this.buttonPositions[this.cursor][0] + 1, this.buttonPositions[this.cursor][1] + 1, 16, 16);
		}
		for (int i = 0; i < this.buttons.length; ++i) {
			if (this.buttons[i] != null) {
				drawEntry(g, this.buttons[i], this.buttonPositions[i][0] + 10, this.buttonPositions[i][1] + 10);
			}
		}
		// Category 3 picks label 2, category 2 picks label 1, and any other value picks label 3.
		int n = 3;
		if (MenuScreen.category == 3) {
			n = 2;
		} else if (MenuScreen.category == 2) {
			n = 1;
		}
		Fonts.fonts[n].drawString(g, new StringBuffer().append(this.labels2[n]).toString(), this.buttonPositions[2][0] + 10, this.buttonPositions[1][1], 2);
		final Fonts font = Fonts.fonts[0];
		final char[] cs = "".toCharArray();
		cs[3] ^= 0x1005;
		font.drawString(g, new StringBuffer(CipherThread.decryptString(cs, 7715 << 16 | 0x74ce)).append(MenuScreen.goldCount).toString(), this.buttonPositions[2][0] + 10, 3 * this.cellHeight, 2);
		if (this.mode == 1 && this.cursor >= 6 && this.cursor < 12) {
			g.fillRect(this.cursor % 6 * 20 + 5, 4 * this.cellHeight - 4, 16, 16);
		}
		for (int i = 0; i < 6; ++i) {
			g.drawImage(GameResources.cursorImage, i * 20 + 4, 4 * this.cellHeight - 5, 0);
		}
		for (int cellCount = this.cells.size(), j = 0; j < cellCount; ++j) {
			final ItemStack itemStack = (ItemStack) this.cells.elementAt(j);
			final BuildingItem item = GameResources.findItem(itemStack.itemId);
			GameResources.drawFrame(g, GameResources.findItem(itemStack.itemId).iconIndex, j % 6 * 20 + this.cellWidth / 2 + 3, 4 * this.cellHeight + 3);
			// the last character of the item name is its level
			try {
				final int int1 = Integer.parseInt(item.name.substring(item.name.length() - 1));
				Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(int1)).toString(), j % 6 * 20 + 5, 4 * this.cellHeight - 7, 0);
			} catch (NumberFormatException e) {
				// the name does not end in a digit
			}
			Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(itemStack.count)).toString(), j % 6 * 20 + this.cellWidth / 2 + 10, 4 * this.cellHeight + 8, 1);
		}
		g.translate(-MenuScreen.scrollX2, 0);
		if (this.mode != 1) {
			g.fillRect(this.cursor % this.columns * 20, 5 * this.cellHeight + 1, 17, 16);
		}
		int k;
		for (k = 0; k < this.itemList.size(); ++k) {
			final GameUnit gameUnit = (GameUnit) this.itemList.elementAt(k);
			g.drawImage(GameResources.cursorImage, k * 20, 5 * this.cellHeight, 0);
			gameUnit.paint(g, k * 20 + 8, this.cellHeight * 5 + 8);
		}
		this.drawStoredItems(g, k, 5 * this.cellHeight);
		// Empty frames pad the wide row to at least 6 cells.
		for (int l = k + this.entries2.size(); l < 6; ++l) {
			g.drawImage(GameResources.cursorImage, l * 20, 5 * this.cellHeight, 0);
		}
	}

	/**
	 * Draws code 28: one 13 px text line per row, two rule lines, the chosen cells in two rows,
	 * then the stock row.
	 */
	private void drawBackground(final Graphics g) {
		g.setClip(0, 0, this.width, this.height2);
		for (int i = 0; i < this.buyItems.size(); ++i) {
			final Row row = (Row) this.buyItems.elementAt(i);
			final Fonts fonts = Fonts.fonts[0];
			final StringBuffer buffer = new StringBuffer(String.valueOf(row.amount));
			final char[] cs = "".toCharArray();
			cs[0] ^= 0x31e3;
			final StringBuffer append = buffer.append(CipherThread.decryptString(cs, 8588 << 16 | 0x5ddc)).append(row.label);
			final char[] cs1 = "".toCharArray();
			cs1[4] ^= 0xb23;
			fonts.drawString(g, append.append(CipherThread.decryptString(cs1, 11556 << 16 | 0x6ec3)).toString(), 0, i * 13 + 2, 0);
		}
		g.setColor(16766498);
		g.fillRect(0, 4 + this.buyItems.size() * 13, this.width, 2);
		g.fillRect(0, 4 + this.cellHeight * 3 + this.buyItems.size() * 13, this.width, 2);
		g.setColor(10595790);
		// Only the section holding the cursor scrolls sideways. The translation is undone after
		// the chosen cells, or applied before the stock row.
		if (this.cursor / this.columns < 2) {
			g.translate(-MenuScreen.scrollX2, 0);
			g.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.buyItems.size() * 13 + this.cursor / this.columns * this.cellWidth + 13, 17, 17);
		}
		// Chosen cells wrap at half their count, at least 6, matching `clampScroll`.
		int cols = this.cells.size() / 2;
		if (cols < 6) {
			cols = 6;
		}
		int i;
		for (i = 0; i < this.cells.size(); ++i) {
			final ItemStack stack = (ItemStack) this.cells.elementAt(i);
			g.drawImage(GameResources.cursorImage, i % cols * this.cellWidth + 4, this.buyItems.size() * 13 + i / cols * this.cellWidth + 13, 0);
			GameResources.drawFrame(g, GameResources.findItem(stack.itemId).iconIndex, i % cols * this.cellWidth + this.cellWidth / 2 + 4, this.buyItems.size() * 13 + 13 + i / cols * this.cellWidth + this.cellWidth / 2);
			Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(stack.count)).toString(), i % cols * this.cellWidth + this.cellWidth / 2 + 4, this.buyItems.size() * 13 + 13 + i / cols * this.cellWidth + this.cellWidth / 2, 1);
		}
		// Empty frames pad the chosen cells to 12.
		while (i < 12) {
			g.drawImage(GameResources.cursorImage, i % 6 * this.cellWidth + 4, this.buyItems.size() * 13 + i / 6 * this.cellWidth + 13, 0);
			++i;
		}
		if (this.cursor / this.columns < 2) {
			g.translate(MenuScreen.scrollX2, 0);
		}
		if (this.cursor / this.columns >= 2) {
			g.translate(-MenuScreen.scrollX2, 0);
			g.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.cellHeight * 5, 17, 17);
		}
		int j = 0;
		this.paintItemRow(g, j, this.cellHeight * 5);
		j += this.entries2.size();
		while (j < 6) {
			g.drawImage(GameResources.cursorImage, j * 20 + 4, 5 * this.cellHeight, 0);
			++j;
		}
	}

	private static void drawHighlight(final Graphics g, final int n, final int n2) {
		g.setColor(10595790);
		g.fillRect(n, n2, 16, 16);
	}

	/**
	 * Draws codes 22 and 23. The left half (x 0 to 53) holds units and pending stacks, and the
	 * right half (from 54) holds buildings for code 22 or entries for code 23.
	 */
	private void drawList(final Graphics g) {
		g.setClip(0, 0, this.width, this.height2);
		final int n = 0;
		final int n2 = 0;
		// The half holding the cursor uses `scrollX`, and the other uses its saved `hoverTimer`.
		if (this.cursor % this.columns < 3) {
			g.translate(0, -MenuScreen.scrollX);
			if (!this.cursorHidden) {
				drawHighlight(g, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
			}
		} else {
			g.translate(0, -this.hoverTimer);
		}
		for (int i = 0; i < this.mode; ++i) {
			for (int j = 0; j < 3; ++j) {
				g.drawImage(GameResources.cursorImage, j * 18, i * 18, 0);
			}
		}
		for (int k = 0; k < Unit.unitList.size(); ++k) {
			final int n3 = k % 3 * 18;
			final int n4 = k / 3 * 18;
			final GameUnit gameUnit;
			// Locked units get a shaded square behind them.
			if ((gameUnit = (GameUnit) Unit.unitList.elementAt(k)).isLocked) {
				g.setColor(7706352);
				g.fillRect(n3 + 2, n4 + 2, 14, 14);
			}
			gameUnit.paint(g, n3 + 9, n4 + 9);
		}
		for (int l = Unit.unitList.size(), n5 = 0; n5 < Walker.pending.size(); ++n5) {
			final int n6 = l % 3 * 18;
			final int n7 = l / 3 * 18;
			final ItemStack stack = (ItemStack) Walker.pending.elementAt(n5);
			GameResources.drawFrame(g, GameResources.findItem(stack.itemId).iconIndex, n6 + 9, n7 + 9);
			Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(stack.count)).toString(), n6 + 18, n7 + 18 - Fonts.fonts[3].getHeight(), 1);
			++l;
		}
		// The translations are swapped so the second half draws at its own scroll.
		if (this.cursor % this.columns > 2) {
			g.translate(0, this.hoverTimer);
			g.translate(0, -MenuScreen.scrollX);
		} else {
			g.translate(0, MenuScreen.scrollX);
			g.translate(0, -this.hoverTimer);
		}
		for (int n11 = 0; n11 < this.mode; ++n11) {
			for (int n12 = 0; n12 < 3; ++n12) {
				g.setColor(6568449);
				g.fillRect(n12 * 18 + 54, n11 * 18, 18, 18);
				g.drawImage(GameResources.cursorImage, n12 * 18 + 54, n11 * 18, 0);
			}
		}
		if (this.cursor % this.columns > 2 && !this.cursorHidden) {
			drawHighlight(g, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
		}
		final Object vector = null;
		Vector vector2;
		if (MenuScreen.codes[MenuScreen.stateIndex] == 22) {
			vector2 = Unit.buildings;
		} else {
			vector2 = this.entries;
		}
		for (int n13 = 0; n13 < vector2.size(); ++n13) {
			if (vector2.elementAt(n13) instanceof GameUnit) {
				((GameUnit) vector2.elementAt(n13)).paint(g, n13 % 3 * 18 + 54 + 9, n13 / 3 * 18 + 9);
			} else {
				GameResources.drawFrame(g, GameResources.findItem(((Card) vector2.elementAt(n13)).itemId).iconIndex, n13 % 3 * 18 + 54 + 9, n13 / 3 * 18 + 9);
			}
		}
	}

	/**
	 * Draws code 26: the five slots with the chosen cards' icons at `buttonPositions`, then the
	 * stock row scrolled sideways.
	 */
	private void drawGrid(final Graphics g) {
		g.setClip(4, 0, this.width - 8, this.height2);
		for (int i = 0; i < 5; ++i) {
			g.drawImage(GameResources.cursorImage, this.buttonPositions[i][0], this.buttonPositions[i][1], 0);
		}
		g.setColor(10595790);
		if (this.mode == 1 && this.cursor < 5) {
			g.fillRect(this.buttonPositions[this.cursor][0] + 1, this.buttonPositions[this.cursor][1] + 1, 16, 16);
		}
		for (int j = 0; j < this.cells.size(); ++j) {
			GameResources.drawFrame(g, GameResources.findItem(((Card) this.cells.elementAt(j)).itemId).iconIndex, this.buttonPositions[j][0] + 10, this.buttonPositions[j][1] + 10);
		}
		g.translate(-MenuScreen.scrollX2, 0);
		if (this.mode != 1) {
			g.fillRect(this.cursor % this.columns * 20 + 4, 5 * this.cellHeight + 1, 16, 16);
		}
		int k = 0;
		this.paintItemRow(g, k, this.cellHeight * 5);
		k += this.entries2.size();
		while (k < 6) {
			g.drawImage(GameResources.cursorImage, k * 20 + 4, 5 * this.cellHeight, 0);
			++k;
		}
	}

	/**
	 * Draws `entries2` in 20 px cells starting at column `n`, 4 px in from the left.
	 */
	private void paintItemRow(final Graphics g, int n, final int n2) {
		for (int i = 0; i < this.entries2.size(); ++i) {
			if ((MenuScreen.equipFlag == 1 && MenuScreen.codes[MenuScreen.stateIndex] == 28) || (MenuScreen.flagC == 1 && MenuScreen.codes[MenuScreen.stateIndex] == 21) || (MenuScreen.flagD == 1 && MenuScreen.codes[MenuScreen.stateIndex] == 25)) {
				g.setColor(3276851);
				g.fillRect(n * 20 + 4, n2, 17, 17);
			}
			if (MenuScreen.equipFlag == 1 && this.cursor / this.columns >= 2 && this.cursor % this.columns == n) {
				g.setColor(10595790);
				g.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.cellHeight * 5, 17, 17);
			}
			if (this.cursor / this.columns == 4 && MenuScreen.flagC == 1 && MenuScreen.codes[MenuScreen.stateIndex] == 21 && this.cursor % this.columns == n) {
				g.setColor(10595790);
				g.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
			}
			if (this.cursor / this.columns == 4 && MenuScreen.flagD == 1 && MenuScreen.codes[MenuScreen.stateIndex] == 25 && this.cursor % this.columns == n) {
				g.setColor(10595790);
				g.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
			}
			g.drawImage(GameResources.cursorImage, n * 20 + 4, n2, 0);
			final ItemStack stack = (ItemStack) this.entries2.elementAt(i);
			GameResources.drawFrame(g, GameResources.findItem(stack.itemId).iconIndex, n * 20 + 10 + 4, n2 + 8);
			// Code 21 omits the trailing level digit of item names.
			if (MenuScreen.codes[MenuScreen.stateIndex] != 21) {
				final BuildingItem item;
				final String substring = (item = GameResources.findItem(stack.itemId)).name.substring(item.name.length() - 1);
				try {
					final int int1 = Integer.parseInt(substring);
					Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(int1)).toString(), n * 20 + 4, n2, 0);
				} catch (Exception ex) {
				}
			}
			Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(stack.count)).toString(), n * 20 + 16 + 4, n2 + 10, 1);
			++n;
		}
	}

	/**
	 * Draws codes 21 and 25. The highlight blinks on 6 of every 10 frames, and column 1 is the
	 * large 75 by 86 px centre cell.
	 */
	private void drawFooter(final Graphics g) {
		if (!this.cursorHidden && GameCanvas.frameCounter % 10 > 3 && this.cursor / this.columns < 4) {
			g.setColor(10595790);
			if (this.cursor % this.columns == 1 && this.cursor / this.columns != 4) {
				g.fillRect(25, 0, 75, 86);
			} else {
				g.fillRect(this.cursor % this.columns * 50 + 4, this.cursor / this.columns * this.cellHeight + 1, 17, 17);
			}
		}
		// Eight side cells: `i / 4` picks the left or right column and `i % 4` the row.
		for (int i = 0; i < 8; ++i) {
			g.drawImage(GameResources.cursorImage, i / 4 * (5 * this.cellWidth) + 4, i % 4 * this.cellHeight, 0);
		}
		g.setColor(10595790);
		g.drawRect(25, 0, 75, 86);
		g.setClip(4, 0, this.width - 8, this.height2);
		if (this.icon != null) {
			g.drawImage(this.icon, 63, 43, 3);
		}
		// Chosen entries alternate left and right, 100 px apart, two per row.
		for (int i = 0; i < Walker.entries.size(); ++i) {
			GameResources.drawFrame(g, GameResources.findItem(((Card) Walker.entries.elementAt(i)).itemId).iconIndex, i % 2 * 100 + 10 + 3, i / 2 * this.cellHeight + this.cellHeight / 2);
		}
		g.translate(-MenuScreen.scrollX2, 0);
		if (this.cursor / this.columns == 4) {
			g.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
		}
		int k = 0;
		for (int j = 0; j < Unit.unitList.size(); ++j) {
			g.drawImage(GameResources.cursorImage, k * this.cellWidth + 4, 4 * this.cellHeight, 0);
			final GameUnit gameUnit = (GameUnit) Unit.unitList.elementAt(j);
			gameUnit.paint(g, k * 20 + 10 + 4, 4 * this.cellHeight + 8);
			++k;
		}
		this.paintItemRow(g, k, 4 * this.cellHeight);
		// Empty frames pad the unit and stock row through cell 6.
		for (int l = k + this.entries2.size(); l <= 6; ++l) {
			g.drawImage(GameResources.cursorImage, l * 20 + 4, 4 * this.cellHeight, 0);
		}
	}

	/**
	 * Draws code 8: a 5 by 6 grid whose right half is shaded, a row at y 90 with units and spare
	 * frames, and the state's left and right lists in each half.
	 */
	private void drawDetails(final Graphics g) {
		g.setClip(0, 0, this.width, this.height2 + 18);
		for (int i = 0; i < 5; ++i) {
			for (int j = 0; j < 6; ++j) {
				if (j > 2) {
					g.setColor(6568449);
					g.fillRect(j * 18, i * 18, 18, 18);
				}
				g.drawImage(GameResources.cursorImage, j * 18, i * 18, 0);
			}
		}
		g.translate(-MenuScreen.scrollX2, 0);
		if (!this.cursorHidden) {
			g.setColor(10595790);
			g.fillRect(this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1, 16, 16);
		}
		int k = 0;
		for (int l = 0; l < Unit.unitList.size(); ++l) {
			final GameUnit gameUnit = (GameUnit) Unit.unitList.elementAt(l);
			final UnitStats itemGroup = GameResources.findItemGroup((int) gameUnit.typeId);
			g.drawImage(GameResources.cursorImage, k, 90, 0);
			if (gameUnit.isLocked) {
				g.setColor(7706352);
				g.fillRect(k + 2, 92, 14, 14);
			}
			SpriteCache.drawSprite(g, itemGroup.health, k + 9, 99);
			k += 18;
		}
		for (int n = 0; n < Walker.frames.length; ++n) {
			// Only frames with spare amount that are unlocked are drawn, each labelled with its
			// spare count.
			if (Walker.frames[n].amount - Walker.frames[n].used > 0 && Walker.frames[n].unlocked) {
				g.drawImage(GameResources.cursorImage, k, 90, 0);
				SpriteCache.drawSprite(g, (short) (Walker.frames[n].kind + 5500), k + 9, 98);
				Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(Walker.frames[n].amount - Walker.frames[n].used)).toString(), k + 9, 99, 1);
				k += 18;
			}
		}
		if (k / 18 < 6) {
			for (int n2 = 0; n2 < 6 - k / 18; ++n2) {
				g.drawImage(GameResources.cursorImage, k + n2 * 18, 90, 0);
			}
		}
		g.translate(MenuScreen.scrollX2, 0);
		final Vector leftList = GameCanvas.mainMenu.state.leftList;
		final Vector rightList = GameCanvas.mainMenu.state.rightList;
		for (int size = leftList.size(), n3 = 0; n3 < size; ++n3) {
			drawEntry(g, leftList.elementAt(n3), n3 % 3 * 18, n3 / 3 * 18);
		}
		for (int size2 = rightList.size(), n4 = 0; n4 < size2; ++n4) {
			drawEntry(g, rightList.elementAt(n4), 54 + n4 % 3 * 18, n4 / 3 * 18);
		}
	}

	/**
	 * Draws a unit itself, or a Frame as sprite `kind + 5500` with its count.
	 */
	private static void drawEntry(final Graphics g, final Object o, final int n, final int n2) {
		if (o instanceof GameUnit) {
			((GameUnit) o).paint(g, n + 9, n2 + 9);
			return;
		}
		final Frame frame = (Frame) o;
		SpriteCache.drawSprite(g, (short) (frame.kind + 5500), n + 9, n2 + 9);
		Fonts.fonts[3].drawString(g, new StringBuffer(String.valueOf(frame.count)).toString(), n + 17, n2 + 9, 1);
	}

	/**
	 * Draws code 7: a header picked by view mode, the item strip 23 px apart, and the info lines
	 * scrolled by `scrollX` once the grid has focus.
	 */
	private void drawSummary(final Graphics g) {
		final String[] array = new String[5];
		final char[] cs = "".toCharArray();
		cs[5] ^= 0x2b9f;
		array[0] = CipherThread.decryptString(cs, 23350 << 16 | 0x2213);
		final char[] cs1 = "".toCharArray();
		cs1[0] ^= 0x626c;
		array[1] = CipherThread.decryptString(cs1, 8986 << 16 | 0x5cc4);
		final char[] cs2 = "".toCharArray();
		cs2[0] ^= 0x3da9;
		array[2] = CipherThread.decryptString(cs2, 25394 << 16 | 0x658c);
		final char[] cs3 = "".toCharArray();
		cs3[3] ^= 0x19b7;
		array[3] = CipherThread.decryptString(cs3, 12908 << 16 | 0x3251);
		final char[] cs4 = "".toCharArray();
		cs4[7] ^= 0x2870;
		array[4] = CipherThread.decryptString(cs4, 4669 << 16 | 0x35f6);
		Fonts.fonts[0].drawString(g, array[GameCanvas.mainMenu.state.viewMode], 60, -14, 2);
		g.setColor(11908533);
		g.fillRect(-8, 0, 133, 1);
		g.fillRect(-8, 30, 133, 1);
		g.setClip(0, 0, this.width, this.height2);
		g.translate(-MenuScreen.scrollX2, 0);
		for (int i = 0; i < this.columns; ++i) {
			final CatalogEntry chatEntry = (CatalogEntry) ((Vector) game.GameData.catalog.elementAt(GameCanvas.mainMenu.state.viewMode)).elementAt(i);
			SpriteCache.sprite.drawFrame(chatEntry.itemIndex, i * 23 + this.cellWidth / 2, this.height2 / 2, 0, 3, g);
			g.drawImage(GameResources.scrollImage, i * 23 + this.cellWidth / 2, this.height2 / 2, 3);
		}
		if (!this.cursorHidden && GameCanvas.frameCounter % 10 > 3) {
			g.setColor(14139920);
			g.drawRect(this.cursor * this.cellWidth, 5, this.cellWidth - 2, 20);
		}
		if (this.cursorHidden) {
			return;
		}
		g.translate(MenuScreen.scrollX2, 0);
		g.setClip(-10, 28, 133, 72);
		g.translate(0, -MenuScreen.scrollX);
		if (this.cachedItems == null) {
			return;
		}
		for (int j = 0; j < this.cachedItems.size(); ++j) {
			final String s = (String) this.cachedItems.elementAt(j);
			final String substring = s.substring(0, 1);
			final char[] cs5 = "".toCharArray();
			cs5[0] ^= 0x6d11;
			// lines starting with the marker character are drawn in the highlight font
			if (substring.equals(CipherThread.decryptString(cs5, 8977 << 16 | 0x514d))) {
				Fonts.fonts[0].drawString(g, s.substring(1, s.length()), -5, 30 + j * 12, 0);
			} else {
				Fonts.font.drawString(g, s, -5, 30 + j * 12, 0);
			}
		}
	}

	/**
	 * Draws the text frame and offsets the contents by `1 - scrollX`, so text panels scroll
	 * vertically.
	 */
	private void paintFrame(final Graphics g) {
		g.setColor(11908533);
		g.drawRect(0, 0, this.width, this.height2 + 1);
		g.setClip(0, 0, this.width, this.height2 + 1);
		g.translate(0, 1 - MenuScreen.scrollX);
	}

	private void drawStats(final Graphics g) {
		this.paintFrame(g);
		for (int i = 0; i < this.helpText.size(); ++i) {
			final String s;
			// Lines shorter than 2 characters are drawn plainly even when they start with the
			// marker.
			if ((s = (String) this.helpText.elementAt(i)).length() >= 2) {
				final String substring = s.substring(0, 1);
				final char[] cs = "".toCharArray();
				cs[0] ^= 0x4d31;
				if (substring.equals(CipherThread.decryptString(cs, 26521 << 16 | 0x38bb))) {
					Fonts.fonts[0].drawString(g, s.substring(1, s.length()), 4, i * 15, 0);
					continue;
				}
			}
			Fonts.font.drawString(g, s, 4, i * 15, 0);
		}
	}

	/**
	 * Returns a slot's text with two accented capitals turned into lower case, or an empty string
	 * when that slot is missing or `n` is outside 0 to 2.
	 */
	private static String describeRank(final int n) {
		String s = "";
		if (n == 0 && game.GameData.abilitySlot1 != null) {
			s = game.GameData.abilitySlot1.getText().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
		}
		if (game.GameData.abilitySlot2 != null && n == 1) {
			try {
				s = game.GameData.abilitySlot2.getText().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
			} catch (Exception ex) {
			}
		}
		if (game.GameData.abilitySlot3 != null && n == 2) {
			try {
				s = game.GameData.abilitySlot3.getText().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		}
		return s;
	}


    private void drawTrade(Graphics graphics) {
        paintFrame(graphics);
        String buyString = describeRank(0);
        String sellString = describeRank(1);
        String upgradeString = describeRank(2);

        // When all three sections are empty, a fixed message is drawn instead.
        if (buyString.equals("") && sellString.equals("") && upgradeString.equals("")) {
            char[] chars = "".toCharArray();
            chars[15] ^= 0x3022;
            Fonts.font.drawString(graphics, CipherThread.decryptString(chars, 16988 << 16 | 0x3bf2), 8, 1, 0);
            return;
        }

        String[] buyLines = null;
        if (!buyString.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x170c;
            // Each section is a title line in the highlight font, then its split lines, 15 px
            // apart, stacked under the previous section. For example, a title and 3 lines start
            // the next section at y 60.
            String[] split = MathUtil.split(buyString, CipherThread.decryptString(chars, 8546 << 16 | 0x294b));
            buyLines = new String[split.length + 1];
            buyLines[0] = game.GameData.abilitySlot1.title;
            for (int i = 0; i < split.length; i++) {
                buyLines[i + 1] = split[i];
            }
        }

        int line = 0;
        if (buyLines != null) {
            Fonts.fonts[0].drawString(graphics, buyLines[0], 4, 0, 0);
            for (int i = 1; i < buyLines.length; ++i) {
                Fonts.font.drawString(graphics, buyLines[i], 4, 15 * i, 0);
            }
            line = buyLines.length;
        }

        String[] sellLines = null;
        if (!sellString.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x16c6;
            String[] split = MathUtil.split(sellString, CipherThread.decryptString(chars, 5451 << 16 | 0x2a67));
            sellLines = new String[split.length + 1];
            sellLines[0] = game.GameData.abilitySlot2.title;
            for (int i = 0; i < split.length; i++) {
                sellLines[i + 1] = split[i];
            }
        }

        if (sellLines != null) {
            Fonts.fonts[0].drawString(graphics, sellLines[0], 4, 15 * line, 0);
            for (int i = 1; i < sellLines.length; ++i) {
                Fonts.font.drawString(graphics, sellLines[i], 4, 15 * (i + line), 0);
            }
            line += sellLines.length;
        }

        String[] upgradeLines = null;
        if (!upgradeString.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x196d;
            String[] split = MathUtil.split(upgradeString, CipherThread.decryptString(chars, 5444 << 16 | 0x20cb));
            upgradeLines = new String[split.length + 1];
            upgradeLines[0] = game.GameData.abilitySlot3.title;
            for (int i = 0; i < split.length; i++) {
                upgradeLines[i + 1] = split[i];
            }
        }

        if (upgradeLines != null) {
            Fonts.fonts[0].drawString(graphics, upgradeLines[0], 4, 15 * line, 0);
            for (int i = 1; i < upgradeLines.length; ++i) {
                Fonts.font.drawString(graphics, upgradeLines[i], 4, 15 * (i + line), 0);
            }
        }
    }

    /**
     * Draws code 5: each message takes 32 px. For example, message 1 draws its title at 33, its
     * detail at 48 and a divider at 63.
     */
    private void drawBuy(Graphics graphics) {
        paintFrame(graphics);
        int count;
        if ((count = Unit.messages.size()) > 0) {
            if (!cursorHidden) {
                graphics.setColor(6448384);
                graphics.fillRect(2, cursor << 5, 131, 32);
            }

            for (int i = 0; i < count; ++i) {
                NodeRef node = (NodeRef) Unit.messages.elementAt(i);
                char[] chars = "".toCharArray();
                chars[1] ^= 0x3446;
                Fonts.font.drawString(graphics, CipherThread.decryptString(chars, 20914 << 16 | 0x7a) + node.title, 8, i * 33, 0);
                char[] chars1 = "".toCharArray();
                chars1[2] ^= 0x5ef4;
                Fonts.font.drawString(graphics, CipherThread.decryptString(chars1, 23072 << 16 | 0x73ba) + node.detail, 8,
                        ((i << 1) + 1 << 4), 0);
                graphics.setColor(16777215);
                graphics.fillRect(2, ((i << 1) + 1 << 4) + 15, 131, 1);
            }

        } else {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x7070;
            Fonts.font.drawString(graphics, CipherThread.decryptString(chars, 16020 << 16 | 0x6ff1), 8, 5, 0);
        }
    }

    private void drawSell(Graphics graphics) {
        paintFrame(graphics);
        if (this.captions != null) {
            for (int i = 0; i < this.captions.length; i++) {
                Fonts.font.drawString(graphics, this.captions[i], 4, 5 + i * 12, 0);
            }
        }
        if (labels3 != null) {
            for (int i = 0; i < labels3.length; i++) {
                Fonts.font.drawString(graphics, labels3[i], 4, 5 + (i + this.captions.length + 1) * 12, 0);
            }
        }
    }

    /**
     * Draws code 3: the point total, a header, the skill strip with levels, a blinking frame, and
     * the selected skill's name and description.
     */
    private void drawUpgrade(Graphics graphics) {
        Fonts.titleFont.drawString(graphics, String.valueOf(GameCanvas.mainMenu.player.points), 105, -8, 2);
        char[] chars = "".toCharArray();
        chars[9] ^= 0x3adf;
        Fonts.fonts[0].drawString(graphics, CipherThread.decryptString(chars, 26981 << 16 | 0x28c6), 60, -14, 2);
        graphics.setColor(11908533);
        graphics.fillRect(-8, 0, 133, 1);
        graphics.fillRect(-8, 30, 133, 1);
        graphics.setClip(-3, 0, this.width + 6, this.height2);
        graphics.translate(-scrollX2, 0);

        for (int column = 0; column < columns; ++column) {
            SpriteCache.sprite.drawFrame(column, column * 23 + this.cellWidth / 2, this.height2 / 2, 0, 3, graphics);
            graphics.drawImage(GameResources.scrollImage, column * 23 + this.cellWidth / 2, this.height2 / 2, 3);
            Fonts.fonts[1].drawString(graphics, String.valueOf(Unit.levels[column]), column * 23 + this.cellWidth - 4,
                    this.height2 / 2 + 5, 1);
        }

        if (!cursorHidden && GameCanvas.frameCounter % 10 > 3) {
            graphics.setColor(14139920);
            graphics.drawRect(cursor * this.cellWidth, 5, this.cellWidth - 2, this.cellHeight + 1);
        }

        // The cursor is clamped to the labels for the player's category before indexing them.
        if (!cursorHidden) {
            if (cursor < 0) {
                cursor = 0;
            } else if (cursor > LookupTables.strings[GameCanvas.mainMenu.player.category].length - 1) {
                cursor = LookupTables.strings[GameCanvas.mainMenu.player.category].length - 1;
            }

            graphics.translate(scrollX2, 0);
            graphics.setClip(-11, 32, 138, 68);
            String label = LookupTables.strings[GameCanvas.mainMenu.player.category][cursor];
            byte level;
            // Level 9 gets one suffix, levels 1 to 8 another, and lower levels none.
            if ((level = Unit.levels[cursor]) == 9) {
                char[] chars1 = "".toCharArray();
                chars1[2] ^= 0x205c;
                label = label + CipherThread.decryptString(chars1, 1635 << 16 | 0x6889) + level;
            } else if (level >= 1) {
                char[] chars1 = "".toCharArray();
                chars1[0] ^= 0x5eda;
                label = label + CipherThread.decryptString(chars1, 13984 << 16 | 0x223d) + level;
            }

            String[] description = GameCanvas.mainMenu.player.buildInfoLines(cursor);
            graphics.translate(0, -scrollX);
            // While `pending` is set the text is drawn shifted back by `scrollX`, so it does not
            // move during a drag.
            Fonts.fonts[0].drawString(graphics, label, -5, 29 + (pending ? scrollX : 0), 0);
            int lineY = 40;

            for (int i = 0; i < description.length; ++i) {
                Fonts.font.drawString(graphics, description[i], -5, lineY + (pending ? scrollX : 0), 0);
                lineY += 12;
            }
        }
    }

    /**
     * Draws code 1: the unit, a blinking background on 8 of every 16 frames, the panel, equipped
     * icons and a selected-slot sprite.
     */
    private void drawCommand(Graphics graphics) {
        font.draw(graphics, (short) 58, (short) 90);
        if (background != null && GameCanvas.frameCounter % 16 >= 8) {
            graphics.drawImage(background, this.width / 2, 0, 17);
        }
        graphics.drawImage(GameResources.panelImage, 0, 0, 0);
        graphics.drawImage(GameResources.barImages[0], 25, 83, 0);
        if (!this.cursorHidden && GameCanvas.frameCounter % 10 > 3) {
            graphics.setColor(10595790);
            // Column 1 and cursor 4 are fixed boxes along the bottom. Other cells map columns 0
            // and 2 to pixel columns 0 and 1. For example, cursor 5 with 3 columns draws at x 100,
            // y 24.
            if (cursor % 3 == 1 || cursor == 4) {
                if (cursor == 4) {
                    graphics.fillRect(26, 84, 16, 16);
                } else {
                    graphics.fillRect(this.cellWidth - 23, 84, 16, 16);
                }
            } else {
                graphics.fillRect(3 + (cursor % columns - (cursor % columns > 0 ? 1 : 0)) * this.cellWidth, 3 + cursor / columns * 21, 16, 16);
            }
        }
        if (font.equipped != null) {
            int size = font.equipped.size();
            for (int j = 0; j < size; j++) {
                GameUnit item = (GameUnit) font.equipped.elementAt(j);
                UnitStats group = GameResources.findItemGroup((int) item.typeId);
                // Kind 8 items go at one of two fixed spots by their weapon flag. Other kinds use
                // the position tables.
                if (group.attack == 8) {
                    if (item.weapon == 1) {
                        drawItemIcon(graphics, item, 107, 52);
                    } else {
                        drawItemIcon(graphics, item, 107, 73);
                    }
                } else {
                    drawItemIcon(graphics, item, valueTable[group.attack], indexTable[group.attack]);
                }
            }
        }
        if (font.selectedSlot > -1 && !GameCanvas.mainMenu.player.locked) {
            SpriteCache.drawSprite(graphics, (short) (font.spriteOffset + 7500), 82, 92);
        }
    }

    /**
     * Draws code 31: the current portrait frame, ten cell backgrounds in two columns of 21 px
     * rows, preview items and the selected-slot sprite.
     */
    private void drawPreview(Graphics graphics) {
        if (font != null && font.portrait != null && (font.activeIndex != -1 || font.queuedIndex > -1)) {
            graphics.drawRegion(font.portrait, 0, font.frameHeight * scrollOffset, font.frameWidth, font.frameHeight, 0,
                    GameResources.panelImage.getWidth() / 2, GameResources.panelImage.getHeight() / 2, 3);
        }
        graphics.drawImage(GameResources.panelImage, 0, 0, 0);
        graphics.setColor(2368548);
        for (int i = 0; i < 10; i++) {
            graphics.fillRect(3 + (i % 2) * this.cellWidth, 3 + (i / 2) * 21, 16, 16);
        }
        if (!cursorHidden && GameCanvas.frameCounter % 10 > 3) {
            graphics.setColor(10595790);
            graphics.fillRect(3 + (cursor % this.columns) * this.cellWidth, 3 + (cursor / this.columns) * 21, 16, 16);
        }
        if (font != null) {
            if (font.previewItems != null && (font.activeIndex != -1 || font.queuedIndex > -1)) {
                int size = font.previewItems.size();
                for (int j = 0; j < size; j++) {
                    GameUnit item = (GameUnit) font.previewItems.elementAt(j);
                    if (item != null) {
                        UnitStats group = GameResources.findItemGroup((int) item.typeId);
                        if (group != null)
                            drawItemIcon(graphics, item, valueTable[group.attack], indexTable[group.attack]);
                    }
                }
            }
            if (font.selectedSlot > -1 && font != null && (font.activeIndex != -1 || font.queuedIndex > -1)) {
                SpriteCache.drawSprite(graphics, (short) (font.spriteOffset + 7500), 82, 92);
            }
        }
    }

    private static void drawItemIcon(Graphics graphics, GameUnit icon, int x, int y) {
        // The item group's `health` field serves as the sprite id of its icon.
        SpriteCache.drawSprite(graphics, GameResources.findItemGroup((int) icon.typeId).health, x, y);
    }

    /**
     * Draws the popup text panel. Its height grows as `pointerY` rises toward 0, and the text is
     * offset by the popup scroll.
     */
    private void drawMenu(Graphics graphics) {
        if (this.anchorY < 0) {
            this.anchorY = 10;
        }
        graphics.setColor(25695);
        graphics.fillRect(this.scrollPos, this.anchorY, this.hitWidth, this.hitHeight + this.pointerY * 15);
        graphics.setColor(16774720);
        graphics.drawRect(this.scrollPos, this.anchorY, this.hitWidth - 1, this.hitHeight - 1 + this.pointerY * 15);
        graphics.setClip(this.scrollPos, this.anchorY, this.hitWidth, this.hitHeight + this.pointerY * 15 - 2);
        int offsetY = 0;

        graphics.translate(0, -dragStartY);
        int length = this.labels.length;
        for (int i = 0; i < length + this.pointerY; i++) {
            // The `extraBytes` row goes after the first line, 20 px per box, and each box not
            // marked -1 also gets its frame.
            if (i == 1 && this.extraBytes != null && this.extraBytes.length > 0) {
                for (int j = 0; j < this.extraBytes.length; j++) {
                    graphics.drawImage(GameResources.cornerImage, this.scrollPos + 12 + j * 20, this.anchorY + 12 + offsetY, 3);
                    if (this.extraBytes[j] != -1) {
                        GameResources.drawFrame(graphics, this.extraBytes[j], this.scrollPos + 12 + j * 20, this.anchorY + 12 + offsetY);
                    }
                }
                offsetY += 18;
            }
            if (!this.labels[i].equals("")) {
                // A leading digit picks the colour variant of the font and is not drawn.
                byte b = (byte) (this.labels[i].charAt(0) - 48);
                int s = 1;
                if (!isDigit(this.labels[i].charAt(0))) {
                    s = 0;
                    b = 0;
                }
                // Digits 6 to 9 fall back to font 0.
                Fonts.fonts[b >= 6 ? 0 : b].drawString(graphics, this.labels[i].substring(s), this.scrollPos + 4, this.anchorY + 4 + offsetY, 0);
                offsetY += 15;
            }
        }
        if (this.pointerY < 0) {
            this.pointerY += 1;
        }
    }

    /**
     * True only for ASCII 0 to 9.
     */
    public static boolean isDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }

    /**
     * Draws code 0's current page: at most 42 cells, and on the last page only the `frameTick`
     * items left over. For example, page 2 of 100 items draws 16.
     */
    private void drawSelection(Graphics graphics) {
        try {
            int first;
            if ((first = scrollX / this.cellHeight * this.columns) < 0) {
                first = 0;
            }

            int last;
            if ((last = first + this.columns * this.mode) > 42) {
                last = 42;
            }

            if (this.columnCount * 42 + 42 > this.frameLimit) {
                last = this.frameTick;
            }

            for (int slot = first; slot < last; ++slot) {
                if (this.ready) {
                    return;
                }

                int index;
                MenuItem item;
                // The page offset turns the page cell into the item index. Any exception ends the
                // drawing quietly.
                if ((index = slot + this.columnCount * 42) < this.items.size() && (item = (MenuItem) this.items.elementAt(index)) != null) {
                    item.draw(graphics, slot % this.columns * this.cellWidth + this.cellWidth / 2, slot / this.columns * this.cellHeight + this.cellHeight / 2);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Draws the items from the first visible row for `mode` rows, but not past the end of `items`.
     */
    private void drawCursor(Graphics graphics) {
        try {
            int j = scrollX / this.cellHeight * this.columns;
            if (j < 0) {
                j = 0;
            }
            int j2 = j + this.columns * this.mode;
            if (j2 > this.items.size()) {
                j2 = this.items.size();
            }
            for (int j3 = j; j3 < j2; ++j3) {
                if (this.ready) {
                    break;
                }
                MenuItem item = (MenuItem) this.items.elementAt(j3);
                item.draw(graphics, (j3 % this.columns) * this.cellWidth + this.cellWidth / 2, (j3 / this.columns) * this.cellHeight + this.cellHeight / 2);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Lists the secondary definitions that are visible and whose category equals the tab index
     * `stateIndex`, not its type code.
     */
    private void rebuildItemList() {
        this.items.removeAllElements();
        int j = GameResources.secondaryItemDefs.size();
        for (int k = 0; k < j; k++) {
            BuildingItem item = (BuildingItem) GameResources.secondaryItemDefs.elementAt(k);
            if (item.category == stateIndex && item.visible) {
                this.items.addElement(new ItemSlotEntry(this, "", new ItemSlotTask(this, item, k), item));
            }
        }
    }

    /**
     * Closes the popup and clears its row of frames.
     */
    public final void clampScroll2() {
        this.active2 = false;
        this.extraBytes = null;
    }

    /**
     * Opens a popup near the given grid point, or closes it when one is already open, so a second
     * call toggles it shut.
     */
    private void showPopup(String message, int hint, int i1) {
        if (!this.active2) {
            this.active2 = true;
            message = message.replace('Â', 'â');

            this.hitWidth = 125;
            // The popup is centred on the cell. For example, hint 40 with `layoutX` 56 and
            // `anchorX` 1 gives 40+56+1-62+9 = 44, before the horizontal scroll is subtracted.
            this.scrollPos = hint + this.layoutX + this.anchorX - this.hitWidth / 2 + 9;
            this.anchorY = i1 + this.layoutY + this.anchorY2 + 18;
            this.labels = Fonts.font.wrap(message, this.hitWidth - 10);
            // Each line is 15 px plus 8 px of padding, with 16 px more for a row of frames.
            this.hitHeight = this.labels.length * 15 + 8 + (this.extraBytes != null ? 16 : 0);
            this.scrollPos -= scrollX2;

            if (1 + this.scrollPos + this.hitWidth > GameCanvas.screenWidth) {
                this.scrollPos = GameCanvas.screenWidth - this.hitWidth - 1;
            } else if (1 + this.scrollPos < 0) {
                this.scrollPos = -1;
            }

            this.anchorY -= scrollX;
            if (this.pointerY == 0) {
                this.pointerY = -(this.labels.length - 1);
            }

            dragStartX = 0;
            dragStartY = 0;
            fadeTick = 0;
            // Text over 100 px is clipped, and the extra becomes scroll range. For example, 9
            // lines make 143 px, so `fadeTick` is 43 and the height 100.
            if (this.hitHeight > 100) {
                if ((fadeTick = this.hitHeight - 100) < 0) {
                    fadeTick = 0;
                }

                this.hitHeight = 100;
            }

            // The popup keeps 20 px clear at the screen bottom, and a negative top moves to 10.
            if (this.anchorY + this.hitHeight > GameCanvas.screenHeight - 20) {
                this.anchorY = GameCanvas.screenHeight - 20 - this.hitHeight;
            }

            if (this.anchorY < 0) {
                this.anchorY = 10;
            }
        } else {
            this.pointerY = 0;
            this.clampScroll2();
        }
    }

    public static int getQuantity(int item) {
        return GameCanvas.mainMenu.player.quantities[item];
    }

    /**
     * Builds code 0's items in order: frames with a quantity (from index 1), queued stacks,
     * history, pending, info items, icons and positive offsets. `index` numbers them across all
     * groups.
     */
    private Vector buildMenuEntries() {
        Object vector = new Vector();
        int index = 0;
        int length;
        if ((length = Walker.frames.length) > 0) {
            for (int frame = 1; frame < length; ++frame) {
                if (getQuantity(frame) > 0) {
                    ((Vector) vector).addElement(new QuantityEntry(this, "", new QuantityAction(this, frame, index), frame));
                    ++index;
                }
            }
        }

        int count = Walker.queue.size();
        for (int i = 0; i < count; ++i) {
            ItemStack army = (ItemStack) Walker.queue.elementAt(i);
            ((Vector) vector).addElement(new QueuedEntry(this, "", new QueuedAction(this, army, index), army));
            ++index;
        }

        count = Walker.history.size();
        for (int i = 0; i < count; i++) {
            ItemStack army;
            BuildingItem item = GameResources.findItem((army = (ItemStack) Walker.history.elementAt(i)).itemId);
            ((Vector) vector).addElement(new HistoryEntry(this, "", new HistoryAction(this, army, index), army, index, item));
            index++;
        }
        count = Walker.pending.size();
        for (int i = 0; i < count; ++i) {
            ItemStack army;
            BuildingItem item = GameResources.findItem((army = (ItemStack) Walker.pending.elementAt(i)).itemId);
            ((Vector) vector).addElement(new PendingEntry(this, "", new PendingAction(this, army, index), army, item));
            ++index;
        }
        count = Unit.infoItems.size();
        for (int i = 0; i < count; ++i) {
            ItemInfo info = (ItemInfo) Unit.infoItems.elementAt(i);
            ((Vector) vector).addElement(new InfoEntry(this, "", new SlotLabelPainter(this, info, index), info));
            ++index;
        }
        count = Unit.icons.size();
        for (int i = 0; i < count; ++i) {
            GameUnit icon = (GameUnit) Unit.icons.elementAt(i);
            ((Vector) vector).addElement(new IconEntry(this, "", new IconAction(this, icon, index), icon));
            ++index;
        }

        if (Walker.offsets != null) {
            count = Walker.offsets.length;
            for (int i = 0; i < count; ++i) {
                if (Walker.offsets[i] > 0) {
                    // Offset entries use sprite ids from 8000 plus their icon.
                    int spriteId = 8000 + LabelSprite.icons[i];
                    String amount = String.valueOf(Walker.offsets[i]);
                    ((Vector) vector).addElement(new CountEntry(this, "", new CountAction(this, i, index), spriteId, amount));
                    ++index;
                }
            }
        }

        return (Vector) vector;
    }

    /**
     * Shows an item's name and description. When `paused`, it adds a price of one fifth, for
     * example 50 for a price of 250.
     */
    protected final void showItemInfo(short id, int x, int y) {
        BuildingItem item = GameResources.findItem(id);
        char[] chars = "".toCharArray();
        chars[0] ^= 0x3868;
        String text = GameUnit.wrapLines(item.name, CipherThread.decryptString(chars, 4104 << 16 | 0x7c98));
        char[] chars1 = "".toCharArray();
        chars1[0] ^= 0x1726;
        text = text + GameUnit.wrapLines(item.description, CipherThread.decryptString(chars1, 32237 << 16 | 0x73c6));
        if (this.paused) {
            char[] chars2 = "".toCharArray();
            chars2[12] ^= 0x7215;
            String priceText = CipherThread.decryptString(chars2, 23580 << 16 | 0x47fc) + item.price / 5;
            char[] chars3 = "".toCharArray();
            chars3[0] ^= 0x6e70;
            text = text + GameUnit.wrapLines(priceText, CipherThread.decryptString(chars3, 12055 << 16 | 0xdd1));
        }

        this.showPopup(text, x, y);
    }

    /**
     * Like `showItemInfo`, with one extra fixed line between the name and the description.
     */
    protected final void applyEffect(short id, int x, int y) {
        BuildingItem item;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x83c;
        String text = GameUnit.wrapLines((item = GameResources.findItem(id)).name, CipherThread.decryptString(chars, 17916 << 16 | 0x1118));
        char[] chars1 = "".toCharArray();
        chars1[7] ^= 0x1e65;
        text = text + CipherThread.decryptString(chars1, 31103 << 16 | 0x2615);
        char[] chars2 = "".toCharArray();
        chars2[0] ^= 0x7322;
        text = text + GameUnit.wrapLines(item.description, CipherThread.decryptString(chars2, 12438 << 16 | 0x1a22));

        if (this.paused) {
            char[] chars3 = "".toCharArray();
            chars3[1] ^= 0x6ef5;
            String priceText = CipherThread.decryptString(chars3, 7077 << 16 | 0x39f9) + item.price / 5;
            char[] chars4 = "".toCharArray();
            chars4[0] ^= 0x56d2;
            text = text + GameUnit.wrapLines(priceText, CipherThread.decryptString(chars4, 9014 << 16 | 0x241e));
        }

        this.showPopup(text, x, y);
    }

    /**
     * When `paused`, the card's amount is added after the description.
     */
    protected final void loadItemImage(final Card item, final int n, final int n2) {
        final BuildingItem itemDetail = GameResources.findItem(item.itemId);
        final char[] nameKey = "".toCharArray();
        nameKey[0] ^= 0x4679;
        final String s = GameUnit.wrapLines(itemDetail.name, StringDecoderA.decryptString(nameKey, 31303 << 16 | 0x72e));
        final char[] descriptionKey = "".toCharArray();
        descriptionKey[0] ^= 0x317f;
        final StringBuffer append = new StringBuffer(String.valueOf(s)).append(GameUnit.wrapLines(itemDetail.description, StringDecoderA.decryptString(descriptionKey, 32712 << 16 | 0x4bee)));
        String s2;
        if (this.paused) {
            final char[] textKey = "".toCharArray();
            textKey[8] ^= 0x4e78;
            final String text = new StringBuffer(StringDecoderA.decryptString(textKey, 30477 << 16 | 0x4c5)).append(item.amount).toString();
            final char[] wrapKey = "".toCharArray();
            wrapKey[0] ^= 0x6f39;
            s2 = append.append(GameUnit.wrapLines(text, StringDecoderA.decryptString(wrapKey, 21418 << 16 | 0x6afc))).toString();
        }
        else {
            s2 = append.toString();
        }
        this.showPopup(s2, n, n2);
    }

    /**
     * Looks the item up in the alternate table and places the popup from the flat index in 18 px
     * cells. For example, index 10 with 7 columns opens at x 54, y 18.
     */
    protected final void loadSlotImage(final short n, final int n2) {
        final BuildingItem itemDetailAlt = GameResources.findItemAlt(n);
        final char[] nameKey = "".toCharArray();
        nameKey[0] ^= 0x34d3;
        final String s = GameUnit.wrapLines(itemDetailAlt.name, StringDecoder.decode(nameKey, 14058 << 16 | 0x6fff));
        final char[] descriptionKey = "".toCharArray();
        descriptionKey[0] ^= 0x4fa5;
        final StringBuffer append = new StringBuffer(String.valueOf(s)).append(GameUnit.wrapLines(itemDetailAlt.description, StringDecoder.decode(descriptionKey, 21413 << 16 | 0x6963)));
        String s2;
        if (this.paused) {
            final char[] priceKey = "".toCharArray();
            priceKey[3] ^= 0x2cec;
            final String price = new StringBuffer(StringDecoder.decode(priceKey, 8480 << 16 | 0x5082)).append(GameCanvas.formatCount((long)(itemDetailAlt.price / 5))).toString();
            final char[] wrapKey = "".toCharArray();
            wrapKey[0] ^= 0x6eb6;
            s2 = append.append(GameUnit.wrapLines(price, StringDecoder.decode(wrapKey, 12840 << 16 | 0x5873))).toString();
        }
        else {
            s2 = append.toString();
        }
        this.showPopup(s2, n2 % this.columns * 18, n2 / this.columns * 18);
    }

    /**
     * Builds a label name followed by its offset value.
     */
    public static String describeEntry(final int n) {
        final char[] prefixKey = "".toCharArray();
        prefixKey[0] ^= 0x7c67;
        final String s = new StringBuffer(StringDecoder.decode(prefixKey, 11484 << 16 | 0x18ac)).append(LabelSprite.labels[n]).toString();
        final StringBuffer buffer = new StringBuffer(String.valueOf(s));
        final char[] separatorKey = "".toCharArray();
        separatorKey[1] ^= 0xe5c;
        return buffer.append(StringDecoder.decode(separatorKey, 25314 << 16 | 0x7141)).append(Walker.offsets[n]).toString();
    }

    /**
     * Opens the context menu for the selected cell of code 0's lists. Nothing happens while the
     * header has focus.
     */
    public final void showContextMenu() {
        if (!this.cursorHidden) {
            this.clampScroll2();
            // the cursor runs over the unit slots first, then over each of the lists in turn
            int n = this.cursor + ((MenuScreen.codes[MenuScreen.stateIndex] == 0) ? (this.columnCount * 42) : 0);
            int n2 = 0;
            for (int i = 1, length = GameCanvas.mainMenu.player.unitCounts.length; i < length; ++i) {
                final int n3 = GameCanvas.mainMenu.player.unitCounts[i];
                if (n3 <= 0) {
                    continue;
                }
                if (n == n2) {
                    final int n4 = i;
                    final Vector vector = new Vector();
                    // Kinds 14 to 18 get the repeat action while the player has heroes. Every
                    // other kind gets the page choice.
                    if (n4 >= 14 && n4 <= 18 && GameCanvas.mainMenu.player.heroCount > 0) {
                        final char[] bonusKey = "".toCharArray();
                        bonusKey[8] ^= 0x397a;
                        vector.addElement(new MenuItem(StringDecoder.decode(bonusKey, 29944 << 16 | 0xca5), new RepeatLastAction(this)));
                    }
                    else {
                        final char[] removeKey = "".toCharArray();
                        removeKey[5] ^= 0x3bed;
                        vector.addElement(new MenuItem(StringDecoder.decode(removeKey, 15119 << 16 | 0x4b94), new SelectPageAction(this, n4)));
                    }
                    // The count option is offered only for kinds below 14 or from 21 up.
                    if (n4 < 14 || n4 >= 21) {
                        final char[] buildKey = "".toCharArray();
                        buildKey[10] ^= 0x1c4f;
                        vector.addElement(new MenuItem(StringDecoder.decode(buildKey, 2160 << 16 | 0x1a6c), new CountMenuAction(this, n4)));
                    }
                    final char[] openKey = "".toCharArray();
                    openKey[1] ^= 0x5e5d;
                    vector.addElement(new MenuItem(StringDecoder.decode(openKey, 20366 << 16 | 0x1ed9), new ConfirmPromptAction(this, n4)));
                    GameCanvas.fadeEffect.setItems(vector, 2);
                    return;
                }
                ++n2;
            }
            final int n5 = n - n2;
            if (n5 < Walker.queue.size()) {
                final ItemStack itemStack = (ItemStack)Walker.queue.elementAt(n5);
                final Vector vector2 = new Vector();
                final char[] equipKey = "".toCharArray();
                equipKey[6] ^= 0x3473;
                vector2.addElement(new MenuItem(StringDecoder.decode(equipKey, 1454 << 16 | 0x155), new EquipItemAction(this, itemStack)));
                vector2.addElement(this.createActionItem(itemStack, 1, (byte)0));
                GameCanvas.fadeEffect.setItems(vector2, 2);
                return;
            }
            final int n6 = n5 - Walker.queue.size();
            if (n6 < Walker.history.size()) {
                final ItemStack itemStack2 = (ItemStack)Walker.history.elementAt(n6);
                // When `paused`, a confirmation at one fifth of the price replaces the menu.
                if (this.paused) {
                    final BuildingItem itemDetail = GameResources.findItem(itemStack2.itemId);
                    final char[] priceKey = "".toCharArray();
                    priceKey[1] ^= 0x40c4;
                    final StringBuffer buffer = new StringBuffer(StringDecoder.decode(priceKey, 28652 << 16 | 0x249a)).append(itemDetail.price / 5);
                    final char[] suffixKey = "".toCharArray();
                    suffixKey[2] ^= 0x46b;
                    GameCanvas.showConfirm(buffer.append(StringDecoder.decode(suffixKey, 5896 << 16 | 0x2f09)).toString(), new DeleteEnabledAction(this, itemStack2, n));
                }
                else {
                    final Vector vector3 = new Vector();
                    final BuildingItem itemDetail2;
                    // Category 4 items also get a use option.
                    if ((itemDetail2 = GameResources.findItem(itemStack2.itemId)) != null && itemDetail2.category == 4) {
                        final char[] useKey = "".toCharArray();
                        useKey[5] ^= 0x503c;
                        vector3.addElement(new MenuItem(StringDecoder.decode(useKey, 14435 << 16 | 0x1ff), new UseItemAction(this, itemStack2)));
                    }
                    vector3.addElement(this.createActionItem(itemStack2, 0, (byte)1));
                    GameCanvas.fadeEffect.setItems(vector3, 2);
                }
            }
            else {
                final int n7 = n6 - Walker.history.size();
                if (n7 < Walker.pending.size()) {
                    final ItemStack itemStack3 = (ItemStack)Walker.pending.elementAt(n7);
                    if (this.paused) {
                        final BuildingItem itemDetail3 = GameResources.findItem(itemStack3.itemId);
                        final char[] priceKey = "".toCharArray();
                        priceKey[31] ^= 0x1f62;
                        final StringBuffer buffer = new StringBuffer(StringDecoder.decode(priceKey, 6530 << 16 | 0x35a0)).append(itemDetail3.price / 5);
                        final char[] suffixKey = "".toCharArray();
                        suffixKey[3] ^= 0x7f1a;
                        GameCanvas.showConfirm(buffer.append(StringDecoder.decode(suffixKey, 24839 << 16 | 0x253e)).toString(), new DeleteDisabledAction(this, itemStack3, n));
                    }
                    else {
                        final Vector vector4 = new Vector();
                        final BuildingItem itemDetail4;
                        if ((itemDetail4 = GameResources.findItem(itemStack3.itemId)) != null && itemDetail4.category == 4) {
                            final char[] sellKey = "".toCharArray();
                            sellKey[3] ^= 0x3d40;
                            vector4.addElement(new MenuItem(StringDecoder.decode(sellKey, 6537 << 16 | 0x4a6e), new SellItemAction(this, itemStack3)));
                        }
                        vector4.addElement(this.createActionItem(itemStack3, 0, (byte)0));
                        GameCanvas.fadeEffect.setItems(vector4, 2);
                    }
                }
                else {
                    final int n8 = n7 - Walker.pending.size();
                    if (n8 < Unit.infoList.size()) {
                        final ItemInfo item = (ItemInfo)Unit.infoList.elementAt(n8);
                        final Vector vector5 = new Vector();
                        final char[] submitKey = "".toCharArray();
                        submitKey[4] ^= 0x3694;
                        vector5.addElement(new MenuItem(StringDecoder.decode(submitKey, 9544 << 16 | 0x30b6), new NoticeAction(this, item)));
                        GameCanvas.fadeEffect.setItems(vector5, 2);
                    }
                    else {
                        final int n9 = n8 - Unit.infoList.size();
                        if (n9 < Unit.unitList.size()) {
                            final GameUnit unitDetail = (GameUnit)Unit.unitList.elementAt(n9);
                            if (this.paused) {
                                final UnitStats itemGroup = GameResources.findItemGroup((int)unitDetail.typeId);
                                final char[] experienceKey = "".toCharArray();
                                experienceKey[19] ^= 0x217d;
                                final StringBuffer buffer = new StringBuffer(StringDecoder.decode(experienceKey, 32120 << 16 | 0x6e01)).append(itemGroup.experience / 5);
                                final char[] suffixKey = "".toCharArray();
                                suffixKey[6] ^= 0x163d;
                                GameCanvas.showConfirm(buffer.append(StringDecoder.decode(suffixKey, 4144 << 16 | 0x3c9)).toString(), new RemoveItemAction(this, unitDetail, n));
                            }
                            else {
                                final Vector vector6 = new Vector();
                                final char[] removeKey = "".toCharArray();
                                removeKey[6] ^= 0x7bb4;
                                vector6.addElement(new MenuItem(StringDecoder.decode(removeKey, 30910 << 16 | 0x2cbd), new RemoveItemAction(this, unitDetail, n)));
                                // Camp 1 units with `element` at least 50, and of a kind that is
                                // not special, get an extra confirm option.
                                if (unitDetail.camp == 1 && unitDetail.element >= 50 && !GameUnit.isSpecialType(unitDetail.getType().attack)) {
                                    final char[] confirmKey = "".toCharArray();
                                    confirmKey[1] ^= 0x3d60;
                                    vector6.addElement(new MenuItem(StringDecoder.decode(confirmKey, 1946 << 16 | 0x3528), new ConfirmAction3(this, unitDetail)));
                                }
                                final char[] helpKey = "".toCharArray();
                                helpKey[3] ^= 0x6f37;
                                vector6.addElement(new MenuItem(StringDecoder.decode(helpKey, 24863 << 16 | 0x918), new ShowItemHelpAction(this, unitDetail)));
                                // Camps 0 and 4 get only the remove and help options.
                                if (unitDetail.camp != 0 && unitDetail.camp != 4) {
                                    if (unitDetail.camp == 1) {
                                        final char[] viewKey = "".toCharArray();
                                        viewKey[2] ^= 0x1d9b;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(viewKey, 19838 << 16 | 0x2a4c), new ViewUnitAction(this, unitDetail)));
                                        final char[] repairKey = "".toCharArray();
                                        repairKey[7] ^= 0x7d80;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(repairKey, 20618 << 16 | 0x6d3c), new RepairAction(this, unitDetail)));
                                    }
                                    if (unitDetail.ownerName.equals("")) {
                                        final char[] nameKey = "".toCharArray();
                                        nameKey[1] ^= 0x421a;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(nameKey, 32409 << 16 | 0xbdd), new NameUnitAction(this, unitDetail)));
                                    }
                                    // Names are compared ignoring case. Units the player owns, of
                                    // kinds 3 to 9, get the home option instead of rename.
                                    if (!unitDetail.ownerName.toLowerCase().equals(GameCanvas.mainMenu.player.playerName.toLowerCase())) {
                                        final char[] renameKey = "".toCharArray();
                                        renameKey[4] ^= 0x571d;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(renameKey, 10659 << 16 | 0x602), new RenameAction(this, unitDetail)));
                                    }
                                    else {
                                        final UnitStats itemGroup2 = GameResources.findItemGroup((int)unitDetail.typeId);
                                        if (itemGroup2.attack >= 3 && itemGroup2.attack <= 7 || itemGroup2.attack == 8 || itemGroup2.attack == 9) {
                                            final char[] homeKey = "".toCharArray();
                                            homeKey[20] ^= 0x4c6f;
                                            vector6.addElement(new MenuItem(StringDecoder.decode(homeKey, 16532 << 16 | 0x13d4), new SetHomeAction(this, unitDetail)));
                                        }
                                    }
                                    // Exactly one of lock or unlock is offered, by the current
                                    // state.
                                    if (!unitDetail.isLocked) {
                                        final char[] lockKey = "".toCharArray();
                                        lockKey[0] ^= 0x58c1;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(lockKey, 24823 << 16 | 0x1d3a), new LockAction(this, unitDetail)));
                                    }
                                    if (unitDetail.isLocked) {
                                        final char[] unlockKey = "".toCharArray();
                                        unlockKey[1] ^= 0x23a1;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(unlockKey, 6187 << 16 | 0x503), new UnlockAction(this, unitDetail)));
                                    }
                                    final char[] statsKey = "".toCharArray();
                                    statsKey[7] ^= 0x37d4;
                                    vector6.addElement(new MenuItem(StringDecoder.decode(statsKey, 7404 << 16 | 0x5e3), new ShowStatsAction(this, unitDetail)));
                                }
                                GameCanvas.fadeEffect.setItems(vector6, 2);
                            }
                        }
                    }
                }
            }
        }
    }

    private MenuItem createActionItem(final ItemStack itemStack, final int n, final byte b) {
        final char[] key = "".toCharArray();
        key[1] ^= 0x4433;
        return new MenuItem(StringDecoderA.decryptString(key, 26335 << 16 | 0x37ac), new SubmitAction(this, itemStack, n, b));
    }

    /**
     * Checks in order the range, the tier (for kinds 3 to 7) and the level requirement held in
     * `speed`. The first mismatch shows a message, and only when all pass is the request sent with
     * the unit's level.
     */
    protected final void showItemInfo(final GameUnit unitDetail) {
        final UnitStats itemGroup = GameResources.findItemGroup((int)unitDetail.typeId);
        if (itemGroup.range != 0 && itemGroup.range != GameCanvas.mainMenu.player.ownerKind) {
            final char[] key = "".toCharArray();
            key[25] ^= 0x7d7a;
            final StringBuffer buffer = new StringBuffer(CipherThread.decryptString(key, 4162 << 16 | 0x60ac)).append(GameResources.helpTexts[itemGroup.range]);
            final char[] suffixKey = "".toCharArray();
            suffixKey[0] ^= 0x3543;
            GameCanvas.showText(buffer.append(CipherThread.decryptString(suffixKey, 2951 << 16 | 0x57e4)).toString());
        }
        else if (itemGroup.tier != -1 && itemGroup.tier != GameCanvas.mainMenu.player.viewMode && (itemGroup.attack >= 3 && itemGroup.attack <= 7)) {
            final char[] key = "".toCharArray();
            key[22] ^= 0xde5;
            final StringBuffer buffer = new StringBuffer(CipherThread.decryptString(key, 2083 << 16 | 0x4a2e)).append(Orientation.entries[itemGroup.tier][Orientation.current].name);
            final char[] suffixKey = "".toCharArray();
            suffixKey[0] ^= 0x5185;
            GameCanvas.showText(buffer.append(CipherThread.decryptString(suffixKey, 13159 << 16 | 0x5059)).toString());
        }
        else if (itemGroup.speed > GameCanvas.mainMenu.player.level) {
            final char[] key = "".toCharArray();
            key[6] ^= 0x2067;
            final StringBuffer buffer = new StringBuffer(CipherThread.decryptString(key, 31038 << 16 | 0x6ec4)).append(itemGroup.speed);
            final char[] suffixKey = "".toCharArray();
            suffixKey[6] ^= 0x66f;
            GameCanvas.showText(buffer.append(CipherThread.decryptString(suffixKey, 2237 << 16 | 0x2b7e)).toString());
        }
        else {
            Network.getInstance().sendUnitRequest(unitDetail.level);
        }
    }

    private void drawItem(final GameUnit unitDetail, final boolean b, final int n, final int n2) {
        // Builds one frame per quality point, all -1. The first item of type 3 then fills
        // `maxLevel` of them from `GameResources.flags` at its id minus 10.
        this.extraBytes = null;
        if (unitDetail.quality > 0) {
            this.extraBytes = new byte[unitDetail.quality];
            for (int i = 0; i < unitDetail.quality; ++i) {
                this.extraBytes[i] = -1;
            }
            byte n3 = 0;
            for (int j = 0; j < unitDetail.items.size(); ++j) {
                final ItemInfo2 itemInfo2;
                if ((itemInfo2 = (ItemInfo2)unitDetail.items.elementAt(j)).getType(false) == 3) {
                    for (int k = 0; k < unitDetail.maxLevel; ++k) {
                        this.extraBytes[n3++] = GameResources.flags[itemInfo2.getId() - 10];
                    }
                    break;
                }
            }
        }
        this.showPopup(unitDetail.describe(b), n, n2);
        // The first time a unit is viewed, a flag is sent with the shown unit's rank, or the
        // player's rank when there is none.
        if (!unitDetail.viewed) {
            unitDetail.viewed = true;
            Network.getInstance().setFlag(unitDetail.level, (MenuScreen.font == null) ? GameCanvas.mainMenu.player.rank : MenuScreen.font.rank);
        }
    }

    private void fillItemList(final Vector vector, final int n) {
        this.items.removeAllElements();
        int count = 0;
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final GameUnit unitDetail;
            // A kind of -1 keeps every unit. `count` numbers only the kept ones.
            if (GameResources.findItemGroup((int)(unitDetail = (GameUnit)vector.elementAt(i)).typeId).attack == n || n == -1) {
                this.items.addElement(new UnitEntry(this, "", new UnitSelectAction(this, unitDetail, count++), unitDetail));
            }
        }
    }

    private void initBackButton(final int n) {
        final char[] key = "".toCharArray();
        key[0] ^= 0x1616;
        this.firstItem = new MenuItem(CipherThread.decryptString(key, 24600 << 16 | 0xb46), new BuildAction(this, n));
    }

    private void fillFilteredList(final Vector vector) {
        this.items.removeAllElements();
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final BuildingItem buildingItem;
            // Only visible items are listed, each passed its original index.
            if ((buildingItem = (BuildingItem)vector.elementAt(i)).visible) {
                this.items.addElement(new BuildingItemEntry(this, "", new ItemTooltipDrawer(this, buildingItem, i), buildingItem));
            }
        }
    }

    private void refreshItems() {
        items.removeAllElements();
        int size = GameCanvas.mainMenu.effects2.size();
        for (int i = 0; i < size; i++) {
            GameUnit unit = (GameUnit) GameCanvas.mainMenu.effects2.elementAt(i);
            items.addElement(new UnitListItem(this, "", new UnitSelectAction(this, unit), unit));
        }
    }

    public final void runQueuedActions() {
        // Collected entries are sent by one of three calls chosen by code 10, code 19, or any
        // other code, then cleared.
        if (options.size() > 0) {
            if (MenuScreen.codes[stateIndex] == 10) {
                Network.getInstance().sendList(options);
            } else if (MenuScreen.codes[stateIndex] == 19) {
                Network.getInstance().sendSecondaryList(options);
            } else {
                Network.getInstance().sendDefaultList(options);
            }
            options.removeAllElements();
        }
        // Codes 22 and 8 only refresh the renderer. Codes 21 and 25 go on below to cancel the
        // selection.
        if (MenuScreen.codes[stateIndex] != 21 && MenuScreen.codes[stateIndex] != 25) {
            if (MenuScreen.codes[stateIndex] == 22) {
                GameCanvas.mainMenu.renderer.refresh();
                return;
            }
            if (MenuScreen.codes[stateIndex] == 8) {
                GameCanvas.mainMenu.renderer.select((int) GameCanvas.mainMenu.player.rank);
            }
            return;
        }
        if (MenuScreen.codes[stateIndex] == 21) {
            Network.getInstance().sendSelection(-1);
        } else {
            Network.getInstance().sendAltSelection(-1);
        }
        int size = Walker.entries.size();
        for (int i = 0; i < size; i++) {
            Card card;
            ItemStack stack;
            // Each chosen card's item is returned to its stack. Cards whose stack is not found are
            // dropped without a return.
            if ((stack = ItemStack.find((card = (Card) Walker.entries.elementAt(i)).itemId)) != null) {
                stack.count++;
            }
        }
        Walker.entries.removeAllElements();
        GameCanvas.mainMenu.player.loadingA = null;
        icon = null;
        activeTab = -1;
    }

    public static void clearSelections() {
        Walker.entries.removeAllElements();
    }

    /**
     * Builds `helpText` as a title line followed by the split lines for each non-empty slot, in
     * slot order.
     */
    private void buildMessages() {
        helpText = new Vector<>();
        String s = describeRank(0);
        String s1 = describeRank(1);
        String s2 = describeRank(2);
        if (!s.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x1033;
            String[] ss = MathUtil.split(s, StringDecoder.decode(cs, 18855 << 16 | 0x2b94));
            helpText.addElement(game.GameData.abilitySlot1.title);
            for (int i = 0; i < ss.length; i++) {
                helpText.addElement(ss[i]);
            }
        }
        if (!s1.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x3a2e;
            String[] ss = MathUtil.split(s1, StringDecoder.decode(cs, 13991 << 16 | 0x7aec));
            helpText.addElement(game.GameData.abilitySlot2.title);
            for (int i = 0; i < ss.length; i++) {
                helpText.addElement(ss[i]);
            }
        }
        if (!s2.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x4b06;
            String[] ss = MathUtil.split(s2, StringDecoder.decode(cs, 27450 << 16 | 0x52a0));
            helpText.addElement(game.GameData.abilitySlot3.title);
            for (int i = 0; i < ss.length; i++) {
                helpText.addElement(ss[i]);
            }
            return;
        }
    }

    public final void setMessage(String s) {
        helpText = new Vector<>();
        // Wraps the text to 100 px, then clears the overlay.
        String[] ss = Fonts.fonts[0].wrap(s, 100);
        for (int i = 0; i < ss.length; i++) {
            helpText.addElement(ss[i]);
        }
        GameCanvas.clearOverlay();
    }

    static void clearHeaderLines(MenuScreen screen, String[] lines) {
        // The lines argument is ignored. Only the stat lines are cleared.
        screen.captions = null;
    }

    static void clearHelpText(MenuScreen screen, Vector lines) {
        screen.helpText = null;
    }

    /**
     * Opens the cell menu for codes 21 and 25, using the same row, column and entry mapping as
     * `paintRows`.
     */
    static void openCellMenu(MenuScreen screen) {
        MenuScreen menu = screen;
        Vector vector = new Vector<>();
        int row = menu.cursor / menu.columns;
        int column = menu.cursor % menu.columns;
        int slot = (row << 1) + column / 2;
        // The first option depends on the cell: row 4 without a chosen unit or beyond the equipped
        // units, the centre cell once a unit is chosen, or a side cell with an entry.
        if (row == 4 && (menu.activeTab == -1 || column >= Unit.equippedList.size())
                || row != 4 && (column == 1 && menu.activeTab != -1 || column != 1 && slot < Walker.entries.size())) {
            String s;
            if (row != 4) {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x20f9;
                s = AesKeyWorker.decryptString(cs, 28885 << 16 | 0x53e4);
            } else {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x3b4c;
                s = AesKeyWorker.decryptString(cs, 10303 << 16 | 0x3f9);
            }
            vector.addElement(new MenuItem(s, new InventorySlotCommand(menu, row, column)));
        }
        if (row == 4 || column != 1 && slot < Walker.entries.size() || menu.activeTab != -1 && column == 1) {
            char[] cs = "".toCharArray();
            cs[8] ^= 0x6e0d;
            vector.addElement(new MenuItem(AesKeyWorker.decryptString(cs, 25638 << 16 | 0x5393), new CellActionCommand(menu)));
        }
        GameCanvas.fadeEffect.setItems(vector, 3);
    }

    static void openSlotMenu(MenuScreen screen) {
        MenuScreen menu = screen;
        Vector vector = new Vector<>();
        // In the wide row it acts on the stock stack in the cursor's column. In the slot layout it
        // acts on the chosen card in that slot.
        if (menu.mode != 1) {
            if (menu.cursor % menu.columns < menu.entries2.size()) {
                ItemStack stack = (ItemStack) menu.entries2.elementAt(menu.cursor % menu.columns);
                char[] cs = "".toCharArray();
                cs[3] ^= 0x7f1d;
                vector.addElement(new MenuItem(AesKeyWorker.decryptString(cs, 24714 << 16 | 0x50c2), new StackActionCommand(menu, stack)));
                vector.addElement(menu.createSlotButton(stack, menu.cursor % menu.columns * 20 + 4, 86));
            }
        } else if (menu.cursor < menu.cells.size()) {
            Card card = (Card) menu.cells.elementAt(menu.cursor);
            char[] cs = "".toCharArray();
            cs[0] ^= 0x7ac1;
            vector.addElement(new MenuItem(AesKeyWorker.decryptString(cs, 1454 << 16 | 0x21be), new CardActionCommand(menu, card)));
            ItemStack stack;
            (stack = new ItemStack()).itemId = card.itemId;
            vector.addElement(menu.createSlotButton(stack, menu.buttonPositions[menu.cursor][0], menu.buttonPositions[menu.cursor][1]));
        }
        GameCanvas.fadeEffect.setItems(vector, 2);
    }

    static void rebuildItemMenu(MenuScreen screen) {
        screen.buildSlotMenu();
    }

    /**
     * Moves one item from a chosen cell back to the stock. The cell is removed at 0, and a
     * matching stock stack gains one or a new stack of 1 is added.
     */
    static void transferItem(MenuScreen screen, ItemStack stack) {
        ItemStack moved = stack;
        MenuScreen menu = screen;
        moved.count--;
        if (moved.count <= 0) {
            menu.cells.removeElement(moved);
        }
        int found = 0;
        int size = menu.entries2.size();
        for (int i = 0; i < size; i++) {
            ItemStack existing;
            if ((existing = (ItemStack) menu.entries2.elementAt(i)).itemId == moved.itemId) {
                existing.count++;
                found = 1;
                break;
            }
        }
        if (found == 0) {
            ItemStack copy = new ItemStack(moved.itemId);
            ItemStack.copy(moved, copy);
            copy.count = 1;
            menu.entries2.addElement(copy);
        }
    }

    /** Moves one of an owned stack into the chosen cells (the way back of transferItem); a new cell only while fewer than maxCells. */
    static void takeItem(MenuScreen screen, ItemStack stack, int maxCells) {
        boolean merged = false;
        for (int i = 0, size = screen.cells.size(); i < size; ++i) {
            ItemStack cell = (ItemStack) screen.cells.elementAt(i);
            if (cell.itemId == stack.itemId) {
                ++cell.count;
                merged = true;
                break;
            }
        }
        if (!merged) {
            // `maxCells` limits distinct cells only. An existing cell still grows past it.
            if (screen.cells.size() >= maxCells) {
                return;
            }
            ItemStack added = new ItemStack(stack.itemId);
            ItemStack.copy(stack, added);
            added.count = 1;
            screen.cells.addElement(added);
        }
        // The stock stack is removed once it is used up.
        --stack.count;
        if (stack.count <= 0) {
            screen.entries2.removeElement(stack);
        }
    }

    static void clampScrollNow(MenuScreen screen) {
        screen.clampScroll();
    }

    static void showPopupAt(MenuScreen screen, String s, int x, int y) {
        screen.showPopup(s, x, y);
    }

    static void drawItemAt(MenuScreen screen, GameUnit unit, boolean b, int x, int y) {
        screen.drawItem(unit, b, x, y);
    }

    static void setActiveTab(MenuScreen screen, int activeTab) {
        screen.activeTab = activeTab;
    }

    static int getActiveTab(MenuScreen screen) {
        return screen.activeTab;
    }

    /**
     * Handles a select on code 1's equipment layout. The slot is `row * 2 + column`, with the
     * middle column shifted, so cursor 5 is slot 3.
     */
    static void openSlotActions(MenuScreen screen) {
        MenuScreen menu = screen;
        int matches = 0;
        int spare = 0;
        if (menu.cursor % 3 == 1) {
            // In the alternate mode, the middle column shows kind 13 units at their slot.
            if (font.altMode && menu.cursor != 4) {
                int slot = (menu.cursor / 3 << 1) + (menu.cursor % 3 - (menu.cursor % 3 > 0 ? 1 : 0));
                int size = font.equippedUnits.size();
                for (int j = 0; j < size; j++) {
                    GameUnit unit;
                    UnitStats stats;
                    if ((stats = GameResources.findItemGroup((int) (unit = (GameUnit) font.equippedUnits.elementAt(j)).typeId)).attack == 13) {
                        menu.drawItem(unit, false, codeTable[slot][0] + 5, codeTable[slot][1] - 2);
                    }
                }
                return;
            }
            // With only one tab, cells other than 4 offer two options, and cell 4 shows the first
            // kind 19 unit at slot position 9.
            if (codes.length == 1) {
                if (menu.cursor != 4) {
                    Vector vector;
                    Vector vector1 = vector = new Vector<>();
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x3a9a;
                    vector1.addElement(new MenuItem(AesKeyWorker.decryptString(cs, 21145 << 16 | 0x4ef), new InfoPopupAction(menu)));
                    char[] cs1 = "".toCharArray();
                    cs1[13] ^= 0x605d;
                    vector.addElement(new MenuItem(AesKeyWorker.decryptString(cs1, 26421 << 16 | 0x4bff), new ExitTask(menu)));
                    GameCanvas.fadeEffect.setItems(vector, 3);
                    return;
                }
                int size = font.equippedUnits.size();
                for (int j = 0; j < size; j++) {
                    GameUnit unit;
                    UnitStats stats;
                    if ((stats = GameResources.findItemGroup((int) (unit = (GameUnit) font.equippedUnits.elementAt(j)).typeId)).attack == 19) {
                        menu.drawItem(unit, false, codeTable[9][0] + 5, codeTable[9][1] - 2);
                        return;
                    }
                }
                return;
            }
            if (menu.cursor != 4) {
                Vector vector;
                Vector vector1 = vector = new Vector<>();
                char[] cs = "".toCharArray();
                cs[3] ^= 0x1bef;
                vector1.addElement(new MenuItem(AesKeyWorker.decryptString(cs, 4803 << 16 | 0x7615), new NameNotifier(menu)));
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x49aa;
                vector.addElement(new MenuItem(AesKeyWorker.decryptString(cs1, 8626 << 16 | 0x19d1), new CountdownNotifier(menu)));
                GameCanvas.fadeEffect.setItems(vector, 3);
                return;
            }
            int size = font.equippedUnits.size();
            for (int j = 0; j < size; j++) {
                GameUnit unit;
                UnitStats stats;
                if ((stats = GameResources.findItemGroup((int) (unit = (GameUnit) font.equippedUnits.elementAt(j)).typeId)).attack == 19) {
                    menu.drawItem(unit, false, codeTable[9][0] + 5, codeTable[9][1] - 2);
                    return;
                }
            }
            return;
        }
        int slot = (menu.cursor / 3 << 1) + (menu.cursor % 3 - (menu.cursor % 3 > 0 ? 1 : 0));
        int size = font.equippedUnits.size();
        for (int j = 0; j < size; j++) {
            GameUnit unit;
            UnitStats stats;
            // Side cells match the slot's kind from `stepCodes`, where -1 accepts kinds 3 to 7.
            if ((stats = GameResources.findItemGroup((int) (unit = (GameUnit) font.equippedUnits.elementAt(j)).typeId)).attack == stepCodes[slot]
                    || stepCodes[slot] == -1 && stats.attack > 2 && stats.attack < 8) {
                matches++;
                // slot 7 skips its first match
                if (slot != 7 || matches != 1) {
                    menu.drawItem(unit, false, codeTable[slot][0] + 5, codeTable[slot][1] - 2);
                    return;
                }
            }
        }
    }

    static void openLevelPicker(MenuScreen screen) {
        MenuScreen menu = screen;
        // With no points left a message is shown. Otherwise the level dialog opens as the active
        // overlay.
        if (GameCanvas.mainMenu.player.pointCount == 0) {
            char[] cs = ""
                    .toCharArray();
            cs[68] ^= 0x2e13;
            GameCanvas.showText(StringDecoder.decode(cs, 32293 << 16 | 0x4c33));
            return;
        }
        Dialog dialog = GameCanvas.progressScreen;
        char[] cs = "".toCharArray();
        cs[1] ^= 0x61ac;
        dialog.show(StringDecoder.decode(cs, 21784 << 16 | 0x6cd1), new LevelSelector(menu), 1, 10, true);
        Dialog dialog1;
        GameCanvas.activeOverlay = dialog1 = GameCanvas.progressScreen;
    }

    static void openUnitMenu(MenuScreen screen) {
        MenuScreen menu = screen;
        // A level of -1 shows a message instead of the menu.
        if (Unit.levels[menu.cursor] == -1) {
            char[] cs = ""
                    .toCharArray();
            cs[0] ^= 0x632e;
            GameCanvas.showText(StringDecoder.decode(cs, 20707 << 16 | 0x3a0e));
            return;
        }
        Vector vector = new Vector<>();
        int blocked = 0;
        boolean marked;
        if (marked = menu.isMarked()) {
            // A -1 in `moveMasks` for the cell, counted from cursor 4, removes the first two
            // options.
            blocked = LookupTables.moveMasks[GameCanvas.mainMenu.player.viewMode][menu.cursor - 4] == -1 ? 1 : 0;
        }
        if (marked && blocked == 0) {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x7c59;
            vector.addElement(new MenuItem(StringDecoder.decode(cs, 27151 << 16 | 0x7484), new ItemUseCommand(menu, marked)));
        }
        if (blocked == 0) {
            char[] cs = ""
                    .toCharArray();
            cs[8] ^= 0x34fd;
            vector.addElement(new MenuItem(StringDecoder.decode(cs, 26106 << 16 | 0x1111), new UnlockCommand(menu, marked)));
        }
        char[] cs = "".toCharArray();
        cs[0] ^= 0x3c9b;
        vector.addElement(new MenuItem(StringDecoder.decode(cs, 4644 << 16 | 0x7c14), new UpgradeCommand(menu)));
        GameCanvas.fadeEffect.setItems(vector, 2);
    }

    static void equipFromInventory(MenuScreen screen) {
        MenuScreen menu = screen;
        if (font.storedUnits != null && font.storedUnits.size() > 0) {
            int size = font.storedUnits.size();
            for (int i = 0; i < size; i++) {
                GameUnit unit;
                UnitStats stats;
                // Shows the first stored unit whose kind matches the cursor's entry in
                // `extraCodes`.
                if ((stats = GameResources.findItemGroup((int) (unit = (GameUnit) font.storedUnits.elementAt(i)).typeId)).attack == extraCodes[menu.cursor]) {
                    menu.drawItem(unit, false, codeTable[0][0] + 5, codeTable[0][1] - 2);
                    return;
                }
            }
            return;
        }
    }

    static String labelFor(MenuScreen screen, int index) {
        int id = index;
        MenuScreen menu = screen;
        String s;
        if (id >= 7 && id < 14) {
            if (id >= 7 && id < 14) {
                char[] cs = "".toCharArray();
                cs[0] ^= 0x2755;
                String s1 = new StringBuffer(StringDecoder.decode(cs, 6420 << 16 | 0x3a0c)).append(Walker.frames[id].name).toString();
                StringBuffer buffer = new StringBuffer(String.valueOf(s1));
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x1939;
                s = buffer.append(StringDecoder.decode(cs1, 20602 << 16 | 0x4f98)).append(GameCanvas.mainMenu.player.quantities[id]).toString();
            } else {
                String name = GameResources.defaultName;
                StringBuffer buffer = new StringBuffer(String.valueOf(name));
                char[] cs = "".toCharArray();
                cs[3] ^= 0x718a;
                s = buffer.append(StringDecoder.decode(cs, 11995 << 16 | 0x2c1a)).append(GameCanvas.mainMenu.player.quantities[id]).toString();
            }
        } else {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x1c30;
            String s1 = new StringBuffer(StringDecoder.decode(cs, 28848 << 16 | 0x3b31)).append(Walker.frames[id].name).toString();
            StringBuffer buffer = new StringBuffer(String.valueOf(s1));
            char[] cs1 = "".toCharArray();
            cs1[4] ^= 0x2118;
            s = buffer.append(StringDecoder.decode(cs1, 11092 << 16 | 0x51e8)).append(GameCanvas.mainMenu.player.quantities[id]).toString();
            if (menu.paused) {
                StringBuffer buffer1 = new StringBuffer(String.valueOf(s));
                char[] cs2 = ""
                        .toCharArray();
                cs2[9] ^= 0x29ab;
                s = buffer1.append(StringDecoder.decode(cs2, 8490 << 16 | 0x3475)).toString();
            }
            // Ids found in `queue` get the description of the secondary item whose slot is `id -
            // 19`, except ids 69 to 77. Other ids get an npc level and the frame's detail.
            if (menu.queue.contains(new StringBuffer(String.valueOf(id)).toString())) {
                BuildingItem item = null;
                int size = GameResources.secondaryItemDefs.size();
                for (int i = 0; i < size; i++) {
                    if (((BuildingItem) GameResources.secondaryItemDefs.elementAt(i)).slot == id - 19) {
                        item = (BuildingItem) GameResources.secondaryItemDefs.elementAt(i);
                        break;
                    }
                }
                if (item != null && (id < 69 || id > 77)) {
                    StringBuffer buffer1 = new StringBuffer(String.valueOf(s));
                    String description = item.description;
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0x2140;
                    s = buffer1.append(GameUnit.wrapLines(description, StringDecoder.decode(cs2, 15880 << 16 | 0x747c))).toString();
                }
                return s;
            }
            StringBuffer buffer1 = new StringBuffer(String.valueOf(s));
            char[] cs2 = "".toCharArray();
            cs2[4] ^= 0x3d16;
            StringBuffer buffer2 = new StringBuffer(StringDecoder.decode(cs2, 32 << 16 | 0x6ad0))
                    .append(id - 19 < 0 ? (int) GameResources.npcs[id].level : (int) GameResources.npcs[id - 19].level);
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x996;
            String s2 = buffer2.append(StringDecoder.decode(cs3, 12495 << 16 | 0x2523)).append(Walker.frames[id].detail).toString();
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x5e08;
            s = buffer1.append(GameUnit.wrapLines(s2, StringDecoder.decode(cs4, 16220 << 16 | 0x220b))).toString();
        }
        return s;
    }

    static GameUnit[] getButtons(MenuScreen screen) {
        return screen.buttons;
    }

    static boolean isFull(MenuScreen screen) {
        MenuScreen menu = screen;
        // At 100 collected entries a message is shown and true is returned.
        if (screen.options.size() >= 100) {
            char[] cs = ""
                    .toCharArray();
            cs[4] ^= 0x3e7a;
            GameCanvas.showText(AesKeyWorker.decryptString(cs, 18364 << 16 | 0x5661));
            return true;
        }
        return false;
    }

    /**
     * Sets every static back to 0, false or null. `selectedTab` and `colorA` end at 0, not the 1
     * and -1 of `cinitclone`. `codes` is null, so `setData` must run again before `tick` or
     * `paint`.
     */
    public static void clears() {
        instance = null;
        labels3 = null;
        cacheTick = 0;
        scrollX = 0;
        dragStartX = 0;
        dragStartY = 0;
        infoWidth = 0;
        savedScroll = 0;
        savedMode = 0;
        savedCount = 0;
        savedLevel = 0;
        fadeTick = 0;
        activeTab2 = 0;
        scrollX2 = 0;
        hoverX = 0;
        hoverY = 0;
        gold = 0;
        stateIndex = 0;
        animStep = 0;
        selectedTab = 0;
        codes = null;
        colorA = 0;
        activeMode = 0;
        colorB = 0;
        category = 0;
        iconB = 0;
        goldCount = 0;
        iconD = 0;
        maxHp = 0;
        height = 0;
        depth = 0;
        font = null;
        busy = false;
        flagE = 0;
        flagD = 0;
        flagC = 0;
        flagB = 0;
        equipFlag = 0;
        valueTable = null;
        indexTable = null;
        stepCodes = null;
        extraCodes = null;
        codeTable = null;
    }
}
