package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Screen {
    public static MenuScreen instance;
    private int layoutX;
    private int layoutY;
    public int width;
    public int height2;
    public int cursor;
    public int columns = 7;
    public int mode;
    private int scrollPos;
    private int anchorY;
    private int hitWidth;
    private int hitHeight;
    public int cellWidth;
    public int cellHeight;
    private int anchorX;
    private int anchorY2;
    private int scrollOffset;
    public static String[] labels3;
    private int[][] frames = new int[][]{{0, 1, 2}, {0, 1}};
    public int frameIndex;
    private String[] labelsByIndex;
    private String[] labels;
    public String title = "";
    private String subtitle = "";
    public Vector items = new Vector();
    private Vector cachedItems;
    public Vector options = new Vector();
    public boolean active2 = false;
    public boolean paused = false;
    public boolean cursorHidden = false;
    private boolean active = false;
    private boolean dirty;
    private int markX;
    private int markY;
    private static int cacheTick;
    public static int scrollX;
    private static int dragStartX;
    private static int dragStartY;
    private static int infoWidth;
    private static int savedScroll;
    private static int savedMode;
    private static int savedCount;
    private static int savedLevel;
    private static int fadeTick;
    public static int activeTab2;
    public static int scrollX2;
    private static int hoverX;
    private static int hoverY;
    public static int gold;
    public static int stateIndex;
    private static int animStep;
    private static int selectedTab;
    public static byte[] codes;
    private Vector helpText;
    public int pointerX;
    public int pointerY;
    public short flags;
    public Vector entries = new Vector();
    public Vector entries2 = new Vector();
    public Vector cells;
    public Vector buyItems;
    public Vector itemList = new Vector();
    private GameUnit[] buttons = new GameUnit[5];
    private short[][] buttonPositions;
    public static byte colorA;
    private static byte activeMode;
    private static byte colorB;
    public static byte category;
    public static byte iconB;
    public static byte goldCount;
    public static byte iconD;
    public static short maxHp;
    public static short height;
    public static short depth;
    public static Unit font;
    private byte[] extraBytes;
    public static boolean busy;
    public boolean ready = false;
    int rowGap;
    private int frameTick;
    private int frameLimit;
    public static byte flagE;
    public static byte flagD;
    public static byte flagC;
    public static byte flagB;
    int columnCount = 0;
    byte[] rawData;
    int dataOffset;
    int slideOffset;
    public static byte equipFlag;
    Image background;
    public int bgX;
    public int bgY;
    public int bgAlpha;
    private int activeTab;
    boolean shown;
    private String[] captions;
    private boolean pending;
    private boolean handled;
    private boolean blocked;
    private int hoverTimer;
    int phase;
    int level;
    private String[] labels2;
    private static int[] valueTable;
    private static int[] indexTable;
    public Vector queue;
    public Image icon;
    private static byte[] stepCodes;
    private static byte[] extraCodes;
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
        valueTable = new int[]{};
        indexTable = new int[]{};
        stepCodes = new byte[]{12, -1, 0, 9, 2, 8, 1, 8, 10, 11};
        extraCodes = new byte[]{};
        codeTable = new byte[][]{};
    }

    public static MenuScreen getInstance() {
        return instance == null ? instance = new MenuScreen() : instance;
    }

    public final void activate() {
        super.activate();
        this.onShow();
        this.cursorHidden = true;
    }

    public final void onShow() {
        this.layoutX = Game.centerX - 64;
        this.layoutY = Game.centerY - 77;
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
        this.onShow();
        chars = "".toCharArray();
        chars[1] ^= 0x1ec2;
        this.actionItem = new MenuItem(CipherThread.decryptString(chars, 20596 << 16 | 0x1713), new MenuListener(this));
        cursor = 0;
        stateIndex = 0;
        phase = 0;
        level = 1;
    }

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
        if (codes[stateIndex] == 0 && this.mode > 6) {
            this.mode = 6;
        }
        this.clampScroll3();
        this.cursorHidden = true;
        this.updateButton();
    }

    public static int getCurrentFlag() {
        return codes[stateIndex];
    }

    private void clampScroll3() {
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
        if (Game.currentScreen == MenuScreen.getInstance() && stateIndex == 0) {
            this.resetState();
            this.cursorHidden = false;
        }
    }

    public final void setData(int index, boolean paused, byte[] data) {
        this.paused = paused;
        if (paused) {
            this.rawData = data;
        }
        codes = data;
        stateIndex = index;
        cursor = 0;
        this.updateButton();
        this.resetState();
    }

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
}
