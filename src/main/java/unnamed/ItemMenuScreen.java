/*
 * Drives a tabbed grid menu whose layout, cell entries and commands depend on a mode number,
 * covering item, equipment, skill, stat, text, shop, trade and deck screens. open() reads the mode
 * at modeIndex in the modes array, sets the view size, grid shape and cell size through
 * setLayout(), fills the entries, and sets the commands; refreshCommands() then rebinds the
 * command for the focused cell. tick() turns keys and pointer gestures into cursor moves, drags,
 * tab switches and command runs. onHide() eases the scroll offsets toward their targets on each
 * call, and paint() draws the title bar, the grid, its entries and the optional text popup that
 * showPopup() lays out. Scroll offsets, the tab list and the active unit are static, so all
 * instances share them and only clears() resets them.
 */
package unnamed;

import game.GameData;
import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Grid geometry, entries and popup state are kept per instance, while scroll offsets and the tab
 * list are static; switching tabs through open() therefore rewrites shared state rather than
 * keeping a separate state for each tab.
 */
public final class ItemMenuScreen extends GameScreen2 {
   /**
    * Created by the first getInstance() call and set back to null by clears().
    */
   private static ItemMenuScreen instance;
   /**
    * Top-left corner of the panel on the canvas, set by onShow(); every hit test in tick() and
    * every popup position adds it to grid coordinates.
    */
   private int originX;
   private int originY;
   /**
    * Visible grid area in pixels, set per mode by setLayout(); it bounds scrolling in
    * updateScrollBounds() and forms the pointer hit area in tick().
    */
   public int viewWidth;
   public int viewHeight;
   /**
    * Focused cell as a row-major index, so its row is selected / columns and its column is
    * selected % columns; modes that change the column count rebuild this index so the focus stays
    * on the same row or column.
    */
   public int selected;
   /**
    * Seven columns is the bag layout; setItems() restores this value whenever it installs entries.
    */
   public int columns = 7;
   private int rows;
   /**
    * Screen rectangle of the text popup, computed by showPopup(); the height is capped at 100, and
    * tick() treats a popup of that height as scrollable rather than closing it.
    */
   private int boxX;
   private int boxY;
   private int boxWidth;
   private int boxHeight;
   /**
    * Cell size in pixels; row index times cellHeight and column index times cellWidth give the
    * cell's corner inside the grid.
    */
   public int cellWidth;
   public int cellHeight;
   /**
    * Offset of the grid inside the panel; open() resets it to (1, 35) and each mode adds its own
    * adjustment.
    */
   private int offsetX;
   private int offsetY;
   private static String[] labels;
   /**
    * Frame sequences for the unit preview: row 0 has three frames and row 1 has two; onHide() uses
    * row 0 for a unit on layer 3 and row 1 otherwise.
    */
   private int[][] frameSeq;
   private int frameIndex;
   /**
    * Tab titles indexed by mode number, so open() takes the title at modes[modeIndex].
    */
   private String[] titles;
   private String[] lines;
   /**
    * Current tab title; subtitle holds the previous one, which paint() slides out while
    * marqueeOffset is not zero.
    */
   private String title;
   private String subtitle;
   /**
    * MenuItem entries drawn in the grid cells; in mode 0, cell c on page p shows entry c + p *
    * totalSlots.
    */
   public Vector items;
   /**
    * Text lines for mode 7: a price line, an optional limit line and the wrapped description,
    * rebuilt by refreshCommands() whenever the focus changes.
    */
   private Vector subItems;
   /**
    * Pending purchases, sales or exchanges; commitSelection() sends them in one network call and
    * then empties the vector, and isItemLimitReached() stops adding at 100.
    */
   public Vector queuedItems;
   /**
    * Row groups read by sendItemChanges(); a stack belongs to the first group whose startId is at
    * most 5 below its itemId.
    */
   public Vector buyItems = new Vector();
   /**
    * True while the text popup is shown; tick() then sends up, down and drags to the popup instead
    * of the grid.
    */
   public boolean menuOpen;
   /**
    * Set by open(); when true, popups add a price or amount line.
    */
   public boolean fromSave;
   /**
    * True while focus is on the title bar rather than the grid: the title box is drawn in the
    * highlight colour, the cell highlight is hidden, left and right switch tabs, and down returns
    * to the grid.
    */
   public boolean needsRefresh;
   /**
    * Makes paint() draw the gold, coin and ticket counts below the grid.
    */
   private boolean hasHeader;
   private boolean dragging;
   private int dragStartScrollX;
   private int dragStartScrollY;
   /**
    * Vertical scroll target in pixels: paint() translates the grid by -scrollX on the y axis, and
    * tick() clamps this value against maxScrollY.
    */
   private static int targetScrollX;
   /**
    * Current vertical scroll, moved toward targetScrollX by onHide().
    */
   public static int scrollX;
   /**
    * Fractional remainder of the vertical easing, kept in 0..15 sixteenths of a pixel between
    * calls.
    */
   private static int scrollDeltaX;
   private static int scrollVelX;
   /**
    * Largest vertical scroll, rows * cellHeight - viewHeight, floored at 0; modes 3 and 7 set it
    * from their text length instead.
    */
   private static int maxScrollY;
   /**
    * Vertical scroll of the popup text, clamped from 0 to maxPanelScroll and eased by onHide() in
    * the same way as the grid.
    */
   private static int targetPanelScroll;
   private static int panelScroll;
   private static int panelScrollVel;
   private static int panelScrollDelta;
   private static int maxPanelScroll;
   /**
    * Horizontal scroll target, clamped to maxScrollX; paint() itself translates only vertically,
    * while showPopup(), showSlotMenu(), pageCursor() and pageColumn() subtract or divide the
    * horizontal scroll.
    */
   public static int targetScrollY;
   public static int scrollY;
   private static int scrollDeltaY;
   private static int scrollVelY;
   /**
    * Largest horizontal scroll, columns * cellWidth - viewWidth, floored at 0; the wide bottom-row
    * layouts compute their own value.
    */
   public static int maxScrollX;
   /**
    * Position of the current tab in modes; left and right in tick() wrap it around at both ends.
    */
   public static int modeIndex;
   /**
    * Horizontal slide of the title after a tab switch: set to 100 or -100, then halved by onHide()
    * until it reaches 0.
    */
   private static int marqueeOffset;
   /**
    * Side, +1 or -1, on which paint() draws the old title while the titles slide.
    */
   private static int marqueeStep;
   /**
    * Mode numbers of the tabs, as passed to open(); each value selects a case in open() and in
    * refreshCommands().
    */
   public static byte[] modes;
   private Vector textLines;
   /**
    * Popup reveal counter: showPopup() sets it to minus the line count plus one, and
    * drawItemList() raises it by one per draw until it reaches 0, so the box grows 15 px and one
    * line at a time.
    */
   private int textScroll;
   public Vector slots;
   /**
    * Item stacks shown in the bottom list of the deck, trade and slot modes; filterUnits() fills
    * it, and moveItemToOwned() merges returned stacks back into it.
    */
   public Vector ownedItems;
   public Vector equipped;
   /**
    * Inventory units of groups 14 to 18 with state 0, rebuilt by refreshSlotsFiltered() for mode
    * 32; in that mode's bottom list they come before ownedItems.
    */
   public Vector filteredItems;
   /**
    * Contents of the five slots in mode 32, one per slotPositions entry; null marks an empty slot.
    */
   private GameUnit[] slotItems;
   /**
    * Pixel position of each slot cell in modes 26 and 32, relative to the grid; tick() hit-tests a
    * 23 px square that starts 3 px above and to the left of each position.
    */
   private short[][] slotPositions;
   /**
    * Arrow nudge counters: a tab switch sets one to 5, and each paint lowers it by one, shifting
    * the matching arrow image back into place.
    */
   private static byte animX;
   private static byte animY;
   public static Unit activeUnit;
   /**
    * Gem icon frame for each socket in the popup, -1 for an empty socket; set by showItem() and
    * cleared by closeMenu().
    */
   private byte[] spriteIds;
   private static boolean paused;
   private boolean scrollLocked;
   /**
    * Mode 0 paging: onHide() sets pageStart from the player's 1-based pageNumber (floored at 0),
    * pageTail to the number of entries left on the last page, and pageCount to the total entry
    * count.
    */
   private int pageStart;
   private int pageTail;
   private int pageCount;
   public Vector inventory;
   private int pageOffset;
   public byte[] saveData;
   /**
    * Cells per page in mode 0: the inventory size plus one, and at least 42.
    */
   private int totalSlots;
   /**
    * Tab index of the last non-zero mode opened, set by open().
    */
   int startIndex;
   public static String notice;
   /**
    * Reset to -20 whenever the up or down key moves the cursor or the pointer is released in the
    * grid.
    */
   int pressTicks;
   Image background;
   /**
    * Inventory index placed in the middle cell (column 1) of the trade grid, or -1 when none;
    * commitSelection() resets it.
    */
   private int pendingSelection;
   boolean busy;
   /**
    * Stat lines built by refreshCommands() for mode 4; one grid row per line plus one.
    */
   private String[] detailLines;
   /**
    * Set while a press that began in the grid is held; it stops mode 3's text drag from starting
    * during that same press.
    */
   private boolean dragStarted;
   /**
    * Marks that a drag is under way, either in the grid or in mode 3's text area.
    */
   private boolean dragActive;
   /**
    * Vertical scroll saved for the other list in modes 22 and 23; shiftPage() swaps it with the
    * current scroll.
    */
   private int lastScroll;
   /**
    * Drift of an over-long title in paint(), in pixels, and the direction of that drift, which
    * reverses at each end.
    */
   int marqueeX;
   int marqueeDir;
   public static String status;
   public short bonus;
   /**
    * Item group attack value that each equipment slot shows in showEquipOptions(); -1 accepts
    * attack values 3 to 7.
    */
   private static byte[] slotTypes;
   private static byte[] slotCategories;
   private static byte[][] slotPositionTable;

   static {
      Static.regClass(55);
      // Sets the static defaults; clears() later sets them to null again.
      cinitclone();
   }

   /**
    * Assigns the static defaults. The static block runs it once when the class loads; after
    * clears(), the slot tables, notice and status stay null until it is called again.
    */
   public static void cinitclone() {
      labels = null;
      marqueeStep = 1;
      paused = false;
      notice = "";
      status = "";
      int[] emptyA = {};
      int[] emptyB = {};
      // Indexed by equipment slot 0..9, two per row of the equipment layout. Entries 5 and 7 both
      // hold 8, so showEquipOptions() shows the first item of that group in slot 5 and the second
      // in slot 7. Entry 2 keeps the default 0.
      byte[] types = new byte[10];
      types[0] = 12;
      types[1] = -1;
      types[3] = 9;
      types[4] = 2;
      types[5] = 8;
      types[6] = 1;
      types[7] = 8;
      types[8] = 10;
      types[9] = 11;
      slotTypes = types;
      slotCategories = new byte[]{};
      slotPositionTable = new byte[][]{};
   }

   /**
    * Lazy singleton: the first call builds the screen, and later calls return it until clears()
    * drops it.
    */
   public static ItemMenuScreen getInstance() {
      if (instance == null) {
         return instance = new ItemMenuScreen();
      }
      return instance;
   }

   /**
    * Recentres the panel and starts with focus on the title bar, so the first down press moves
    * focus into the grid.
    */
   public final void activate() {
      super.activate();
      this.onShow();
      this.needsRefresh = true;
   }

   /**
    * Places the panel's corner 64 px left of and 77 px above the canvas centre, then recomputes
    * the scroll bounds for the current geometry.
    */
   public final void onShow() {
      this.originX = GameCanvas.centerX - 64;
      this.originY = GameCanvas.centerY - 77;
      this.updateScrollBounds();
   }

   /**
    * Builds the frame sequences, the title table, the empty vectors and the back command, and
    * shares the Unit.icons vector as the inventory.
    */
   public ItemMenuScreen() {
      int[][] sequences = new int[2][];
      int[] first = new int[3];
      first[1] = 1;
      first[2] = 2;
      sequences[0] = first;
      int[] second = new int[2];
      second[1] = 1;
      sequences[1] = second;
      // The second value of each sequence is 1 and the third is 2, so the rows step through 0, 1,
      // 2 and 0, 1.
      this.frameSeq = sequences;
      // title per menu mode
      String[] names = new String[33];
      char[] chars = "".toCharArray();
      chars[1] ^= 0x5352;
      names[0] = StringDecoder.decode(chars, 20330 << 16 | 0x1d8e);
      chars = "".toCharArray();
      chars[0] ^= 0x6d0e;
      names[1] = StringDecoder.decode(chars, 12014 << 16 | 0x5105);
      chars = "".toCharArray();
      chars[3] ^= 0x12de;
      names[2] = StringDecoder.decode(chars, 24379 << 16 | 0x4ec2);
      chars = "".toCharArray();
      chars[2] ^= 0x2bc9;
      names[3] = StringDecoder.decode(chars, 18852 << 16 | 0x6e66);
      chars = "".toCharArray();
      chars[1] ^= 0x384c;
      names[4] = StringDecoder.decode(chars, 10663 << 16 | 0xcd8);
      chars = "".toCharArray();
      chars[1] ^= 0x1001;
      names[5] = StringDecoder.decode(chars, 25314 << 16 | 0x4d5f);
      chars = "".toCharArray();
      chars[1] ^= 0x230;
      names[6] = StringDecoder.decode(chars, 10004 << 16 | 0x4d00);
      chars = "".toCharArray();
      chars[9] ^= 0x667d;
      names[7] = StringDecoder.decode(chars, 675 << 16 | 0x7af8);
      chars = "".toCharArray();
      chars[2] ^= 0x6115;
      names[8] = StringDecoder.decode(chars, 7169 << 16 | 0x627a);
      chars = "".toCharArray();
      chars[2] ^= 0x216e;
      names[9] = StringDecoder.decode(chars, 4973 << 16 | 0x7797);
      chars = "".toCharArray();
      chars[2] ^= 0x707a;
      names[10] = StringDecoder.decode(chars, 24884 << 16 | 0x7611);
      chars = "".toCharArray();
      chars[0] ^= 0x481f;
      names[11] = StringDecoder.decode(chars, 1630 << 16 | 0x155d);
      chars = "".toCharArray();
      chars[2] ^= 0x1dfc;
      names[12] = StringDecoder.decode(chars, 1727 << 16 | 0x74dd);
      chars = "".toCharArray();
      chars[0] ^= 0x59d;
      names[13] = StringDecoder.decode(chars, 31909 << 16 | 0x282d);
      chars = "".toCharArray();
      chars[3] ^= 0x1a27;
      names[14] = StringDecoder.decode(chars, 14457 << 16 | 0x1284);
      chars = "".toCharArray();
      chars[2] ^= 0x31d5;
      names[15] = StringDecoder.decode(chars, 25569 << 16 | 0x40ca);
      chars = "".toCharArray();
      chars[2] ^= 0xf5;
      names[16] = StringDecoder.decode(chars, 11029 << 16 | 0x267a);
      chars = "".toCharArray();
      chars[5] ^= 0x1e0a;
      names[17] = StringDecoder.decode(chars, 13063 << 16 | 0x4799);
      chars = "".toCharArray();
      chars[2] ^= 0x3e07;
      names[18] = StringDecoder.decode(chars, 9140 << 16 | 0x240a);
      chars = "".toCharArray();
      chars[4] ^= 0x45eb;
      names[19] = StringDecoder.decode(chars, 8041 << 16 | 0x5e66);
      chars = "".toCharArray();
      chars[7] ^= 0x435e;
      names[20] = StringDecoder.decode(chars, 2646 << 16 | 0x1e79);
      chars = "".toCharArray();
      chars[2] ^= 0x6ff7;
      names[21] = StringDecoder.decode(chars, 30449 << 16 | 0x595);
      chars = "".toCharArray();
      chars[2] ^= 0x53bb;
      names[22] = StringDecoder.decode(chars, 13611 << 16 | 0x4fd7);
      chars = "".toCharArray();
      chars[6] ^= 0x594b;
      names[23] = StringDecoder.decode(chars, 21797 << 16 | 0x112d);
      chars = "".toCharArray();
      chars[2] ^= 0x5d66;
      names[24] = StringDecoder.decode(chars, 17534 << 16 | 0x7289);
      chars = "".toCharArray();
      chars[3] ^= 0x6138;
      names[25] = StringDecoder.decode(chars, 22067 << 16 | 0x1ac2);
      chars = "".toCharArray();
      chars[3] ^= 0x2afa;
      names[26] = StringDecoder.decode(chars, 3600 << 16 | 0x10e2);
      chars = "".toCharArray();
      chars[1] ^= 0x7b31;
      names[27] = StringDecoder.decode(chars, 31107 << 16 | 0x39cc);
      chars = "".toCharArray();
      chars[0] ^= 0x145b;
      names[28] = StringDecoder.decode(chars, 13323 << 16 | 0x6a7);
      chars = "".toCharArray();
      chars[11] ^= 0x7b1b;
      names[29] = StringDecoder.decode(chars, 5304 << 16 | 0x260c);
      chars = "".toCharArray();
      chars[12] ^= 0x3eac;
      names[30] = StringDecoder.decode(chars, 22881 << 16 | 0x2e33);
      chars = "".toCharArray();
      chars[1] ^= 0x7efe;
      names[31] = StringDecoder.decode(chars, 31276 << 16 | 0x7221);
      chars = "".toCharArray();
      chars[0] ^= 0x128b;
      names[32] = StringDecoder.decode(chars, 29896 << 16 | 0x401c);
      this.titles = names;
      this.title = "";
      this.subtitle = "";
      this.items = new Vector();
      this.queuedItems = new Vector();
      this.menuOpen = false;
      this.fromSave = false;
      this.needsRefresh = false;
      this.hasHeader = false;
      this.slots = new Vector();
      this.ownedItems = new Vector();
      this.filteredItems = new Vector();
      this.slotItems = new GameUnit[5];
      this.scrollLocked = false;
      // Holds the same Vector object as Unit.icons, so changes made through either name are seen
      // by both.
      this.inventory = Unit.icons;
      this.pageOffset = 0;
      // The same reset value that tick() uses after each key move or release.
      this.pressTicks = -20;
      this.pendingSelection = -1;
      this.busy = false;
      this.lastScroll = 0;
      this.marqueeDir = 1;
      String[] extraNames = new String[4];
      chars = "".toCharArray();
      chars[1] ^= 0x2019;
      extraNames[0] = StringDecoder.decode(chars, 6642 << 16 | 0x3b7d);
      chars = "".toCharArray();
      chars[0] ^= 0x64dd;
      extraNames[1] = StringDecoder.decode(chars, 14814 << 16 | 0x17ff);
      chars = "".toCharArray();
      chars[0] ^= 0x416e;
      extraNames[2] = StringDecoder.decode(chars, 10918 << 16 | 0x140c);
      chars = "".toCharArray();
      chars[3] ^= 0x75c2;
      extraNames[3] = StringDecoder.decode(chars, 29580 << 16 | 0x41cf);
      new Vector();
      // viewWidth and cellWidth are still 0 at this point, so both scroll bounds come out 0 until
      // open() calls setLayout().
      this.onShow();
      chars = "".toCharArray();
      chars[1] ^= 0x6bfb;
      // Back command bound to ItemScreenBackAction.
      this.thirdItem = new MenuItem(StringDecoder.decode(chars, 26994 << 16 | 0x69c7), new ItemScreenBackAction(this));
      this.selected = 0;
      modeIndex = 0;
      this.marqueeX = 0;
      this.marqueeDir = 1;
   }

   /**
    * Installs entries as the grid contents, with seven columns and enough rows for all of them but
    * at least five. For example, 23 entries make 3 full rows plus 1 partial row, which is 4 and is
    * raised to 5, while 40 entries make 6 rows. It then recomputes the scroll bounds, moves focus
    * to the title bar and rebuilds the commands.
    */
   private void setItems(Vector entries) {
      this.items = entries;
      this.columns = 7;
      this.rows = entries.size() / this.columns;
      if (entries.size() % this.columns != 0) {
         ++this.rows;
      }

      if (this.rows < 5) {
         this.rows = 5;
      }

      this.updateScrollBounds();
      this.needsRefresh = true;
      // Runs after needsRefresh is set, so the default case of refreshCommands() leaves secondItem
      // null until focus returns to the grid.
      this.refreshCommands();
   }

   /**
    * Scroll range on each axis is the content size minus the view size, floored at 0. For example,
    * seven 18 px columns in a 126 px view leave 0 horizontally, and six 18 px rows in a 90 px view
    * leave 18 px vertically.
    */
   private void updateScrollBounds() {
      maxScrollX = this.columns * this.cellWidth - this.viewWidth;
      maxScrollY = this.rows * this.cellHeight - this.viewHeight;
      if (maxScrollX < 0) {
         maxScrollX = 0;
      }

      if (maxScrollY < 0) {
         maxScrollY = 0;
      }
   }

   /**
    * Opens tab index of data. It resets the focus, commands, offsets and entries, then the case
    * for that mode sets the layout, entries and commands. Cases that call setItems() before
    * setLayout() pass the row count setItems() computed. Cases that call setItems() after
    * setLayout() keep setLayout()'s view and cell size but end with seven columns and at least
    * five rows.
    */
   public final void open(int index, boolean saved, byte[] data) {
      this.fromSave = saved;
      if (saved) {
         // saveData is replaced only on a saved open; otherwise the previous array stays.
         this.saveData = data;
      }

      // modes is assigned before refreshCommands() and the switch, so both read the new tab list.
      modes = data;
      modeIndex = index;
      this.selected = 0;
      this.refreshCommands();
      marqueeOffset = 0;
      this.firstItem = null;
      this.hasHeader = false;
      this.subItems = null;
      this.slotPositions = null;
      this.items.removeAllElements();
      this.offsetX = 1;
      this.offsetY = 35;
      // With more than one tab, the old title becomes the subtitle that paint() slides out.
      if (modes.length > 1) {
         this.subtitle = this.title;
         this.title = this.titles[modes[modeIndex]];
      }

      this.pageOffset = 0;
      if (modes[modeIndex] != 0) {
         this.startIndex = modeIndex;
      }

      char[] chars = "".toCharArray();
      chars[15] ^= 0x91c;
      new StringBuffer(StringDecoderA.decode(chars, 17166 << 16 | 0x59a0)).append(modes[modeIndex]).toString();
      switch (modes[modeIndex]) {
      case 0:
         this.hasHeader = true;
         this.setItems(this.buildEntries());
         // Called after setItems(), so the 18 px grid uses the row count computed from the bag
         // size.
         this.setLayout(126, 90, 7, this.rows, 18, 18);
         this.firstItem = new MenuItem(notice, new ExitAction2(this));
         break;
      case 1: {
         this.offsetX += 5;
         this.offsetY -= 2;
         this.setLayout(117, 104, 3, 5, 97, 21);
         Vector options = new Vector();
         // Companion options appear only when the player has a companion (companionId not -1) and
         // when one is ready. A single option becomes the command itself, two are grouped under a
         // chooser, and none leaves firstItem null.
         if (GameCanvas.mainMenu.player.companionId != -1) {
            chars = "".toCharArray();
            chars[6] ^= 0x2adc;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 20768 << 16 | 0x225b), new CompanionSelectAction(this)));
         }

         if (GameCanvas.mainMenu.player.companionReady) {
            chars = "".toCharArray();
            chars[5] ^= 0x4bc6;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 7931 << 16 | 0x2878), new CompanionListAction(this)));
         }

         if (options.size() == 1) {
            this.firstItem = (MenuItem) options.elementAt(0);
            break;
         }

         if (options.size() == 2) {
            chars = "".toCharArray();
            chars[2] ^= 0x2933;
            this.firstItem = new MenuItem(StringDecoderA.decode(chars, 22356 << 16 | 0x7b6f), new CompanionChoicesAction(this, options));
         }
         break;
      }
      case 2:
         this.offsetY += 13;
         this.setLayout(124, 94, 1, 5, 125, 19);
         break;
      case 3:
         this.firstItem = null;
         this.offsetX += 5;
         this.offsetY += 7;
         this.selected = 0;
         // One cell per skill in a single row of 23 px cells; tick() handles taps separately for
         // this mode.
         this.setLayout(114, 30, GameCanvas.mainMenu.player.getSkillCount(), 1, 23, 20);
         break;
      case 4:
         this.secondItem = null;
         this.hasHeader = true;
         this.offsetX -= 4;
         this.offsetY -= 2;
         this.setLayout(134, 95, 1, 10, 50, 12);
         break;
      case 5:
         this.hasHeader = true;
         this.offsetX -= 4;
         this.offsetY -= 2;
         // One 32 px row per member.
         this.setLayout(134, 95, 1, Unit.members.size(), 130, 32);
         break;
      case 6:
         this.hasHeader = true;
         this.offsetX -= 4;
         this.offsetY -= 2;
         // The ability text is loaded only to count rows; the vector is emptied right after, and
         // rows keeps the count.
         this.loadTextLines();
         this.setLayout(134, 95, 1, this.textLines.size(), 130, 15);
         this.textLines.removeAllElements();
         break;
      case 7:
         this.offsetX += 5;
         this.offsetY += 7;
         this.firstItem = null;
         this.refreshCommands();
         break;
      case 8:
         this.offsetX += 9;
         this.offsetY -= 5;
         chars = "".toCharArray();
         chars[2] ^= 0x1680;
         this.title = StringDecoderA.decode(chars, 12427 << 16 | 0x4590);
         chars = "".toCharArray();
         chars[2] ^= 0x55c3;
         this.secondItem = new MenuItem(StringDecoderA.decode(chars, 4412 << 16 | 0x34e9), new StorageFireAction(this));
         chars = "".toCharArray();
         chars[0] ^= 0x5b0c;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 8956 << 16 | 0x4a9e), new OpenPromptAction(this));
         break;
      case 9:
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         // Lists every effects2 unit, with a selection command that accepts any category (-1).
         this.setFilteredItems(GameCanvas.mainMenu.effects2, -1);
         this.setItems(this.items);
         this.showConfirm(-1);
         break;
      case 10:
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         // Lists shop definitions, skipping the hidden ones.
         this.setEntries(GameCanvas.mainMenu.effects2);
         this.setItems(this.items);
         chars = "".toCharArray();
         chars[1] ^= 0x3754;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 20298 << 16 | 0x3b94), new ListSlotClickHandler(this));
         break;
      case 11:
      case 12:
      case 13:
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         // Modes 11 to 13 filter by group attack value 0 to 2; for example, mode 12 keeps attack
         // value 1.
         this.setFilteredItems(GameCanvas.mainMenu.effects2, modes[modeIndex] - 11);
         this.setItems(this.items);
         this.showConfirm(modes[modeIndex] - 11);
         break;
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         // Modes 14 to 18 filter by group attack value 8 to 12; for example, mode 14 keeps attack
         // value 8.
         this.setFilteredItems(GameCanvas.mainMenu.effects2, modes[modeIndex] - 6);
         this.setItems(this.items);
         this.showConfirm(modes[modeIndex] - 6);
         break;
      case 19:
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         this.buildItemEntries();
         this.setItems(this.items);
         break;
      case 20: {
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         this.setItems(this.items);
         chars = "".toCharArray();
         chars[2] ^= 0x4411;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 28358 << 16 | 0x40af), new QueueItemAction(this));
         StringBuffer buffer = new StringBuffer(String.valueOf(this.title));
         chars = "".toCharArray();
         chars[0] ^= 0x7593;
         // Appends the tab's 1-based position to the title; for example, the third tab gets 3.
         this.title = buffer.append(StringDecoderA.decode(chars, 7117 << 16 | 0x4376)).append(modeIndex + 1).toString();
         break;
      }
      case 21:
         ++this.offsetX;
         this.offsetY -= 6;
         this.setItems(this.items);
         // setLayout() follows setItems() here, so the trade grid of three 20 px columns and five
         // rows replaces setItems()'s seven columns.
         this.setLayout(126, 110, 3, 5, 20, 23);
         this.refreshCommands();
         this.setPageCommand();
         break;
      case 22:
      case 23:
         this.hasHeader = true;
         this.offsetX += 9;
         this.offsetY = this.offsetY;
         this.selected = 0;
         // Sets rows from the larger of the two lists before setLayout() reads this.rows.
         this.shiftPage(0);
         this.setLayout(108, 90, 6, this.rows, 18, 18);
         this.refreshCommands();
         break;
      case 24:
         this.hasHeader = true;
         this.setLayout(126, 90, 7, this.rows, 18, 18);
         this.setItems(this.buildTabs());
         chars = "".toCharArray();
         chars[0] ^= 0x3e;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 26472 << 16 | 0x6d0c), new ScrollNextAction(this));
         break;
      case 25:
         this.needsRefresh = false;
         ++this.offsetX;
         this.offsetY -= 4;
         this.setItems(this.items);
         this.setLayout(126, 110, 3, 5, 20, 23);
         chars = "".toCharArray();
         chars[2] ^= 0x1eee;
         this.title = StringDecoderA.decode(chars, 1269 << 16 | 0x3bda);
         // Offers the pending stacks of category 2; filterUnits() shows a prompt when there are
         // none.
         this.filterUnits(false, 2, 0);
         this.secondItem = new MenuItem("", new CardExchangeFireAction(this));
         this.setPageCommand();
         break;
      case 26:
         ++this.offsetX;
         this.offsetY -= 4;
         this.setLayout(126, 108, 5, 1, 20, 18);
         // Five slot cells around the view centre, at x offsets -44, -10 and +26: two at the top,
         // one in the middle and two at the bottom.
         this.slotPositions = new short[][]{{(short) (this.viewWidth / 2 - 44), 20}, {(short) (this.viewWidth / 2 + 26), 20}, {(short) (this.viewWidth / 2 - 10), 43}, {(short) (this.viewWidth / 2 - 44), 65}, {(short) (this.viewWidth / 2 + 26), 65}};
         // Offers the pending stacks whose subCategory is 1.
         this.filterUnits(true, 1, 0);
         this.equipped = new Vector();
         chars = "".toCharArray();
         chars[1] ^= 0x6d25;
         this.secondItem = new MenuItem(StringDecoderA.decode(chars, 8258 << 16 | 0x57b1), new DeckFireAction(this));
         chars = "".toCharArray();
         chars[2] ^= 0x5ed0;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 30137 << 16 | 0x24ad), new ConfirmSendAction(this));
         break;
      case 27:
         this.hasHeader = true;
         this.offsetX -= 4;
         this.offsetY -= 2;
         if (this.textLines == null) {
            this.textLines = new Vector();
         }

         this.setLayout(134, 95, 1, this.textLines.size(), 130, 15);
         chars = "".toCharArray();
         chars[1] ^= 0x1d35;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 22648 << 16 | 0x233c), new TextPageCloseAction(this));
         break;
      case 28: {
         ++this.offsetX;
         this.offsetY -= 4;
         int width;
         // One column for every two equipped stacks, at least six; for example, 14 stacks give 7
         // columns and 9 give 4, which is raised to 6.
         if ((width = this.equipped.size() / 2) < 6) {
            width = 6;
         }

         this.setLayout(126, 108, width, 3, 20, 18);
         chars = "".toCharArray();
         chars[1] ^= 0x6e63;
         this.secondItem = new MenuItem(StringDecoderA.decode(chars, 13637 << 16 | 0x501b), new StackEditorFireAction(this));
         chars = "".toCharArray();
         chars[3] ^= 0x59e0;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 9981 << 16 | 0x1fb0), new StackEditorSendAction(this));
         break;
      }
      case 29: {
         this.setItems(this.buildItemList());
         // Counts buttons and attack frames with a positive count, the same entries
         // buildItemList() creates, so there is one 20 px row per entry and at least five rows.
         int count = 0;
         for (int index2 = 0; index2 < GameCanvas.mainMenu.buttons.length; ++index2) {
            if (GameCanvas.mainMenu.buttons[index2].count > 0) {
               ++count;
            }
         }

         for (int index2 = 0; index2 < GameCanvas.mainMenu.attackFrames.length; ++index2) {
            if (GameCanvas.mainMenu.attackFrames[index2].count > 0) {
               ++count;
            }
         }

         if (count < 5) {
            count = 5;
         }

         this.setLayout(126, 100, 1, count, 126, 20);
         this.needsRefresh = true;
         break;
      }
      case 30:
         this.setItems(this.buildItemList());
         this.setLayout(126, 100, 1, 6, 126, 20);
         this.needsRefresh = true;
         break;
      case 31:
         this.offsetX += 5;
         this.offsetY -= 2;
         this.setLayout(117, 104, 2, 5, 97, 21);
         break;
      case 32: {
         ++this.offsetX;
         this.offsetY -= 4;
         this.setLayout(126, 108, 5, 1, 20, 18);
         // The same five-slot pattern as mode 26, placed 20 px higher.
         short[][] positions = new short[5][];
         positions[0] = new short[]{(short) (this.viewWidth / 2 - 44), 0};
         positions[1] = new short[]{(short) (this.viewWidth / 2 + 26), 0};
         positions[2] = new short[]{(short) (this.viewWidth / 2 - 10), 20};
         positions[3] = new short[]{(short) (this.viewWidth / 2 - 44), 42};
         positions[4] = new short[]{(short) (this.viewWidth / 2 + 26), 42};
         this.slotPositions = positions;
         // All slots start empty each time the mode opens.
         for (int slot = 0; slot < this.slotItems.length; ++slot) {
            this.slotItems[slot] = null;
         }

         // Rebuilds the bottom list's units before the first draw.
         this.refreshSlotsFiltered();
         this.equipped = new Vector();
         this.secondItem = new MenuItem("", new SkillSlotFireAction(this));
         chars = "".toCharArray();
         chars[0] ^= 0x18f1;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 1706 << 16 | 0x42d2), new CommitAction(this));
         break;
      }
      case 127: {
         this.hasHeader = true;
         this.setLayout(126, 90, 1, 1, 18, 18);
         this.setFilteredItems(GameCanvas.mainMenu.effects2, -1);
         this.setItems(this.items);
         int category = -1;
         chars = "".toCharArray();
         chars[2] ^= 0x4ce;
         this.firstItem = new MenuItem(StringDecoderA.decode(chars, 19672 << 16 | 0x1c32), new PurchaseItem(this, -1));
         break;
      }
      default:
         break;
      }

      // A focus at or past the grid's last cell index goes back to cell 0.
      if (this.selected >= this.rows * this.columns - 1) {
         this.selected = 0;
      }

      // For example, 50 inventory items give 51 slots per page, and 10 items give the minimum of
      // 42.
      this.totalSlots = this.inventory.size() + 1;
      if (this.totalSlots < 42) {
         this.totalSlots = 42;
      }
   }

   /**
    * Applies a mode's geometry and sets both scroll axes and their targets to 0 at once, without
    * easing.
    */
   private void setLayout(int width, int height, int columnCount, int rowCount, int cellW, int cellH) {
      this.viewWidth = width;
      this.viewHeight = height;
      this.columns = columnCount;
      this.rows = rowCount;
      this.cellWidth = cellW;
      this.cellHeight = cellH;
      this.updateScrollBounds();
      targetScrollX = 0;
      targetScrollY = 0;
      scrollX = 0;
      scrollY = 0;
   }

   /**
    * Handles one round of input. An open popup first takes up, down and drags. Then the title bar
    * handles tab switching while it has focus, then pointer hits and drags inside the grid are
    * handled, then the four direction keys per mode. Finally, when a move asked for it, the scroll
    * targets are set to centre the focused cell.
    */
   public final void tick() {
      if (this.menuOpen) {
         if (GameCanvas.keyHeld[2]) {
            // showPopup() caps a long popup at 100 px; only such a popup scrolls 10 px per press,
            // and a shorter one closes on up or down.
            if (this.boxHeight >= 100) {
               if ((targetPanelScroll -= 10) < 0) {
                  targetPanelScroll = 0;
               }
            } else {
               this.closeMenu();
            }

            GameCanvas.keyPressed[2] = false;
         } else if (GameCanvas.keyHeld[8]) {
            if (this.boxHeight >= 100) {
               if ((targetPanelScroll += 10) > maxPanelScroll) {
                  targetPanelScroll = maxPanelScroll;
               }
            } else {
               this.closeMenu();
            }

            GameCanvas.keyPressed[8] = false;
         }

         GameCanvas.consumeKey(2);
         GameCanvas.consumeKey(8);
         // Dragging inside the popup scrolls its text by the pointer's vertical travel since the
         // press, clamped to 0..maxPanelScroll; dragStartScrollY records the scroll at the start
         // of the drag.
         if (GameCanvas.pointerDown && GameCanvas.isPointerInRect(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1 + this.textScroll * 15)) {
            if (!this.dragging) {
               this.dragStartScrollY = panelScroll;
               this.dragging = true;
            }

            if ((targetPanelScroll = this.dragStartScrollY + (GameCanvas.pressStartY - GameCanvas.pointerY)) < 0) {
               targetPanelScroll = 0;
            }

            if (targetPanelScroll > maxPanelScroll) {
               targetPanelScroll = maxPanelScroll;
            }
         }

         if (GameCanvas.pointerJustReleased) {
            this.dragging = false;
            GameCanvas.pointerJustReleased = false;
            // A tap outside the popup that moves less than 10 px on each axis closes it.
            if (!GameCanvas.isPointerInRect(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1 + this.textScroll * 15) && Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
               this.closeMenu();
            }
         }
      }

      if (GameCanvas.keyPressed[4] || GameCanvas.keyPressed[6]) {
         this.closeMenu();
      }

      // A tap on the 30 by 35 px areas at either end of the title bar acts like the left or right
      // key and moves focus to the title bar.
      if (GameCanvas.pointerJustReleased && Math.abs(GameCanvas.pointerY - GameCanvas.pressStartY) <= 10 && Math.abs(GameCanvas.pointerX - GameCanvas.pressStartX) <= 10) {
         if (GameCanvas.isPointerInRect(this.originX - 5, this.originY, 30, 35)) {
            this.needsRefresh = true;
            GameCanvas.keyPressed[4] = true;
         }

         if (GameCanvas.isPointerInRect(this.originX + 104, this.originY, 30, 35)) {
            this.needsRefresh = true;
            GameCanvas.keyPressed[6] = true;
         }
      }

      // While the title bar has focus, down returns focus to the grid, and left or right moves to
      // the previous or next tab and reopens it.
      if (this.needsRefresh) {
         if (GameCanvas.consumeKey(8)) {
            this.needsRefresh = false;
            this.refreshCommands();
            GameCanvas.keyHeld[8] = false;
            // Mode 1 uses fixed cell numbers, so entering its grid starts on cell 0.
            if (modes[modeIndex] == 1) {
               this.selected = 0;
            }
         } else if (GameCanvas.consumeKey(4)) {
            // the tabs wrap around; with several tabs the left arrow flashes and the titles slide
            if (--modeIndex < 0) {
               modeIndex = modes.length - 1;
            }

            // The same modes array is passed back, so only the index changes.
            this.open(modeIndex, this.fromSave, modes);
            this.refreshCommands();
            if (modes.length > 1) {
               // With offset 100 the new title starts 100 px left of its place and the old one
               // stays in place; onHide() halves the offset until the new title settles.
               animY = 5;
               marqueeOffset = 100;
               marqueeStep = 1;
            }
         } else if (GameCanvas.consumeKey(6)) {
            if (++modeIndex >= modes.length) {
               modeIndex = 0;
            }

            this.open(modeIndex, this.fromSave, modes);
            this.refreshCommands();
            if (modes.length > 1) {
               // The mirror of the left case: the new title enters from 100 px to the right, and
               // the old one is drawn 100 px to its left as it leaves.
               animX = 5;
               marqueeOffset = -100;
               marqueeStep = -1;
            }
         }
      } else if (modes[modeIndex] != 26 && scrollX == 0 && this.columns != 0 && this.selected / this.columns == 0 && GameCanvas.consumeKey(2) && modes[modeIndex] != 32) {
         this.needsRefresh = true;
         this.secondItem = null;
      }

      // Set by any move that should bring the focused cell into view; used at the end of tick().
      boolean scrollToSelection = false;
      if (GameCanvas.isPointerInRect(this.originX + this.offsetX, this.originY + this.offsetY, this.viewWidth, this.viewHeight)) {
         if (modes[modeIndex] == 26) {
            if (GameCanvas.pointerJustReleased) {
               int count = this.slotPositions.length;
               for (int slot = 0; slot < count; ++slot) {
                  if (GameCanvas.isPointerInRect(this.originX + this.offsetX + this.slotPositions[slot][0] - 3, this.originY + this.offsetY + this.slotPositions[slot][1] - 3, 23, 23)) {
                     GameCanvas.pointerJustReleased = false;
                     this.selected = slot;
                     // Tapping a slot brings back the single row of five slot cells and snaps the
                     // scroll to 0.
                     if (this.rows != 1) {
                        this.rows = 1;
                        this.columns = 5;
                        targetScrollX = 0;
                        targetScrollY = 0;
                        scrollX = 0;
                        scrollY = 0;
                     }
                  }
               }
            }
         }

         if (modes[modeIndex] == 32) {
            // In mode 32, a tap in the 65 px band of the slots picks a slot. Below that band, a
            // 120 by 20 px strip holds the six equipped cells, numbered 6 to 11.
            if (GameCanvas.pointerY >= this.originY + this.offsetY + this.slotPositions[1][1] && GameCanvas.pointerY <= this.slotPositions[1][1] + 65 + this.originY + this.offsetY) {
               if (GameCanvas.pointerJustReleased) {
                  int count = this.slotPositions.length;
                  for (int slot = 0; slot < count; ++slot) {
                     if (GameCanvas.isPointerInRect(this.originX + this.offsetX + this.slotPositions[slot][0] - 3, this.originY + this.offsetY + this.slotPositions[slot][1] - 3, 23, 23)) {
                        GameCanvas.pointerJustReleased = false;
                        this.selected = slot;
                        if (this.rows != 1) {
                           this.rows = 1;
                           this.columns = 5;
                           targetScrollX = 0;
                           targetScrollY = 0;
                           scrollX = 0;
                           scrollY = 0;
                        }

                        this.showContextMenu();
                     }
                  }
               }
            } else if (GameCanvas.isPointerInRect(this.offsetX + this.originX, this.originY + this.offsetY + 4 * this.cellHeight - 5, 120, 20)) {
               GameCanvas.pointerJustReleased = false;
               // With 18 px rows the strip starts 67 px below the grid top; a tap 45 px right of
               // the grid's left edge gives (45 - 5) / 20 = 2, plus 6, which is cell 8.
               this.selected = (GameCanvas.pointerY - (this.originY + this.offsetY + 4 * this.cellHeight - 5)) / this.cellHeight * 6 + (GameCanvas.pointerX - (this.offsetX + this.originX + 5)) / 20 + 6;
               if (this.selected < 6) {
                  this.selected = 6;
               } else if (this.selected > 11) {
                  this.selected = 11;
               }

               if (this.rows != 1) {
                  this.rows = 1;
                  this.columns = 6;
                  targetScrollX = 0;
                  targetScrollY = 0;
                  scrollX = 0;
                  scrollY = 0;
               }

               this.showContextMenu();
            }
         }

         // A press in the grid (outside mode 1 and with no popup) selects the cell under the
         // pointer on its first frame, then drags the content while it is held.
         if (GameCanvas.pointerDown && modes[modeIndex] != 1 && !this.menuOpen) {
            if (!this.dragging) {
               this.dragStartScrollX = scrollX;
               this.dragStartScrollY = scrollY;
               this.dragging = true;
               // Row and column include the scroll: targetScrollX is the vertical offset, so it
               // pairs with pointerY, and targetScrollY pairs with pointerX.
               int row = (targetScrollX + GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
               int column = (targetScrollY + GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
               if (modes[modeIndex] != 3) {
                  if (modes[modeIndex] != 32) {
                     scrollToSelection = true;
                  }

                  this.refreshCommands();
                  // In mode 26, a press on row 5 while the grid is not in its five-row list shape
                  // enters the list through moveCursor() from slot 3.
                  if (row == 5 && this.rows != 5 && modes[modeIndex] == 26) {
                     this.selected = 3;
                     this.moveCursor(1, false);
                  } else if (row != 4 && (modes[modeIndex] == 21 || modes[modeIndex] == 25)) {
                     int pickedColumn = column;
                     if (pickedColumn > 0 && pickedColumn < 5) {
                        this.selected = 1;
                     } else {
                        if (pickedColumn == 5) {
                           pickedColumn = 2;
                        }

                        this.selected = row * this.columns + pickedColumn;
                     }
                  } else if (row == 5 && this.rows != 5 && modes[modeIndex] == 32) {
                     this.selected = 3;
                     this.moveCursor(1, true);
                  } else {
                     // A press on row 4 from another row first switches to the wide bottom-row
                     // layout through pageColumn(), which sets the column count used just below.
                     if ((modes[modeIndex] == 21 || modes[modeIndex] == 25) && row == 4 && this.selected / this.columns != 4) {
                        this.selected = 10;
                        this.pageColumn(1);
                     }

                     if (modes[modeIndex] != 32) {
                        this.selected = row * this.columns + column;
                     }
                  }
               }
            }

            this.dragActive = true;
            this.dragStarted = true;
            // Drag offsets follow the pointer's travel since the press, starting from the scroll
            // that was current at the first touch.
            targetScrollX = this.dragStartScrollX + (GameCanvas.pressStartY - GameCanvas.pointerY);
            // Mode 32 scrolls sideways only for presses low enough to be on the bottom list, so
            // the slot cells above stay in place.
            if (modes[modeIndex] != 32 || GameCanvas.pointerY >= this.slotPositions[1][1] + 70 + this.originY + this.offsetY) {
               targetScrollY = this.dragStartScrollY + (GameCanvas.pressStartX - GameCanvas.pointerX);
            }

            // Allows up to 10 px of overshoot at each end; once the scroll comes close, onHide()
            // moves the target back to 0 or to the maximum.
            if (targetScrollX < -10) {
               targetScrollX = -10;
            }

            if (targetScrollX > maxScrollY + 10) {
               targetScrollX = maxScrollY + 10;
            }

            if (targetScrollY < -10) {
               targetScrollY = -10;
            }

            if (targetScrollY > maxScrollX + 10) {
               targetScrollY = maxScrollX + 10;
            }
         }

         // On release, most modes run the command refreshCommands() bound to secondItem for the
         // cell just chosen.
         if (GameCanvas.pointerJustReleased) {
            this.pressTicks = -20;
            // A release inside the grid always moves focus to the grid rather than the title bar.
            this.needsRefresh = false;
            GameCanvas.pointerJustReleased = false;
            this.dragging = false;
            if (modes[modeIndex] != 1) {
               if (modes[modeIndex] != 3) {
                  if (modes[modeIndex] != 32) {
                     this.refreshCommands();
                     if (this.secondItem != null) {
                        this.secondItem.action.run();
                     }
                  } else if (GameCanvas.pointerY >= this.slotPositions[1][1] + 90 + this.originY + this.offsetY && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) <= 10) {
                     int row = (targetScrollX + GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
                     int column = (targetScrollY + GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
                     this.columns = this.filteredItems.size() + this.ownedItems.size();
                     if (this.columns < 6) {
                        this.columns = 6;
                     }

                     this.rows = 5;
                     // Columns are 20 px wide and the view is narrowed by 8 px; for example, 10
                     // columns give 200 - 118 = 82.
                     if ((maxScrollX = this.columns * 20 - (this.viewWidth - 8)) < 0) {
                        maxScrollX = 0;
                     }

                     this.selected = (row - 1) * this.columns + column;
                     if (this.secondItem != null) {
                        this.secondItem.action.run();
                     }
                  }
               } else {
                  // Mode 3 maps the tap to a column, clamped to the entries listed for the
                  // player's viewMode; a first tap moves the focus there, and a second tap on the
                  // same cell runs its command.
                  int column;
                  if ((column = (targetScrollY + GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth) < 0) {
                     column = 0;
                  } else if (column > LookupTables.strings[GameCanvas.mainMenu.player.viewMode].length - 1) {
                     column = LookupTables.strings[GameCanvas.mainMenu.player.viewMode].length - 1;
                  }

                  if (this.selected != column) {
                     this.selected = column;
                  } else {
                     this.refreshCommands();
                     if (this.secondItem != null) {
                        this.secondItem.action.run();
                     }
                  }
               }
            } else if (GameCanvas.pointerX >= this.originX + 33 && GameCanvas.pointerX <= this.originX + 53) {
               this.selected = 4;
               if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                  this.refreshCommands();
                  if (this.secondItem != null) {
                     this.secondItem.action.run();
                  }
               }
            } else if (GameCanvas.pointerX > this.originX + 80 && GameCanvas.pointerX <= this.originX + 96) {
               this.selected = 1;
               if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                  this.refreshCommands();
                  if (this.secondItem != null) {
                     this.secondItem.action.run();
                  }
               }
            } else if (GameCanvas.pointerX > this.originX && GameCanvas.pointerX <= this.originX + 30) {
               // Mode 1 cells are 97 px wide, so any x in this band gives column 0 and the cell
               // row * 3 (0, 3, 6, 9 or 12), capped at 12.
               int row = (GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
               int column = (GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
               this.selected = row * this.columns + column;
               if (this.selected > 12) {
                  this.selected = 12;
               }

               if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                  this.refreshCommands();
                  if (this.secondItem != null) {
                     this.secondItem.action.run();
                  }
               }
            } else if (GameCanvas.pointerX > this.originX + 100 && GameCanvas.pointerX <= this.originX + 120) {
               int row = (GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
               int column = (GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
               // From 103 px right of the panel edge the column becomes 1, so the cell is row * 3
               // + 2; the first two pixels of the band give row * 3 + 1. Cells above 14 are
               // capped.
               this.selected = row * this.columns + column + 1;
               if (this.selected > 14) {
                  this.selected = 14;
               }

               if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) < 10) {
                  this.refreshCommands();
                  if (this.secondItem != null) {
                     this.secondItem.action.run();
                  }
               }
            }
         }
      } else {
         // A pointer outside the grid ends any grid drag. In mode 3, a 65 px area starting 30 px
         // below the grid top drags the skill text vertically, with the same 10 px overshoot,
         // provided the press did not begin in the grid.
         this.dragging = false;
         if (modes[modeIndex] == 3 && !this.dragStarted && GameCanvas.isPointerInRect(this.originX + this.offsetX, this.originY + this.offsetY + 30, this.viewWidth, 65)) {
            if (GameCanvas.pointerDown) {
               if (!this.dragActive) {
                  this.dragStartScrollX = scrollX;
                  this.dragActive = true;
                  this.refreshCommands();
               }

               if ((targetScrollX = this.dragStartScrollX + (GameCanvas.pressStartY - GameCanvas.pointerY)) < -10) {
                  targetScrollX = -10;
               }

               if (targetScrollX > maxScrollY + 10) {
                  targetScrollX = maxScrollY + 10;
               }
            }

            if (GameCanvas.pointerJustReleased) {
               GameCanvas.pointerJustReleased = false;
               this.dragActive = false;
            }
         }
      }

      // Once the pointer is lifted, the next press may start a mode-3 text drag again.
      if (!GameCanvas.pointerDown) {
         this.dragStarted = false;
      }

      if (GameCanvas.consumeKey(2)) {
         this.pressTicks = -20;
         if (modes[modeIndex] == 32) {
            this.moveCursor(-1, true);
         } else if (modes[modeIndex] == 26) {
            this.moveCursor(-1, false);
         } else {
            // Modes 8, 21 and 25 first re-express selected in the column count of the row being
            // entered, so the row step below uses the right width.
            if (modes[modeIndex] == 8) {
               this.pageCursor(-1);
            } else if (modes[modeIndex] == 21 || modes[modeIndex] == 25) {
               this.pageColumn(-1);
            }

            if (modes[modeIndex] != 1) {
               // Up stops at the top row, where the earlier test may instead give focus to the
               // title bar.
               if (this.selected / this.columns > 0) {
                  scrollToSelection = true;
                  this.selected -= this.columns;
                  this.refreshCommands();
               }
            } else {
               // cursor target when moving up on the equipment layout
               byte[] upTargets = new byte[]{0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
               this.selected = upTargets[this.selected];
               scrollToSelection = true;
               this.refreshCommands();
            }
         }
      } else if (GameCanvas.consumeKey(4)) {
         if (modes[modeIndex] == 32) {
            --this.selected;
            scrollToSelection = true;
            if (this.selected < 0) {
               this.selected = 0;
            }

            // Cell 5 lies between slots 0..4 and the equipped cells 6..11. Left from 6 is turned
            // back here, and right from 4 is turned back further on, so left and right never cross
            // between the two groups.
            if (this.selected == 5) {
               this.selected = 6;
            }

            // Left from the first cell of the bottom list wraps to its last cell; with 6 columns
            // and 5 rows, 24 becomes 23 and then 29.
            if (this.selected > 12 && this.selected < (this.rows - 1) * this.columns) {
               this.selected = this.rows * this.columns - 1;
            }
         } else if (modes[modeIndex] != 1) {
            // Left works only when the focus is not in the first column. In modes 22 and 23,
            // shiftPage() may first swap in the other list's scroll, and when it does, the view is
            // not re-centred.
            if (this.columns > 1 && this.selected % this.columns > 0) {
               if (modes[modeIndex] != 22 && modes[modeIndex] != 23 || !this.shiftPage(-1)) {
                  scrollToSelection = true;
               }

               --this.selected;
               this.refreshCommands();
            }
         } else {
            // cursor target when moving left on the equipment layout
            byte[] leftTargets = new byte[]{0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
            scrollToSelection = true;
            this.selected = leftTargets[this.selected];
            this.refreshCommands();
         }
      } else if (GameCanvas.consumeKey(6)) {
         if (modes[modeIndex] == 32) {
            ++this.selected;
            scrollToSelection = true;
            // Right from 11 is turned back so it stays on the equipped row.
            if (this.selected == 12) {
               this.selected = 11;
            }

            if (this.selected == 5) {
               this.selected = 4;
            }

            // Right past the last cell of the bottom list wraps to its first cell; with 6 columns,
            // 29 becomes 30 and then 24.
            if (this.selected > 12 && this.selected > this.rows * this.columns - 1) {
               this.selected = (this.rows - 1) * this.columns;
            }
         } else if (modes[modeIndex] != 1) {
            // Right advances in row-major order, so from the end of a row it lands on the first
            // cell of the next row; it stops at the grid's last cell.
            if (this.columns > 1 && this.selected < this.rows * this.columns - 1) {
               if (modes[modeIndex] != 22 && modes[modeIndex] != 23 || !this.shiftPage(1)) {
                  scrollToSelection = true;
               }

               ++this.selected;
               this.refreshCommands();
            }
         } else {
            byte[] rightTargets = new byte[]{4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
            scrollToSelection = true;
            this.selected = rightTargets[this.selected];
            this.refreshCommands();
         }
      } else if (GameCanvas.consumeKey(8)) {
         this.pressTicks = -20;
         if (modes[modeIndex] == 32) {
            this.moveCursor(1, true);
         } else if (modes[modeIndex] == 26) {
            this.moveCursor(1, false);
         } else {
            if (modes[modeIndex] == 8) {
               this.pageCursor(1);
            }

            if (modes[modeIndex] != 1) {
               if (this.selected / this.columns < this.rows - 1) {
                  // Moving from row 3 to row 4 in the trade modes widens the bottom row before the
                  // step.
                  if (modes[modeIndex] == 21 || modes[modeIndex] == 25) {
                     this.pageColumn(1);
                  }

                  scrollToSelection = true;
                  this.selected += this.columns;
                  this.refreshCommands();
               }
            } else {
               // Down target for each of the 15 cells of the equipment layout.
               this.selected = (new byte[]{3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14})[this.selected];
               scrollToSelection = true;
               this.refreshCommands();
            }
         }
      }

      // With no entries the grid is a text page: holding up or down scrolls it 10 px per tick and
      // cancels the centring.
      if (this.items.size() == 0 && modes[modeIndex] != 22 && modes[modeIndex] != 23) {
         if (GameCanvas.keyHeld[2]) {
            scrollToSelection = false;
            if ((targetScrollX -= 10) < 0) {
               targetScrollX = 0;
            }
         } else if (GameCanvas.keyHeld[8]) {
            scrollToSelection = false;
            if ((targetScrollX += 10) > maxScrollY) {
               targetScrollX = maxScrollY;
            }
         }
      }

      if (scrollToSelection) {
         // Centres the focused cell within the scroll range; for example, in mode 0 with 18 px
         // rows, cell 30 is on row 4, giving 72 - 45 = 27, which is cut to maxScrollY 18 when
         // there are six rows.
         if ((targetScrollX = this.selected / this.columns * this.cellHeight - this.viewHeight / 2) < 0) {
            targetScrollX = 0;
         }

         if (targetScrollX > maxScrollY) {
            targetScrollX = maxScrollY;
         }

         // In mode 32 the five slots (0..4) sit at fixed positions, so only cells from 5 on move
         // the horizontal scroll.
         if (modes[modeIndex] != 32) {
            targetScrollY = this.selected % this.columns * this.cellWidth - this.viewWidth / 2;
         } else if (this.selected > 4) {
            targetScrollY = this.selected % this.columns * this.cellWidth - this.viewWidth / 2;
         }

         if (targetScrollY < 0) {
            targetScrollY = 0;
         }

         if (targetScrollY > maxScrollX) {
            targetScrollY = maxScrollX;
         }
      }

      super.tick();
   }

   /**
    * Rebuilds filteredItems into a new vector with the inventory units whose group attack value is
    * 14 to 18 and whose state is 0; a vector taken earlier keeps its old contents.
    */
   private void refreshSlotsFiltered() {
      this.filteredItems = new Vector();
      int size = this.inventory.size();
      for (int index = 0; index < size; ++index) {
         GameUnit item;
         UnitStats kind;
         if (((kind = GameResources.findItemGroup((int) (item = (GameUnit) this.inventory.elementAt(index)).typeId)).attack == 14 || kind.attack == 15 || kind.attack == 16 || kind.attack == 17 || kind.attack == 18) && item.state == 0) {
            this.filteredItems.addElement(item);
         }
      }
   }

   /**
    * Makes one buy entry per button with a positive count, then one sell entry per attack frame
    * with a positive count; position runs across both lists. For example, button counts [2, 0, 1]
    * and frame counts [0, 3] give buy entries at positions 0 and 1 and a sell entry at position 2.
    */
   private Vector buildItemList() {
      Vector entries = new Vector();
      int position = 0;
      int length = GameCanvas.mainMenu.buttons.length;
      for (int index = 0; index < length; ++index) {
         int buttonIndex = index;
         if (GameCanvas.mainMenu.buttons[index].count > 0) {
            entries.addElement(new BuyCounterItem(this, "", new BuyCounterInfoAction(this), buttonIndex, position));
            ++position;
         }
      }

      int frameLength = GameCanvas.mainMenu.attackFrames.length;
      for (int index = 0; index < frameLength; ++index) {
         int frameIndex = index;
         if (GameCanvas.mainMenu.attackFrames[index].count > 0) {
            entries.addElement(new SellCounterItem(this, "", new SellCounterInfoAction(this), frameIndex, position));
            ++position;
         }
      }

      return entries;
   }

   /**
    * Groups the equipped stacks into six counts per row group and asks for confirmation with those
    * counts; if nothing is equipped, it returns at once.
    */
   protected final void sendItemChanges() {
      if (this.equipped.size() == 0) {
         return;
      }

      byte[][] counts = new byte[this.buyItems.size()][6];
      int size = this.equipped.size();
      for (int index = 0; index < size; ++index) {
         ItemStack stack = (ItemStack) this.equipped.elementAt(index);
         int groupCount = this.buyItems.size();
         for (int group = 0; group < groupCount; ++group) {
            Row slotGroup = (Row) this.buyItems.elementAt(group);
            int offset;
            // A stack goes to the first group whose startId is at most 5 below its itemId. For
            // example, with startIds 100 and 106, itemId 103 sets counts[0][3], and itemId 108
            // skips group 0 (offset 8) and sets counts[1][2].
            if ((offset = stack.itemId - slotGroup.startId) <= 5) {
               counts[group][offset] = (byte) stack.count;
               break;
            }
         }
      }

      char[] chars = "".toCharArray();
      chars[27] ^= 0x2864;
      GameCanvas.showConfirm(StringDecoder.decode(chars, 26373 << 16 | 0x71c1), new StackEditorConfirmAction(this, counts));
   }

   /**
    * Opens a two-option menu for the stack under the cursor. Rows 0 and 1 index equipped by
    * selected, and the other rows index ownedItems by column. An empty cell opens nothing, and the
    * first option's label depends on the row.
    */
   protected final void showSlotMenu() {
      boolean equippedRow = this.selected / this.columns < 2;
      ItemStack stack = null;
      if (equippedRow) {
         if (this.selected < this.equipped.size()) {
            stack = (ItemStack) this.equipped.elementAt(this.selected);
         }
      } else if (this.selected % this.columns < this.ownedItems.size()) {
         stack = (ItemStack) this.ownedItems.elementAt(this.selected % this.columns);
      }

      if (stack == null) {
         return;
      }

      // Popup anchor in grid pixels, corrected for the horizontal scroll.
      int x = this.selected % this.columns * this.cellWidth - scrollY;
      int y = this.selected / this.columns * this.cellWidth;
      short itemId = stack.itemId;
      Vector options = new Vector();
      String label;
      if (!equippedRow) {
         char[] chars = "".toCharArray();
         chars[2] ^= 0x514c;
         label = StringDecoder.decode(chars, 9336 << 16 | 0x294);
      } else {
         char[] chars = "".toCharArray();
         chars[4] ^= 0x1cda;
         label = StringDecoder.decode(chars, 17493 << 16 | 0x3426);
      }

      options.addElement(new MenuItem(label, new ConsumeItemAction(this, equippedRow, stack)));
      char[] chars = "".toCharArray();
      chars[7] ^= 0x473c;
      options.addElement(new MenuItem(StringDecoder.decode(chars, 2269 << 16 | 0x757b), new ItemInfoAtCellAction(this, itemId, x, y)));
      GameCanvas.fadeEffect.setItems(options, 2);
   }

   public final void scanItems() {
      int size = activeUnit.equipment.size();
      for (int index = 0; index < size; ++index) {
         GameUnit item = (GameUnit) activeUnit.equipment.elementAt(index);
         GameResources.findItemGroup((int) item.typeId);
      }
   }

   /**
    * Builds the info command for a stack, anchored at grid position x, y.
    */
   private MenuItem makeSlotCommand(ItemStack stack, int x, int y) {
      char[] chars = "".toCharArray();
      chars[7] ^= 0x7e60;
      return new MenuItem(StringDecoderA.decode(chars, 19062 << 16 | 0x3919), new StackInfoAtCellAction(this, stack, x, y));
   }

   /**
    * Makes one tab entry per slot, each carrying its slot index.
    */
   private Vector buildTabs() {
      Vector entries = new Vector();
      int size = this.slots.size();
      for (int index = 0; index < size; ++index) {
         int slotIndex = index;
         entries.addElement(new SlotTabItem(this, "", new SlotTabAction(this, slotIndex), slotIndex));
      }

      return entries;
   }

   /**
    * Refills ownedItems from Walker.pending when source is 0 and from Walker.history otherwise. It
    * keeps stacks whose definition category equals group, or whose subCategory equals group when
    * bySubgroup is true. An empty result shows a prompt whose action is SendQueuedAction.
    */
   private void filterUnits(boolean bySubgroup, int group, int source) {
      this.ownedItems.removeAllElements();
      Vector stacks = source == 0 ? Walker.pending : Walker.history;
      int size = stacks.size();
      for (int index = 0; index < size; ++index) {
         ItemStack stack;
         BuildingItem definition = GameResources.findItem((stack = (ItemStack) stacks.elementAt(index)).itemId);
         if (!bySubgroup) {
            if (definition.category == group) {
               this.ownedItems.addElement(stack);
            }
         } else if (definition.subCategory == group) {
            this.ownedItems.addElement(stack);
         }
      }

      if (this.ownedItems.size() == 0) {
         char[] chars = "".toCharArray();
         chars[5] ^= 0x6320;
         GameCanvas.showPrompt(CipherThread.decryptString(chars, 28968 << 16 | 0x513f), new SendQueuedAction(this));
      }
   }

   /**
    * The page command's label differs between mode 21 and the other trade mode; both use
    * ActionMenuAction.
    */
   private void setPageCommand() {
      String label;
      if (modes[modeIndex] == 21) {
         char[] chars = "".toCharArray();
         chars[0] ^= 0x1498;
         label = StringDecoderA.decode(chars, 6245 << 16 | 0x1dd0);
      } else {
         char[] chars = "".toCharArray();
         chars[3] ^= 0x238f;
         label = StringDecoderA.decode(chars, 10086 << 16 | 0x7f54);
      }

      this.firstItem = new MenuItem(label, new ActionMenuAction(this));
   }

   /**
    * Shows the popup for the focused trade cell. On row 4, inventory items come first, then owned
    * stacks. Column 1 of the other rows shows the pending inventory item, and the remaining
    * columns show a card entry.
    */
   public final void showDetails() {
      int row = this.selected / this.columns;
      int column = this.selected % this.columns;
      if (row == 4) {
         if (column < this.inventory.size()) {
            this.showItem((GameUnit) this.inventory.elementAt(column), this.fromSave, column * this.cellWidth, 4 * this.cellWidth);
            return;
         }

         // Owned stacks follow the inventory on row 4, so column - inventory size picks the stack.
         int size = this.ownedItems.size();
         for (int index = 0; index < size; ++index) {
            if (index == column - this.inventory.size()) {
               ItemStack stack = (ItemStack) this.ownedItems.elementAt(index);
               BuildingItem definition = GameResources.findItem(stack.itemId);
               char[] chars = "".toCharArray();
               chars[0] ^= 0x1023;
               String name = GameUnit.wrapLines(definition.name, CipherThread.decryptString(chars, 24561 << 16 | 0x61e6));
               StringBuffer buffer = new StringBuffer(String.valueOf(name));
               chars = "".toCharArray();
               chars[0] ^= 0x2bf1;
               this.showPopup(buffer.append(GameUnit.wrapLines(definition.description, CipherThread.decryptString(chars, 11285 << 16 | 0x716e))).toString(), column * this.cellWidth - scrollY, 4 * this.cellWidth);
            }
         }

         return;
      }

      if (column == 1) {
         this.showPopup(((GameUnit) this.inventory.elementAt(this.pendingSelection)).describe(this.fromSave), 50, 2 * this.cellWidth);
         return;
      }

      // Two cards per row, with columns 0 and 2 holding the left and right card; for example, row
      // 3, column 2 gives 6 + 1 = 7.
      int entryIndex = (row << 1) + column / 2;
      Card card = (Card) Walker.entries.elementAt(entryIndex);
      BuildingItem definition = GameResources.findItem(card.itemId);
      char[] chars = "".toCharArray();
      chars[0] ^= 0x693;
      String name = GameUnit.wrapLines(definition.name, CipherThread.decryptString(chars, 27838 << 16 | 0x50e7));
      StringBuffer buffer = new StringBuffer(String.valueOf(name));
      chars = "".toCharArray();
      chars[0] ^= 0x74a3;
      this.showPopup(buffer.append(GameUnit.wrapLines(definition.description, CipherThread.decryptString(chars, 15062 << 16 | 0x6603))).toString(), column * 50, row * this.cellWidth);
   }

   private boolean isSelectedType() {
      byte[][] selectable;
      int length = (selectable = new byte[][]{})[GameCanvas.mainMenu.player.viewMode].length;
      for (int index = 0; index < length; ++index) {
         if (this.selected == selectable[GameCanvas.mainMenu.player.viewMode][index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Offers three repeat choices whose labels end in 1, 3 and 5 (1 + 2 * index), each passing its
    * index, the target and the confirmed flag to SkillRepeatAction.
    */
   protected final void showOptions(int target, boolean confirmed) {
      Vector options = new Vector();
      for (int index = 0; index < 3; ++index) {
         int choice = index;
         char[] chars = "".toCharArray();
         chars[0] ^= 0x2b72;
         options.addElement(new MenuItem(new StringBuffer(StringDecoderA.decode(chars, 20037 << 16 | 0x7b1a)).append(1 + (index << 1)).toString(), new SkillRepeatAction(this, choice, target, confirmed)));
      }

      GameCanvas.fadeEffect.setItems(options, 2);
   }

   /**
    * With withMenu, offers two targeting options; otherwise it sends the skill use right away with
    * the player's rank and the action and passes fadeEffect an empty list.
    */
   public final void showUnitActions(Walker player, Sprite2 sprite, int action, boolean withMenu) {
      Vector options = new Vector();
      if (withMenu) {
         char[] chars = "".toCharArray();
         chars[6] ^= 0x2035;
         options.addElement(new MenuItem(StringDecoder.decode(chars, 25826 << 16 | 0x1881), new TargetSelfAction(this, player, action)));
         chars = "".toCharArray();
         chars[6] ^= 0x3f7b;
         options.addElement(new MenuItem(StringDecoder.decode(chars, 24129 << 16 | 0x2419), new TargetChosenAction(this, sprite, action)));
      } else {
         Network.getInstance().useSkill((int) player.rank, (byte) 0, (byte) action, (short) 0);
      }

      GameCanvas.fadeEffect.setItems(options, 2);
   }

   /**
    * Rebinds the commands for the focused cell in the current mode and clears the stat lines.
    * secondItem is the command tick() runs when the cell is tapped; some modes rebuild text or
    * layout here instead.
    */
   private void refreshCommands() {
      this.detailLines = null;
      switch (modes[modeIndex]) {
      case 1:
         this.secondItem = new MenuItem("", new EquipmentFireAction(this));
         return;
      case 2:
         this.secondItem = new MenuItem("", new AccessoryFireAction(this));
         return;
      case 3:
         // Scroll range for the skill text at 12 px per line, with one extra line, in a 72 px
         // area; for example, 8 lines give 108 - 72 = 36.
         if ((maxScrollY = (GameCanvas.mainMenu.player.buildInfoLines(this.selected).length + 1) * 12 - 72) < 0) {
            maxScrollY = 0;
         }

         this.secondItem = new MenuItem("", new SkillStripFireAction(this));
         return;
      case 4: {
         this.detailLines = new String[17];
         Walker player = GameCanvas.mainMenu.player;
         char[] chars = "".toCharArray();
         chars[7] ^= 0x7033;
         this.detailLines[0] = new StringBuffer(StringDecoder.decode(chars, 31908 << 16 | 0x1178)).append(player.level).toString();
         chars = "".toCharArray();
         chars[6] ^= 0x886;
         StringBuffer line = new StringBuffer(StringDecoder.decode(chars, 8849 << 16 | 0x3711)).append(player.experience);
         chars = "".toCharArray();
         chars[0] ^= 0x2491;
         this.detailLines[1] = line.append(StringDecoder.decode(chars, 31352 << 16 | 0xbdd)).append(player.getExperienceCap()).toString();
         chars = "".toCharArray();
         chars[1] ^= 0x3bae;
         line = new StringBuffer(StringDecoder.decode(chars, 24933 << 16 | 0x6448)).append(player.wins);
         chars = "".toCharArray();
         chars[0] ^= 0x7aba;
         this.detailLines[2] = line.append(StringDecoder.decode(chars, 29437 << 16 | 0x71da)).append(player.losses).toString();
         chars = "".toCharArray();
         chars[0] ^= 0x1a58;
         line = new StringBuffer(StringDecoder.decode(chars, 7159 << 16 | 0x2b4)).append(player.battleWins);
         chars = "".toCharArray();
         chars[0] ^= 0x3c17;
         this.detailLines[3] = line.append(StringDecoder.decode(chars, 10783 << 16 | 0xb9a)).append(player.battleLosses).toString();
         chars = "".toCharArray();
         chars[7] ^= 0x3dfd;
         this.detailLines[4] = new StringBuffer(StringDecoder.decode(chars, 6408 << 16 | 0x3f2b)).append(player.getRankText()).toString();
         chars = "".toCharArray();
         chars[0] ^= 0x16d8;
         this.detailLines[5] = new StringBuffer(StringDecoder.decode(chars, 246 << 16 | 0x7a7c)).append(player.attack).toString();
         chars = "".toCharArray();
         chars[11] ^= 0x34f7;
         this.detailLines[6] = new StringBuffer(StringDecoder.decode(chars, 6262 << 16 | 0x712d)).append(player.hp).toString();
         chars = "".toCharArray();
         chars[8] ^= 0x4c5e;
         this.detailLines[7] = new StringBuffer(StringDecoder.decode(chars, 28183 << 16 | 0x5ee4)).append(player.hpMax).toString();
         chars = "".toCharArray();
         chars[7] ^= 0x233b;
         this.detailLines[8] = new StringBuffer(StringDecoder.decode(chars, 9615 << 16 | 0x36ef)).append(player.honor).toString();
         chars = "".toCharArray();
         chars[4] ^= 0x4b38;
         line = new StringBuffer(StringDecoder.decode(chars, 21406 << 16 | 0x2155));
         String rate;
         // Win rate is kept in tenths: 537 prints as 53, a separator, then 7; zero or less uses a
         // fixed text.
         if (player.winRate > 0) {
            StringBuffer value = new StringBuffer(String.valueOf(player.winRate / 10));
            chars = "".toCharArray();
            chars[0] ^= 0x541b;
            rate = value.append(StringDecoder.decode(chars, 2202 << 16 | 0x4ab3)).append(player.winRate % 10).toString();
         } else {
            chars = "".toCharArray();
            chars[0] ^= 0xe1c;
            rate = StringDecoder.decode(chars, 12095 << 16 | 0x4566);
         }

         line = line.append(rate);
         chars = "".toCharArray();
         chars[0] ^= 0x5a2b;
         this.detailLines[9] = line.append(StringDecoder.decode(chars, 28954 << 16 | 0x5f74)).toString();
         chars = "".toCharArray();
         chars[6] ^= 0x35e1;
         this.detailLines[10] = new StringBuffer(StringDecoder.decode(chars, 9346 << 16 | 0x23be)).append(player.friendCount).toString();
         chars = "".toCharArray();
         chars[0] ^= 0x45a6;
         line = new StringBuffer(StringDecoder.decode(chars, 588 << 16 | 0x7616)).append(player.loginDays);
         chars = "".toCharArray();
         chars[0] ^= 0x1175;
         this.detailLines[11] = line.append(StringDecoder.decode(chars, 719 << 16 | 0x43c7)).toString();
         chars = "".toCharArray();
         chars[6] ^= 0x7b9c;
         line = new StringBuffer(StringDecoder.decode(chars, 29538 << 16 | 0xf0f)).append(player.itemCount);
         chars = "".toCharArray();
         chars[3] ^= 0x7b45;
         this.detailLines[12] = line.append(StringDecoder.decode(chars, 26526 << 16 | 0x1337)).toString();
         chars = "".toCharArray();
         chars[11] ^= 0x3124;
         line = new StringBuffer(StringDecoder.decode(chars, 19207 << 16 | 0x3b2)).append(player.questCount);
         chars = "".toCharArray();
         chars[0] ^= 0x36ff;
         this.detailLines[13] = line.append(StringDecoder.decode(chars, 23880 << 16 | 0x7cf2)).toString();
         chars = "".toCharArray();
         chars[12] ^= 0x1d0e;
         line = new StringBuffer(StringDecoder.decode(chars, 29261 << 16 | 0x25c3)).append(player.petCount);
         chars = "".toCharArray();
         chars[0] ^= 0x48e1;
         this.detailLines[14] = line.append(StringDecoder.decode(chars, 11785 << 16 | 0x587e)).toString();
         chars = "".toCharArray();
         chars[8] ^= 0x3001;
         line = new StringBuffer(StringDecoder.decode(chars, 14984 << 16 | 0x4f7c)).append(player.giftCount);
         chars = "".toCharArray();
         chars[1] ^= 0x2f69;
         this.detailLines[15] = line.append(StringDecoder.decode(chars, 2913 << 16 | 0x4aeb)).toString();
         String greeting;
         // An empty player label is replaced by a fixed greeting.
         if (player.label.equals("")) {
            chars = "".toCharArray();
            chars[4] ^= 0x2dee;
            greeting = StringDecoder.decode(chars, 29843 << 16 | 0x61f);
         } else {
            greeting = player.label;
         }

         this.detailLines[16] = greeting;
         // Seventeen lines give 18 rows, one more than the number of lines.
         this.rows = this.detailLines.length + 1;
         this.updateScrollBounds();
         return;
      }
      case 5:
         this.secondItem = new MenuItem("", new MemberFireAction(this));
         return;
      case 6:
         this.secondItem = new MenuItem("", new AbilityFireAction(this));
         return;
      case 7: {
         // Builds the price line, a limit line when the item's state is -1, and the description
         // wrapped at 130 px.
         this.subItems = new Vector();
         Vector entries = (Vector) GameData.catalog.elementAt(GameCanvas.mainMenu.player.viewMode);
         byte state = Unit.itemStates[((CatalogEntry) entries.elementAt(this.selected)).itemIndex];
         char[] chars = "".toCharArray();
         chars[0] ^= 0x1ec9;
         this.subItems.addElement(new StringBuffer(StringDecoder.decode(chars, 13943 << 16 | 0x4ca)).append(((CatalogEntry) entries.elementAt(this.selected)).price).toString());
         if (state == -1) {
            chars = "".toCharArray();
            chars[1] ^= 0x62c7;
            StringBuffer buffer = new StringBuffer(StringDecoder.decode(chars, 7042 << 16 | 0x5efe)).append(((CatalogEntry) entries.elementAt(this.selected)).limit);
            chars = "".toCharArray();
            chars[2] ^= 0x41ac;
            this.subItems.addElement(buffer.append(StringDecoder.decode(chars, 10493 << 16 | 0x5a6b)).toString());
         }

         String[] wrapped = Fonts.font.wrap(((CatalogEntry) entries.elementAt(this.selected)).description, 130);
         for (int index = 0; index < wrapped.length; ++index) {
            this.subItems.addElement(wrapped[index]);
         }

         // Rebuilding the layout here puts every catalog entry into one row of 23 px cells and
         // resets the scroll each time the focus changes.
         this.setLayout(114, 30, entries.size(), 1, 23, 20);
         // For example, 9 lines at 12 px give 108 - 72 = 36 px of scroll.
         if ((maxScrollY = this.subItems.size() * 12 - 72) < 0) {
            maxScrollY = 0;
         }

         this.secondItem = new MenuItem("", new MessageSender(this, entries));
         return;
      }
      case 8:
         return;
      case 21:
      case 25:
         this.secondItem = new MenuItem("", new CardTradeFireAction(this));
         return;
      case 22:
      case 23:
         this.secondItem = new MenuItem("", new TwinListFireAction(this));
         return;
      case 26:
         return;
      case 27:
         return;
      case 28:
         this.refreshTextPanel();
         return;
      case 29:
         return;
      case 30:
         return;
      case 31:
         this.secondItem = new MenuItem("", new UnitEquipmentFireAction(this));
         return;
      case 32:
         return;
      default: {
         // In mode 0 the focused cell is offset by the current page, so with pageStart 1,
         // totalSlots 42 and selected 3, entry 45 becomes the command; while the title bar has
         // focus, or past the end of the entries, the command is null.
         int index = this.selected + (modes[modeIndex] == 0 ? this.pageStart * this.totalSlots : 0);
         this.secondItem = null;
         if (!this.needsRefresh && index < this.items.size()) {
            this.secondItem = (MenuItem) this.items.elementAt(index);
         }

         return;
      }
      }
   }

   /**
    * Gives rows 1 and 2 of the stack editor their own widths: row 1 has one column per two
    * equipped stacks and row 2 one per owned stack, both at least 6. The column is clamped to the
    * new width, and the horizontal scroll is pulled back when it exceeds the new range; for
    * example, row 1 column 7 with 10 equipped stacks becomes 6 + 5 = 11.
    */
   private void refreshTextPanel() {
      int column = this.selected % this.columns;
      if (this.selected / this.columns == 1) {
         int width;
         if ((width = this.equipped.size() / 2) < 6) {
            width = 6;
         }

         this.columns = width;
         if (this.columns < 6) {
            this.columns = 6;
         }

         if (column >= this.columns) {
            column = this.columns - 1;
         }

         this.selected = this.columns + column;
      } else if (this.selected / this.columns == 2) {
         this.columns = this.ownedItems.size();
         if (this.columns < 6) {
            this.columns = 6;
         }

         if (column >= this.columns) {
            column = this.columns - 1;
         }

         this.selected = 2 * this.columns + column;
      }

      this.updateScrollBounds();
      if (scrollY > maxScrollX) {
         scrollY = targetScrollY = maxScrollX;
      }
   }

   /**
    * Toggles the entry menu: an open popup is closed instead. On the last row, it offers inventory
    * items and then available frames. On other rows, columns 0..2 index the equipped items and
    * columns 3..5 the stored items, three per row.
    */
   protected final void showEntryMenu() {
      if (this.menuOpen) {
         this.closeMenu();
         return;
      }

      if (this.selected / this.columns + 1 == this.rows) {
         Vector options = new Vector();
         if (this.selected % this.columns < this.inventory.size()) {
            boolean alreadyEquipped = false;
            GameUnit item = (GameUnit) this.inventory.elementAt(this.selected % this.columns);
            Vector equippedItems;
            int size = (equippedItems = GameCanvas.mainMenu.player.equippedItems).size();
            for (int index = 0; index < size; ++index) {
               // The equip option is hidden when an equipped unit has the same level value as the
               // item.
               if (equippedItems.elementAt(index) instanceof GameUnit && ((GameUnit) equippedItems.elementAt(index)).level == item.level) {
                  alreadyEquipped = true;
                  break;
               }
            }

            if (!alreadyEquipped) {
               char[] chars = "".toCharArray();
               chars[2] ^= 0x7a67;
               options.addElement(new MenuItem(StringDecoder.decode(chars, 16476 << 16 | 0x7c90), new SlotAction2(this, item)));
            }

            char[] chars = "".toCharArray();
            chars[7] ^= 0x15c9;
            options.addElement(new MenuItem(StringDecoder.decode(chars, 2050 << 16 | 0x1046), new StorageBagAction(this, item)));
         } else {
            // Counts only frames with stock left that are unlocked; for example, with frames [used
            // up, available, available], target 1 picks frame index 2.
            int target = this.selected % this.columns - this.inventory.size();
            int position = 0;
            int length = Walker.frames.length;
            for (int index = 0; index < length; ++index) {
               int frameIndex = index;
               if (Walker.frames[index].amount - Walker.frames[index].used > 0 && Walker.frames[index].unlocked) {
                  int framePosition = position;
                  if (position == target) {
                     char[] chars = "".toCharArray();
                     chars[5] ^= 0x19f1;
                     options.addElement(new MenuItem(StringDecoder.decode(chars, 17313 << 16 | 0x49e7), new FrameEquipAction(this, frameIndex)));
                     chars = "".toCharArray();
                     chars[2] ^= 0x553;
                     options.addElement(new MenuItem(StringDecoder.decode(chars, 23349 << 16 | 0x5cad), new FrameInfoAction(this, frameIndex, framePosition)));
                     break;
                  }

                  ++position;
               }
            }
         }

         GameCanvas.fadeEffect.setItems(options, 3);
         return;
      }

      Vector options = new Vector();
      Object entry = null;
      int column;
      if ((column = this.selected % this.columns) <= 2) {
         int index = this.selected / this.columns * 3 + column;
         Vector equippedItems = GameCanvas.mainMenu.player.equippedItems;
         if (index < equippedItems.size()) {
            Object element = entry = equippedItems.elementAt(index);
            char[] chars = "".toCharArray();
            chars[0] ^= 0x3412;
            options.addElement(new MenuItem(StringDecoder.decode(chars, 23041 << 16 | 0x174c), new StorageEntryRemoveAction(this, equippedItems, index, element)));
         }
      } else {
         int index;
         // For example, row 2, column 4 gives stored index 6 + 1 = 7.
         if ((index = this.selected / this.columns * 3 + (column - 3)) < GameCanvas.mainMenu.player.storedItems.size()) {
            entry = GameCanvas.mainMenu.player.storedItems.elementAt(index);
         }
      }

      if (entry != null) {
         int x = column * 18;
         int y = this.selected / this.columns * 18;
         char[] chars = "".toCharArray();
         chars[7] ^= 0x57af;
         options.addElement(new MenuItem(StringDecoder.decode(chars, 15632 << 16 | 0x61c7), new StorageEntryAction(this, entry, x, y)));
      }

      GameCanvas.fadeEffect.setItems(options, 3);
   }

   protected final void onExtraCommand() {
   }

   /**
    * Does nothing without members; the owner (userId equal to ownerId) gets two choices, and other
    * players get one.
    */
   protected final void showOwnerMenu() {
      if (Unit.members.size() > 0) {
         Walker player = GameCanvas.mainMenu.player;
         Vector options = new Vector();
         if (player.userId == player.ownerId) {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x3348;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 21950 << 16 | 0x4c64), new MemberFirstChoiceAction(this)));
            chars = "".toCharArray();
            chars[1] ^= 0x489a;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 3224 << 16 | 0x69c0), new MemberSecondChoiceAction(this)));
         } else {
            char[] chars = "".toCharArray();
            chars[5] ^= 0x8aa;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 19208 << 16 | 0x7864), new MemberOnlyChoiceAction(this)));
         }

         GameCanvas.fadeEffect.setItems(options, 2);
      }
   }

   /**
    * Moves through the slot layout of modes 26 (slotLayout false) and 32 (true). Slots 0 and 1 sit
    * at the top, 2 in the middle, and 3 and 4 at the bottom. Up from the bottom list returns to
    * the one-row slot layout with focus on cell 6. Down from slot 3 or 4 enters the bottom list in
    * mode 26 and the equipped row in mode 32, and down from that row enters the bottom list.
    */
   private void moveCursor(int direction, boolean slotLayout) {
      if (direction == -1) {
         if (this.rows != 1) {
            this.rows = 1;
            this.selected = 6;
            this.columns = 5;
            targetScrollX = 0;
            targetScrollY = 0;
            scrollX = 0;
            scrollY = 0;
            return;
         }

         if (this.selected == 2) {
            this.selected = 0;
            return;
         }

         if (this.selected == 3) {
            this.selected = 2;
            return;
         }

         if (this.selected == 4) {
            this.selected = 1;
            return;
         }

         if (this.selected >= 6 && this.selected < 12) {
            this.selected = 4;
         }
      } else {
         if (this.selected == 3 || this.selected == 4) {
            if (!slotLayout) {
               this.columns = this.ownedItems.size();
               if (this.columns < 6) {
                  this.columns = 6;
               }

               this.rows = 5;
               this.selected = (this.rows - 1) * this.columns;
               // For example, 10 owned stacks give 200 - 118 = 82 px of sideways scroll.
               if ((maxScrollX = this.columns * 20 - (this.viewWidth - 8)) < 0) {
                  maxScrollX = 0;
               }

               targetScrollX = 0;
               targetScrollY = 0;
               scrollX = 0;
               scrollY = 0;
               return;
            }

            this.selected = 6;
            this.columns = 6;
            targetScrollX = 0;
            targetScrollY = 0;
            scrollX = 0;
            scrollY = 0;
            return;
         }

         if (this.selected == 2) {
            this.selected = 3;
            return;
         }

         if (this.selected == 0) {
            this.selected = 2;
            return;
         }

         if (this.selected == 1) {
            this.selected = 4;
            return;
         }

         if (this.selected >= 6 && this.selected < 12) {
            this.showItemDetails2(-1);
         }
      }
   }

   /**
    * Resizes the twin-list grid of modes 22 and 23. Columns 0..2 show the inventory plus pending
    * stacks, and columns 3..5 show the member items (mode 22) or the slots (mode 23). There are
    * three per row, with the longer list setting the row count (at least 5). It returns true when
    * the move crosses to the other list.
    */
   private boolean shiftPage(int direction) {
      int previousScroll = scrollX;
      int size;
      if (modes[modeIndex] == 22) {
         size = Unit.memberItems.size();
      } else {
         size = this.slots.size();
      }

      if (this.inventory.size() + Walker.pending.size() < size) {
         this.rows = size / 3 + 1;
      } else {
         this.rows = (this.inventory.size() + Walker.pending.size()) / 3 + 1;
      }

      if (this.rows < 5) {
         this.rows = 5;
      }

      // crossing between the two side-by-side lists swaps in the other list's scroll position
      if (this.selected % this.columns == 2 && direction == 1 || this.selected % this.columns == 3 && direction == -1) {
         if (direction == -1) {
            maxScrollY = ((this.inventory.size() + Walker.pending.size()) / 3 + 1) * this.cellWidth - this.viewHeight;
         } else {
            maxScrollY = (size / 3 + 1) * this.cellWidth - this.viewHeight;
         }

         if (maxScrollY < 0) {
            maxScrollY = 0;
         }

         // Keeps the focused row's place on screen; for example, on row 7 with scroll 72 (four
         // rows of 18 px) and a saved scroll of 0, the focus becomes row 3 of the other list, and
         // tick() then steps the column.
         int rowOffset = this.selected / this.columns - scrollX / this.cellWidth;
         scrollX = targetScrollX = this.lastScroll;
         this.selected = (scrollX / this.cellWidth + rowOffset) * this.columns + this.selected % this.columns;
         this.lastScroll = previousScroll;
         return true;
      }

      // Without a crossing, the vertical range follows the combined row count.
      if ((maxScrollY = this.rows * this.cellWidth - this.viewHeight) < 0) {
         maxScrollY = 0;
      }

      return false;
   }

   /**
    * Reshapes mode 8 before a vertical move. Entering the last row makes it as wide as the
    * inventory plus the available frames (at least 6, at 18 px per column); any other row uses 6
    * columns and no sideways scroll. The kept column is the one on screen (the column minus
    * scrollY / 18), and the scroll resets to 0.
    */
   private void pageCursor(int direction) {
      int column;
      if ((column = this.selected % this.columns - scrollY / 18) < 0) {
         column = 0;
      }

      int row = this.selected / this.columns;
      if (this.selected / this.columns + 2 == this.rows && direction == 1) {
         int available = 0;
         for (int index = 0; index < Walker.frames.length; ++index) {
            if (Walker.frames[index].amount - Walker.frames[index].used > 0 && Walker.frames[index].unlocked) {
               ++available;
            }
         }

         this.columns = this.inventory.size() + available;
         if (this.columns < 6) {
            this.columns = 6;
         }

         maxScrollX = this.columns * 18 - this.viewWidth;
      } else {
         this.columns = 6;
         maxScrollX = 0;
      }

      if (column >= this.columns) {
         column = this.columns - 1;
      }

      this.selected = row * this.columns + column;
      targetScrollX = 0;
      targetScrollY = 0;
      scrollX = 0;
      scrollY = 0;
   }

   /**
    * Reshapes the trade grid before a vertical move. Entering row 4 makes it one column per
    * inventory item and owned stack, at least 6; for example, 4 items and 5 stacks give 9 columns
    * and 180 - 126 + 6 = 60 px of sideways scroll. Other rows use 3 columns. The column is kept
    * relative to the scroll at 20 px per column.
    */
   private void pageColumn(int direction) {
      int column;
      if ((column = this.selected % this.columns - scrollY / 20) < 0) {
         column = 0;
      }

      int row;
      if ((row = this.selected / this.columns) + 2 == 5 && direction == 1) {
         this.columns = this.inventory.size() + this.ownedItems.size();
         if (this.columns < 6) {
            this.columns = 6;
         }

         if ((maxScrollX = this.columns * 20 - this.viewWidth + 6) < 0) {
            maxScrollX = 0;
         }
      } else {
         this.columns = 3;
         maxScrollX = 0;
      }

      if (column >= this.columns) {
         column = this.columns - 1;
      }

      this.selected = row * this.columns + column;
      targetScrollX = 0;
      targetScrollY = 0;
      scrollX = 0;
      scrollY = 0;
   }

   /**
    * Updates the main menu, then advances the scroll easing, title slide, popup scroll and unit
    * animation by one step, and keeps mode 0's paging values up to date.
    */
   public final void onHide() {
      GameCanvas.mainMenu.update();
      // eases the scroll positions toward their targets
      if (scrollX != targetScrollX) {
         // Each call moves about a quarter of the remaining distance and keeps the remainder in
         // sixteenths: from 0 toward 100 the steps give 25, then 43 with remainder 12, then 58.
         scrollVelX = targetScrollX - scrollX << 2;
         scrollDeltaX += scrollVelX;
         scrollX += scrollDeltaX >> 4;
         scrollDeltaX &= 15;
      }

      if (scrollY != targetScrollY) {
         scrollVelY = targetScrollY - scrollY << 2;
         scrollDeltaY += scrollVelY;
         scrollY += scrollDeltaY >> 4;
         scrollDeltaY &= 15;
      }

      // Once the scroll has come close, an overshoot past 0 or maxScrollY left by a drag is pulled
      // back by moving the target.
      if (Math.abs(targetScrollX - scrollX) < 15 && scrollX < 0) {
         targetScrollX = 0;
      }

      if (Math.abs(targetScrollX - scrollX) < 10 && scrollX > maxScrollY) {
         targetScrollX = maxScrollY;
      }

      // Halves the slide each call: 100, 50, 25, 13, 7, 4, 2, 1, and then 0.
      if (0 != marqueeOffset && MathUtil.abs(marqueeOffset += (0 - marqueeOffset) / 2) <= 1) {
         marqueeOffset = 0;
      }

      if (panelScroll != targetPanelScroll) {
         panelScrollDelta = targetPanelScroll - panelScroll << 2;
         panelScrollVel += panelScrollDelta;
         panelScroll += panelScrollVel >> 4;
         panelScrollVel &= 15;
      }

      // In mode 31, advances the unit's frame every frameDelay canvas frames and wraps at the end
      // of the chosen sequence.
      if (modes[modeIndex] == 31 && activeUnit != null && activeUnit.sprite != null && GameCanvas.frameCounter % activeUnit.frameDelay == 0) {
         ++this.frameIndex;
         if (this.frameIndex > this.frameSeq[activeUnit.layer == 3 ? 0 : 1].length - 1) {
            this.frameIndex = 0;
         }
      }

      // Closes the text popup whenever fadeEffect reports its option list ready.
      if (GameCanvas.fadeEffect.listReady) {
         this.closeMenu();
      }

      // Paging values are refreshed only in mode 0 with entries; other modes keep the last values.
      if (modes[modeIndex] == 0 && this.items != null && this.items.size() > 0) {
         this.pageStart = GameCanvas.mainMenu.player.pageNumber - 1;
         if (this.pageStart <= 0) {
            this.pageStart = 0;
         }

         this.pageTail = this.items.size() % this.totalSlots;
         this.pageCount = this.items.size();
      }
   }

   /**
    * Draws the main menu underneath, then the panel at the origin: stat panel, optional currency
    * header, tab arrows, title bar, grid frames, focus highlight, entries and, when open, the
    * popup. The translations made here add up, so each later step draws relative to the grid.
    */
   public final void paint(Graphics graphics) {
      GameCanvas.mainMenu.paint(graphics);
      graphics.translate(this.originX, this.originY);
      GameResources.drawStatPanel(graphics, -10, -10);
      // The header line sits at y 139, or 126 on screens shorter than 196 px; tickets are drawn
      // only when the count is above -1, and their position depends on the screen height.
      if (this.hasHeader) {
         int y = 139;
         if (GameCanvas.screenHeight < 196) {
            y = 126;
         }

         StringBuffer buffer = new StringBuffer(String.valueOf(GameCanvas.mainMenu.player.gold));
         char[] chars = "".toCharArray();
         chars[0] ^= 0x37d3;
         Fonts.fonts[0].drawString(graphics, buffer.append(StringDecoderA.decode(chars, 3784 << 16 | 0x4012)).toString(), 122, y, 1);
         buffer = new StringBuffer(String.valueOf(GameCanvas.mainMenu.player.coins));
         chars = "".toCharArray();
         chars[0] ^= 0xf38;
         Fonts.fonts[1].drawString(graphics, buffer.append(StringDecoderA.decode(chars, 17199 << 16 | 0x1447)).toString(), 5, y, 0);
         if (GameCanvas.mainMenu.player.tickets > -1) {
            if (GameCanvas.screenHeight > 190) {
               buffer = new StringBuffer(String.valueOf(GameCanvas.mainMenu.player.tickets));
               chars = "".toCharArray();
               chars[0] ^= 0x1e81;
               Fonts.fonts[1].drawString(graphics, buffer.append(StringDecoderA.decode(chars, 23595 << 16 | 0x4f87)).toString(), 63, 130, 2);
            } else {
               buffer = new StringBuffer(String.valueOf(GameCanvas.mainMenu.player.tickets));
               chars = "".toCharArray();
               chars[0] ^= 0x211d;
               Fonts.fonts[1].drawString(graphics, buffer.append(StringDecoderA.decode(chars, 23999 << 16 | 0x495c)).toString(), 5, 28, 0);
            }
         }
      }

      // The two arrow images are shifted by the nudge counters after a tab switch, and each paint
      // takes one step off.
      graphics.drawImage(GameResources.dividerImage, 6 - animY, 18, 3);
      graphics.drawRegion(GameResources.dividerImage, 0, 0, 11, 7, 2, 122 + animX, 19, 3);
      if (animY > 0) {
         --animY;
      }

      if (animX > 0) {
         --animX;
      }

      graphics.setColor(7961465);
      graphics.fillRect(21, 11, 88, 16);
      graphics.fillRect(20, 12, 90, 14);
      // The title box uses the highlight colour while the title bar has focus.
      graphics.setColor(this.needsRefresh ? 30611 : 2368548);
      graphics.fillRect(21, 12, 88, 14);
      graphics.setClip(21, 11, 88, 16);
      graphics.translate(-marqueeOffset, 0);
      int titleWidth;
      // A title wider than 88 px drifts one pixel per paint and reverses when it passes half the
      // excess plus 5; for example, a 120 px title swings to about 22 px either side.
      if ((titleWidth = Fonts.fonts[0].stringWidth(this.title)) > 88) {
         this.marqueeX -= this.marqueeDir;
         if (MathUtil.abs(this.marqueeX) > (titleWidth - 88) / 2 + 5) {
            this.marqueeDir = -this.marqueeDir;
         }
      }

      Fonts.fonts[0].drawString(graphics, this.title, 66 + this.marqueeX, 12, 2);
      // While sliding, the old title is drawn 100 px to the side given by marqueeStep.
      if (marqueeOffset != 0) {
         Fonts.fonts[0].drawString(graphics, this.subtitle, 66 + 100 * marqueeStep, 12, 2);
      }

      graphics.translate(marqueeOffset, 0);
      graphics.translate(this.offsetX, this.offsetY);
      graphics.setClip(-100, -100, 300, 300);
      // The clip always covers five rows of cells, whatever the view height.
      graphics.setClip(0, 0, this.columns * this.cellWidth + 1, 5 * this.cellHeight + 1);
      // Vertical scroll is applied as a translation, so cells and entries are drawn at unscrolled
      // grid coordinates.
      graphics.translate(0, -scrollX);
      int firstRow;
      if ((firstRow = scrollX / this.cellHeight) < 0) {
         firstRow = 0;
      }

      int lastRow = firstRow + this.viewWidth / this.cellHeight;
      if (modes[modeIndex] == 0 && lastRow > this.totalSlots) {
         lastRow = this.totalSlots;
      }

      for (int row = firstRow; row < lastRow; ++row) {
         for (int column = 0; column < this.columns; ++column) {
            int x = column * this.cellWidth;
            int y = row * this.cellHeight;
            graphics.setColor(6513507);
            graphics.drawRect(x, y, this.cellWidth, this.cellHeight);
            graphics.setColor(8684162);
            graphics.drawRect(x + 1, y + 1, this.cellWidth - 2, this.cellHeight - 2);
         }
      }

      // The focus highlight is hidden while the title bar has focus.
      if (!this.needsRefresh) {
         graphics.setColor(10595790);
         graphics.fillRect(this.selected % this.columns * this.cellWidth + 1, this.selected / this.columns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
      }

      this.drawItems(graphics);
      if (this.menuOpen) {
         GameCanvas.resetClip(graphics);
         this.drawItemList(graphics);
      }

      super.paint(graphics);
   }

   /**
    * Returns the number of empty slots minus one, so -1 means every slot is filled; for example, 2
    * empty slots give 1.
    */
   private int countEmptySlots() {
      int empty = -1;
      for (int index = 0; index < this.slotItems.length; ++index) {
         if (this.slotItems[index] == null) {
            ++empty;
         }
      }

      return empty;
   }

   /**
    * Switches mode 32 to the five-row bottom list with one column per filtered unit and owned
    * stack, at least 6. With direction -1, it focuses the list's first cell and resets the scroll.
    * Otherwise it takes 5 off the focus, clamps it into the bottom row and scrolls that cell into
    * the middle at once.
    */
   public final void showItemDetails2(int direction) {
      this.columns = this.filteredItems.size() + this.ownedItems.size();
      if (this.columns < 6) {
         this.columns = 6;
      }

      this.rows = 5;
      if (direction == -1) {
         this.selected = (this.rows - 1) * this.columns;
      } else {
         // For example, with 8 columns, focus 37 becomes 32, which lies within the bottom row
         // 32..39.
         this.selected -= this.rows;
         if (this.selected > this.rows * this.columns - 1) {
            this.selected = this.rows * this.columns - 1;
         }

         if (this.selected < (this.rows - 1) * this.columns) {
            this.selected = (this.rows - 1) * this.columns;
         }

         if ((targetScrollY = this.selected % this.columns * this.cellWidth - this.viewWidth / 2) < 0) {
            targetScrollY = 0;
         }

         if (targetScrollY > maxScrollX) {
            targetScrollY = maxScrollX;
         }

         scrollY = targetScrollY;
      }

      if ((maxScrollX = this.columns * 20 - (this.viewWidth - 8)) < 0) {
         maxScrollX = 0;
      }

      if (direction == -1) {
         targetScrollX = 0;
         targetScrollY = 0;
         scrollX = 0;
         scrollY = 0;
      }
   }

   /**
    * Shows the filtered unit of the focused column, anchored at 20 px per column and 86 px down.
    */
   public final void showItemDetailsAt() {
      this.showItem((GameUnit) this.filteredItems.elementAt(this.selected % this.columns), false, this.selected % this.columns * 20 + 4, 86);
   }

   /**
    * Builds the mode 32 options for the focused cell; nothing happens while a popup is open. In
    * the bottom list, units come first (slot filling is offered only when a slot is empty) and
    * owned stacks follow them. The equipped row offers unequip, and a filled slot offers clearing.
    */
   private void showContextMenu() {
      if (this.menuOpen) {
         return;
      }

      Vector options = new Vector();
      if (this.rows != 1) {
         if (this.selected % this.columns >= 0 && this.selected % this.columns < this.filteredItems.size()) {
            GameUnit item = (GameUnit) this.filteredItems.elementAt(this.selected % this.columns);
            if (this.countEmptySlots() > -1) {
               char[] chars = "".toCharArray();
               chars[4] ^= 0x3f76;
               options.addElement(new MenuItem(StringDecoder.decode(chars, 2859 << 16 | 0xa13), new SlotFiller(this, item)));
            }

            char[] chars = "".toCharArray();
            chars[2] ^= 0x62f8;
            options.addElement(new MenuItem(StringDecoder.decode(chars, 417 << 16 | 0x66e9), new FreeItemDetailsAction(this)));
         } else if ((this.selected - this.filteredItems.size()) % this.columns >= 0 && (this.selected - this.filteredItems.size()) % this.columns < this.ownedItems.size()) {
            ItemStack stack = (ItemStack) this.ownedItems.elementAt((this.selected - this.filteredItems.size()) % this.columns);
            char[] chars = "".toCharArray();
            chars[0] ^= 0x624d;
            options.addElement(new MenuItem(StringDecoder.decode(chars, 1302 << 16 | 0x31ae), new SlotStackAction(this, stack)));
            options.addElement(this.makeSlotCommand(stack, this.selected % this.columns * 20 + 4, 86));
         }
      } else if (this.selected > 5) {
         ItemStack stack;
         if (this.selected % 6 >= 0 && this.selected % 6 < this.equipped.size() && (stack = (ItemStack) this.equipped.elementAt(this.selected % 6)) != null) {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x17e3;
            options.addElement(new MenuItem(StringDecoder.decode(chars, 17336 << 16 | 0x3a7f), new StackUnequipAction(this, stack)));
         }
      } else {
         GameUnit item;
         if (this.selected >= 0 && this.selected < this.slotItems.length && (item = this.slotItems[this.selected]) != null) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x6c2f;
            options.addElement(new MenuItem(StringDecoder.decode(chars, 19584 << 16 | 0x26ae), new SlotClearAction(this, item)));
         }
      }

      GameCanvas.fadeEffect.setItems(options, 2);
   }

   /**
    * Counts filled slots when slotsOnly is true; otherwise it sums the counts of the equipped
    * stacks, so counts 2 and 3 give 5.
    */
   final int countEquipped(boolean slotsOnly) {
      int total = 0;
      if (slotsOnly) {
         for (int index = 0; index < this.slotItems.length; ++index) {
            if (this.slotItems[index] != null) {
               ++total;
            }
         }

         return total;
      }

      int size = this.equipped.size();
      for (int index = 0; index < size; ++index) {
         total += ((ItemStack) this.equipped.elementAt(index)).count;
      }

      return total;
   }

   /**
    * Returns the text of the ability slot numbered 0 to 2, with capital Â and Ô changed to â and
    * ô. A missing slot, any other number, or an exception while reading slots 1 and 2 returns the
    * empty string.
    */
   private static String loadText(int slot) {
      String text = "";
      if (slot == 0 && GameData.abilitySlot1 != null) {
         text = GameData.abilitySlot1.getText().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
      }

      if (GameData.abilitySlot2 != null && slot == 1) {
         try {
            text = GameData.abilitySlot2.getText().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
         } catch (Exception e) {
         }
      }

      if (GameData.abilitySlot3 != null && slot == 2) {
         try {
            text = GameData.abilitySlot3.getText().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return text;
   }

   /**
    * Draws the popup box and its lines. The height grows with the reveal counter, and the content
    * is shifted up by the popup scroll. After the first line a row of gem sockets may follow; each
    * non-empty line then takes 15 px, and empty lines take no space.
    */
   private void drawItemList(Graphics graphics) {
      graphics.setColor(25695);
      graphics.fillRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.textScroll * 15);
      graphics.setColor(16774720);
      graphics.drawRect(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1 + this.textScroll * 15);
      int y = 0;
      graphics.setClip(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.textScroll * 15 - 2);
      graphics.translate(0, -panelScroll);
      for (int line = 0; line < this.lines.length + this.textScroll; ++line) {
         // Sockets are 20 px apart, with a frame drawn only where the id is not -1; the row takes
         // 18 px.
         if (line == 1 && this.spriteIds != null && this.spriteIds.length > 0) {
            for (int gem = 0; gem < this.spriteIds.length; ++gem) {
               graphics.drawImage(GameResources.cornerImage, this.boxX + 12 + gem * 20, this.boxY + 12 + y, 3);
               if (this.spriteIds[gem] != -1) {
                  GameResources.drawFrame(graphics, this.spriteIds[gem], this.boxX + 12 + gem * 20, this.boxY + 12 + y);
               }
            }

            y += 18;
         }

         if (!this.lines[line].equals("")) {
            // a leading digit selects the font for the line
            byte font = (byte) (this.lines[line].charAt(0) - 48);
            int start = 1;
            char first = this.lines[line].charAt(0);
            if (!(first >= '0' && first <= '9')) {
               font = 0;
               start = 0;
            }

            // Digits 6 to 9 fall back to font 0, and the digit itself is not drawn.
            Fonts.fonts[font >= 6 ? (byte) 0 : font].drawString(graphics, this.lines[line].substring(start), this.boxX + 4, this.boxY + 4 + y, 0);
            y += 15;
         }
      }

      // One more line and 15 px are revealed on each draw until the counter reaches 0.
      if (this.textScroll < 0) {
         ++this.textScroll;
      }
   }

   /**
    * Draws the entries of the visible rows at their cell centres. In mode 0 the cell index is
    * offset by the page, and the last page stops after pageTail cells.
    */
   private void drawItems(Graphics graphics) {
      try {
         int first;
         if ((first = scrollX / this.cellHeight * this.columns) < 0) {
            first = 0;
         }

         int last;
         if ((last = first + this.columns * this.rows) > this.totalSlots) {
            last = this.totalSlots;
         }

         // For example, with 42 slots per page, 50 entries and pageStart 1, 84 exceeds 50, so
         // cells 0 to 7 draw entries 42 to 49.
         if (this.pageStart * this.totalSlots + this.totalSlots > this.pageCount) {
            last = this.pageTail;
         }

         for (int cell = first; cell < last; ++cell) {
            int index;
            MenuItem entry;
            if ((index = cell + this.pageStart * this.totalSlots) < this.items.size() && (entry = (MenuItem) this.items.elementAt(index)) != null) {
               entry.draw(graphics, cell % this.columns * this.cellWidth + this.cellWidth / 2, cell / this.columns * this.cellHeight + this.cellHeight / 2);
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * Hides the popup and drops its gem icons.
    */
   public final void closeMenu() {
      this.menuOpen = false;
      this.spriteIds = null;
   }

   /**
    * Toggles the text popup: the first call lays it out, and a call while it is open closes it and
    * resets the reveal. The box is 125 px wide, centred 9 px right of the cell's left edge, and
    * starts 18 px below the cell. Text is wrapped at 115 px and 15 px per line, plus 8 px, plus 16
    * px when gems are set. The box is shifted by the scroll and kept on screen.
    */
   private void showPopup(String text, int x, int y) {
      if (!this.menuOpen) {
         this.menuOpen = true;
         String normalized = text.replace('\u00c2', '\u00e2');
         this.boxWidth = 125;
         this.boxX = x + this.originX + this.offsetX - this.boxWidth / 2 + 9;
         this.boxY = y + this.originY + this.offsetY + 18;
         this.lines = Fonts.font.wrap(normalized, this.boxWidth - 10);
         // spriteIds must already be set, since the gem row is counted here.
         this.boxHeight = this.lines.length * 15 + 8 + (this.spriteIds != null ? 16 : 0);
         this.boxX -= scrollY;
         if (1 + this.boxX + this.boxWidth > GameCanvas.screenWidth) {
            this.boxX = GameCanvas.screenWidth - this.boxWidth - 1;
         } else if (1 + this.boxX < 0) {
            this.boxX = -1;
         }

         this.boxY -= scrollX;
         if (this.textScroll == 0) {
            // Only a fully revealed popup restarts the reveal; a reveal still under way keeps its
            // counter.
            this.textScroll = -(this.lines.length - 1);
         }

         targetPanelScroll = 0;
         panelScroll = 0;
         maxPanelScroll = 0;
         // A taller box is capped at 100 px, and the excess becomes popup scroll; for example, 8
         // lines give 128 px, so the box is 100 px with 28 px to scroll.
         if (this.boxHeight > 100) {
            if ((maxPanelScroll = this.boxHeight - 100) < 0) {
               maxPanelScroll = 0;
            }

            this.boxHeight = 100;
         }

         // Keeps the box bottom at least 20 px above the screen's lower edge.
         if (this.boxY + this.boxHeight > GameCanvas.screenHeight - 20) {
            this.boxY = GameCanvas.screenHeight - 20 - this.boxHeight;
         }

         return;
      }

      this.textScroll = 0;
      this.closeMenu();
   }

   /**
    * Makes one bag cell per inventory item, carrying the item and its position.
    */
   private Vector buildEntries() {
      Vector entries = new Vector();
      int position = 0;
      int size = this.inventory.size();
      for (int index = 0; index < size; ++index) {
         int entryPosition = position;
         GameUnit item = (GameUnit) this.inventory.elementAt(index);
         entries.addElement(new BagCellIcon(this, "", new BagCellAction(this, item, entryPosition), item));
         ++position;
      }

      return entries;
   }

   /**
    * Shows an item's name and description; when fromSave is true, it adds a price line of a fifth
    * of the definition price, so 250 gives 50.
    */
   protected final void showItemInfo(short itemId, int x, int y) {
      BuildingItem definition = GameResources.findItem(itemId);
      char[] chars = "".toCharArray();
      chars[0] ^= 0x2017;
      String name = GameUnit.wrapLines(definition.name, CipherThread.decryptString(chars, 12003 << 16 | 0x3199));
      StringBuffer buffer = new StringBuffer(String.valueOf(name));
      chars = "".toCharArray();
      chars[0] ^= 0x2453;
      String text = buffer.append(GameUnit.wrapLines(definition.description, CipherThread.decryptString(chars, 31059 << 16 | 0x23af))).toString();
      if (this.fromSave) {
         StringBuffer withPrice = new StringBuffer(String.valueOf(text));
         chars = "".toCharArray();
         chars[1] ^= 0x34dd;
         String price = new StringBuffer(CipherThread.decryptString(chars, 25467 << 16 | 0x127)).append(definition.price / 5).toString();
         chars = "".toCharArray();
         chars[0] ^= 0x3f9a;
         text = withPrice.append(GameUnit.wrapLines(price, CipherThread.decryptString(chars, 15605 << 16 | 0x551f))).toString();
      }

      this.showPopup(text, x, y);
   }

   /**
    * Shows a card's name and description; when fromSave is true, it adds a line with the card's
    * amount.
    */
   protected final void showCardInfo(Card card, int x, int y) {
      BuildingItem definition = GameResources.findItem(card.itemId);
      char[] chars = "".toCharArray();
      chars[0] ^= 0x1b34;
      String name = GameUnit.wrapLines(definition.name, StringDecoderA.decode(chars, 3390 << 16 | 0x5b8f));
      StringBuffer buffer = new StringBuffer(String.valueOf(name));
      chars = "".toCharArray();
      chars[0] ^= 0x377a;
      String text = buffer.append(GameUnit.wrapLines(definition.description, StringDecoderA.decode(chars, 13082 << 16 | 0x6b45))).toString();
      if (this.fromSave) {
         StringBuffer withAmount = new StringBuffer(String.valueOf(text));
         chars = "".toCharArray();
         chars[9] ^= 0x436f;
         String amount = new StringBuffer(StringDecoderA.decode(chars, 13671 << 16 | 0x6660)).append(card.amount).toString();
         chars = "".toCharArray();
         chars[0] ^= 0x79a;
         text = withAmount.append(GameUnit.wrapLines(amount, StringDecoderA.decode(chars, 841 << 16 | 0x7003))).toString();
      }

      this.showPopup(text, x, y);
   }

   /**
    * Fills the socket icons and shows the item's popup. There are quality sockets, all empty at
    * first; the first sub-item of type 3 fills maxLevel of them with the gem icon at its id minus
    * 10. The first time an item is viewed, it is marked and the server is told, using activeUnit's
    * rank or else the player's.
    */
   private void showItem(GameUnit item, boolean saved, int x, int y) {
      this.spriteIds = null;
      if (item.quality > 0) {
         this.spriteIds = new byte[item.quality];
         for (int index = 0; index < item.quality; ++index) {
            this.spriteIds[index] = -1;
         }

         byte filled = 0;
         for (int index = 0; index < item.items.size(); ++index) {
            ItemInfo2 info;
            if ((info = (ItemInfo2) item.items.elementAt(index)).getType(false) == 3) {
               for (int gem = 0; gem < item.maxLevel; ++gem) {
                  this.spriteIds[filled++] = GameResources.gemIcons[info.getId() - 10];
               }

               break;
            }
         }
      }

      this.showPopup(item.describe(saved), x, y);
      if (!item.viewed) {
         item.viewed = true;
         Network.getInstance().markItemSeen(item.level, (int) (activeUnit == null ? GameCanvas.mainMenu.player.rank : activeUnit.rank));
      }
   }

   /**
    * Rebuilds the grid entries from units whose group attack value equals category, or from every
    * unit when category is -1; positions count only the units kept.
    */
   private void setFilteredItems(Vector source, int category) {
      this.items.removeAllElements();
      int position = 0;
      int size = source.size();
      for (int index = 0; index < size; ++index) {
         GameUnit item;
         UnitStats kind;
         if ((kind = GameResources.findItemGroup((int) (item = (GameUnit) source.elementAt(index)).typeId)).attack == category || category == -1) {
            int entryPosition = position;
            ++position;
            this.items.addElement(new CategoryCellIcon(this, "", new ItemCellAction(this, item, entryPosition), item));
         }
      }
   }

   /**
    * The selection command carries the category, with -1 meaning any.
    */
   private void showConfirm(int category) {
      char[] chars = "".toCharArray();
      chars[2] ^= 0x7c30;
      this.firstItem = new MenuItem(CipherThread.decryptString(chars, 21669 << 16 | 0x4a23), new SelectItemAction(this, category));
   }

   /**
    * Rebuilds the entries from the visible definitions; entryIndex is the index in source, so
    * hidden ones still count.
    */
   private void setEntries(Vector source) {
      this.items.removeAllElements();
      int size = source.size();
      for (int index = 0; index < size; ++index) {
         BuildingItem definition = (BuildingItem) source.elementAt(index);
         int entryIndex = index;
         if (definition.visible) {
            this.items.addElement(new ShopCellIcon(this, "", new ItemInfoAction(this, definition, entryIndex), definition));
         }
      }
   }

   /**
    * Makes one entry per effects2 unit, with no filtering.
    */
   private void buildItemEntries() {
      this.items.removeAllElements();
      int size = GameCanvas.mainMenu.effects2.size();
      for (int index = 0; index < size; ++index) {
         GameUnit item = (GameUnit) GameCanvas.mainMenu.effects2.elementAt(index);
         this.items.addElement(new ItemCellIcon(this, "", new SelectedCellAction(this, item), item));
      }
   }

   /**
    * Sends the queue as sales in mode 10, as exchanges in mode 19 and as purchases otherwise. It
    * then refreshes the renderer in modes 22 and 8. In the trade modes 21 and 25, it closes the
    * trade, returns each card to its stack by one, and clears the entries, the held item and the
    * pending selection.
    */
   public final void commitSelection() {
      if (this.queuedItems.size() > 0) {
         if (modes[modeIndex] == 10) {
            Network.getInstance().sendSales(this.queuedItems);
         } else if (modes[modeIndex] == 19) {
            Network.getInstance().sendExchanges(this.queuedItems);
         } else {
            Network.getInstance().sendPurchases(this.queuedItems);
         }

         this.queuedItems.removeAllElements();
      }

      if (modes[modeIndex] != 21 && modes[modeIndex] != 25) {
         if (modes[modeIndex] == 22) {
            GameCanvas.mainMenu.renderer.refresh();
            return;
         }

         if (modes[modeIndex] == 8) {
            GameCanvas.mainMenu.renderer.refreshFor((int) GameCanvas.mainMenu.player.rank);
         }

         return;
      }

      if (modes[modeIndex] == 21) {
         Network.getInstance().closeCardTrade(-1);
      } else {
         Network.getInstance().closeCardExchange(-1);
      }

      // A card whose stack is not found is dropped without a count change.
      int size = Walker.entries.size();
      for (int index = 0; index < size; ++index) {
         Card card = (Card) Walker.entries.elementAt(index);
         ItemStack stack;
         if ((stack = ItemStack.find(card.itemId)) != null) {
            ++stack.count;
         }
      }

      Walker.entries.removeAllElements();
      GameCanvas.mainMenu.player.heldItem = null;
      this.pendingSelection = -1;
   }

   /**
    * Builds the lines from the three ability slots in order: for each non-empty text, its title,
    * then the text split into parts.
    */
   private void loadTextLines() {
      this.textLines = new Vector();
      String first = loadText(0);
      String second = loadText(1);
      String third = loadText(2);
      if (!first.equals("")) {
         char[] chars = "".toCharArray();
         chars[0] ^= 0x58ac;
         String[] parts = MathUtil.split(first, StringDecoder.decode(chars, 13867 << 16 | 0x16e4));
         this.textLines.addElement(GameData.abilitySlot1.title);
         for (int index = 0; index < parts.length; ++index) {
            this.textLines.addElement(parts[index]);
         }
      }

      if (!second.equals("")) {
         char[] chars = "".toCharArray();
         chars[0] ^= 0x1af3;
         String[] parts = MathUtil.split(second, StringDecoder.decode(chars, 23421 << 16 | 0x6393));
         this.textLines.addElement(GameData.abilitySlot2.title);
         for (int index = 0; index < parts.length; ++index) {
            this.textLines.addElement(parts[index]);
         }
      }

      if (!third.equals("")) {
         char[] chars = "".toCharArray();
         chars[0] ^= 0x2d6;
         String[] parts = MathUtil.split(third, StringDecoder.decode(chars, 29841 << 16 | 0x7aba));
         this.textLines.addElement(GameData.abilitySlot3.title);
         for (int index = 0; index < parts.length; ++index) {
            this.textLines.addElement(parts[index]);
         }
      }
   }

   /**
    * Sets the screen's stat lines to null.
    */
   static void clearDetailLines(ItemMenuScreen screen, String[] lines) {
      screen.detailLines = null;
   }

   /**
    * Sets the screen's text lines to null.
    */
   static void clearTextLines(ItemMenuScreen screen, Vector lines) {
      screen.textLines = null;
   }

   /**
    * Builds the trade cell menu. The action option appears on row 4 when nothing is pending or the
    * column is past the inventory. It also appears on other rows in column 1 when an item is
    * pending, or in a card column that holds an entry. The details option appears on row 4, on a
    * filled card cell, or on column 1 when an item is pending.
    */
   static void showSlotOptions(ItemMenuScreen screen) {
      Vector options = new Vector();
      int row = screen.selected / screen.columns;
      int column = screen.selected % screen.columns;
      int entryIndex = (row << 1) + column / 2;
      if (row == 4 && (screen.pendingSelection == -1 || column >= screen.inventory.size())
            || row != 4 && (column == 1 && screen.pendingSelection != -1 || column != 1 && entryIndex < Walker.entries.size())) {
         String label;
         if (row != 4) {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x7b03;
            label = StringDecoder.decode(chars, 13407 << 16 | 0x4da7);
         } else {
            char[] chars = "".toCharArray();
            chars[5] ^= 0x5b1b;
            label = StringDecoder.decode(chars, 27706 << 16 | 0x6936);
         }

         options.addElement(new MenuItem(label, new SlotClickAction(screen, row, column)));
      }

      if (row == 4 || column != 1 && entryIndex < Walker.entries.size() || screen.pendingSelection != -1 && column == 1) {
         char[] chars = "".toCharArray();
         chars[7] ^= 0x745e;
         options.addElement(new MenuItem(StringDecoder.decode(chars, 10505 << 16 | 0x40d8), new CardDetailsAction(screen)));
      }

      GameCanvas.fadeEffect.setItems(options, 3);
   }

   /**
    * Builds the deck options for mode 26. In the bottom list, an owned stack can be added; in the
    * slot row, a filled slot can be removed. The info command for a slot uses a temporary stack
    * that carries only the card's itemId and is anchored at the slot's position.
    */
   static void showCardOptions(ItemMenuScreen screen) {
      Vector options = new Vector();
      if (screen.rows != 1) {
         if (screen.selected % screen.columns < screen.ownedItems.size()) {
            ItemStack stack = (ItemStack) screen.ownedItems.elementAt(screen.selected % screen.columns);
            char[] chars = "".toCharArray();
            chars[5] ^= 0x6a04;
            options.addElement(new MenuItem(CipherThread.decryptString(chars, 22026 << 16 | 0x6f9b), new DeckAddAction(screen, stack)));
            options.addElement(screen.makeSlotCommand(stack, screen.selected % screen.columns * 20 + 4, 86));
         }
      } else if (screen.selected < screen.equipped.size()) {
         Card card = (Card) screen.equipped.elementAt(screen.selected);
         char[] chars = "".toCharArray();
         chars[3] ^= 0x21ab;
         options.addElement(new MenuItem(CipherThread.decryptString(chars, 4283 << 16 | 0x2019), new DeckRemoveAction(screen, card)));
         ItemStack stack = new ItemStack();
         stack.itemId = card.itemId;
         options.addElement(screen.makeSlotCommand(stack, screen.slotPositions[screen.selected][0], screen.slotPositions[screen.selected][1]));
      }

      GameCanvas.fadeEffect.setItems(options, 2);
   }

   static void openContextMenu(ItemMenuScreen screen) {
      screen.showContextMenu();
   }

   /**
    * Moves one unit of stack from equipped to owned: the equipped count drops by one and the stack
    * leaves equipped at zero. The owned stack with the same itemId gains one, or a new stack is
    * added; its count is set after the copy, so it always starts at 1.
    */
   static void moveItemToOwned(ItemMenuScreen screen, ItemStack stack) {
      --stack.count;
      if (stack.count <= 0) {
         screen.equipped.removeElement(stack);
      }

      boolean merged = false;
      int size = screen.ownedItems.size();
      for (int index = 0; index < size; ++index) {
         ItemStack owned;
         if ((owned = (ItemStack) screen.ownedItems.elementAt(index)).itemId == stack.itemId) {
            ++owned.count;
            merged = true;
            break;
         }
      }

      if (!merged) {
         ItemStack single = new ItemStack(stack.itemId);
         ItemStack.copy(stack, single);
         single.count = 1;
         screen.ownedItems.addElement(single);
      }
   }

   /**
    * Re-applies the stack editor's row widths.
    */
   static void updateTextPanel(ItemMenuScreen screen) {
      screen.refreshTextPanel();
   }

   /** Opens the screen's current mode again (FrameRefresher). */
   static void reopen(ItemMenuScreen screen) {
      screen.open(modeIndex, screen.fromSave, modes);
   }

   /**
    * Opens or closes the popup with the given text at grid position x, y.
    */
   static void openPopup(ItemMenuScreen screen, String text, int x, int y) {
      screen.showPopup(text, x, y);
   }

   /**
    * Shows an item's popup with its gem sockets.
    */
   static void openItem(ItemMenuScreen screen, GameUnit item, boolean saved, int x, int y) {
      screen.showItem(item, saved, x, y);
   }

   /**
    * Sets the trade's pending inventory index; -1 means none.
    */
   static void setPendingSelection(ItemMenuScreen screen, int selection) {
      screen.pendingSelection = selection;
   }

   static int getPendingSelection(ItemMenuScreen screen) {
      return screen.pendingSelection;
   }

   /**
    * Acts on a cell of the equipment layout (three columns, five rows). For the middle column, it
    * shows the mounted item or offers menus; the menus differ when there is only one tab. For the
    * side columns, it maps the cell to a slot and shows the matching equipped item.
    */
   static void showEquipOptions(ItemMenuScreen screen) {
      int matches = 0;
      if (screen.selected % 3 == 1) {
         if (activeUnit.mounted && screen.selected != 4) {
            // Two slots per row from the side columns; for example, cell 5 (row 1, column 2) gives
            // 2 + 1 = 3.
            int slot = (screen.selected / 3 << 1) + (screen.selected % 3 - (screen.selected % 3 > 0 ? 1 : 0));
            int size = activeUnit.equipment.size();
            for (int index = 0; index < size; ++index) {
               GameUnit item;
               UnitStats kind;
               if ((kind = GameResources.findItemGroup((int) (item = (GameUnit) activeUnit.equipment.elementAt(index)).typeId)).attack == 13) {
                  screen.showItem(item, false, slotPositionTable[slot][0] + 5, slotPositionTable[slot][1] - 2);
               }
            }

            return;
         }

         if (modes.length == 1) {
            if (screen.selected != 4) {
               Vector options = new Vector();
               char[] chars = "".toCharArray();
               chars[6] ^= 0x49c5;
               options.addElement(new MenuItem(StringDecoderA.decode(chars, 8853 << 16 | 0x531d), new ShowInfoAction2(screen)));
               chars = "".toCharArray();
               chars[8] ^= 0x7787;
               options.addElement(new MenuItem(StringDecoderA.decode(chars, 32129 << 16 | 0x1014), new ExitTask(screen)));
               GameCanvas.fadeEffect.setItems(options, 3);
               return;
            }

            int size = activeUnit.equipment.size();
            for (int index = 0; index < size; ++index) {
               GameUnit item;
               UnitStats kind;
               if ((kind = GameResources.findItemGroup((int) (item = (GameUnit) activeUnit.equipment.elementAt(index)).typeId)).attack == 19) {
                  screen.showItem(item, false, slotPositionTable[9][0] + 5, slotPositionTable[9][1] - 2);
                  return;
               }
            }

            return;
         }

         if (screen.selected != 4) {
            Vector options = new Vector();
            char[] chars = "".toCharArray();
            chars[3] ^= 0x382a;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 26334 << 16 | 0x6b80), new ShowNameAction(screen)));
            chars = "".toCharArray();
            chars[7] ^= 0xd19;
            options.addElement(new MenuItem(StringDecoderA.decode(chars, 15722 << 16 | 0x6eba), new ShowTimerAction(screen)));
            GameCanvas.fadeEffect.setItems(options, 3);
            return;
         }

         int size = activeUnit.equipment.size();
         for (int index = 0; index < size; ++index) {
            GameUnit item;
            UnitStats kind;
            if ((kind = GameResources.findItemGroup((int) (item = (GameUnit) activeUnit.equipment.elementAt(index)).typeId)).attack == 19) {
               screen.showItem(item, false, slotPositionTable[9][0] + 5, slotPositionTable[9][1] - 2);
               return;
            }
         }

         return;
      }

      // For example, cell 9 (row 3, column 0) gives slot 6, and cell 14 (row 4, column 2) gives
      // slot 9.
      int slot = (screen.selected / 3 << 1) + (screen.selected % 3 - (screen.selected % 3 > 0 ? 1 : 0));
      int size = activeUnit.equipment.size();
      for (int index = 0; index < size; ++index) {
         GameUnit item;
         UnitStats kind;
         if ((kind = GameResources.findItemGroup((int) (item = (GameUnit) activeUnit.equipment.elementAt(index)).typeId)).attack == slotTypes[slot]
               || slotTypes[slot] == -1 && kind.attack > 2 && kind.attack < 8) {
            ++matches;
            // slot 7 shows the second matching item
            if (slot != 7 || matches != 1) {
               screen.showItem(item, false, slotPositionTable[slot][0] + 5, slotPositionTable[slot][1] - 2);
               return;
            }
         }
      }
   }

   /**
    * Without pets it shows a message; otherwise it opens the progress dialog with LevelSelector
    * and the values 1, 10 and true, and makes that dialog the active overlay.
    */
   static void showCraftDialog(ItemMenuScreen screen) {
      if (GameCanvas.mainMenu.player.petCount == 0) {
         char[] chars = "".toCharArray();
         chars[39] ^= 0x79a1;
         GameCanvas.showText(StringDecoder.decode(chars, 14193 << 16 | 0x7d56));
         return;
      }

      Dialog dialog = GameCanvas.progressScreen;
      char[] chars = "".toCharArray();
      chars[4] ^= 0x5d71;
      dialog.show(StringDecoder.decode(chars, 2232 << 16 | 0x4bd5), new LevelSelector(screen), 1, 10, true);
      GameCanvas.activeOverlay = GameCanvas.progressScreen;
   }

   /**
    * Refuses cells whose item state is -1. It offers use only for a selectable cell whose move
    * mask at selected - 4 is not -1, activation unless that mask is -1, and upgrade always.
    */
   static void showUseMenu(ItemMenuScreen screen) {
      if (Unit.itemStates[screen.selected] == -1) {
         char[] chars = "".toCharArray();
         chars[38] ^= 0x6e77;
         GameCanvas.showText(StringDecoder.decode(chars, 8025 << 16 | 0x29c5));
         return;
      }

      Vector options = new Vector();
      boolean locked = false;
      boolean selectable;
      if (selectable = screen.isSelectedType()) {
         locked = LookupTables.moveMasks[GameCanvas.mainMenu.player.viewMode][screen.selected - 4] == -1;
      }

      if (selectable && !locked) {
         char[] chars = "".toCharArray();
         chars[2] ^= 0x7f93;
         options.addElement(new MenuItem(StringDecoder.decode(chars, 25543 << 16 | 0x47d5), new UseSkillAction(screen, selectable)));
      }

      if (!locked) {
         char[] chars = "".toCharArray();
         chars[11] ^= 0x6c6f;
         options.addElement(new MenuItem(StringDecoder.decode(chars, 19566 << 16 | 0x47a8), new ActivateSlotAction(screen, selectable)));
      }

      char[] chars = "".toCharArray();
      chars[1] ^= 0x560d;
      options.addElement(new MenuItem(StringDecoder.decode(chars, 32143 << 16 | 0x5ae7), new UpgradeAction(screen)));
      GameCanvas.fadeEffect.setItems(options, 2);
   }

   /**
    * Shows the first accessory whose group attack value matches the category of the focused cell.
    */
   static void showAttachMenu(ItemMenuScreen screen) {
      if (activeUnit.accessories != null && activeUnit.accessories.size() > 0) {
         int size = activeUnit.accessories.size();
         for (int index = 0; index < size; ++index) {
            GameUnit item;
            UnitStats kind;
            if ((kind = GameResources.findItemGroup((int) (item = (GameUnit) activeUnit.accessories.elementAt(index)).typeId)).attack == slotCategories[screen.selected]) {
               screen.showItem(item, false, slotPositionTable[0][0] + 5, slotPositionTable[0][1] - 2);
               return;
            }
         }
      }
   }

   static String describeEmpty(ItemMenuScreen screen, int slot) {
      return "";
   }

   /**
    * Returns the slot array itself, so changes made by the caller are seen by this screen.
    */
   static GameUnit[] getSlotItems(ItemMenuScreen screen) {
      return screen.slotItems;
   }

   /**
    * Refuses new queue entries once 100 are waiting, showing a message and returning true.
    */
   static boolean isItemLimitReached(ItemMenuScreen screen) {
      if (screen.queuedItems.size() >= 100) {
         char[] chars = "".toCharArray();
         chars[35] ^= 0x876;
         GameCanvas.showText(StringDecoderA.decode(chars, 28825 << 16 | 0x481b));
         return true;
      }

      return false;
   }

   /**
    * Resets every static field, including the singleton, so the next getInstance() builds a new
    * screen. The slot tables, notice and status become null, and marqueeStep becomes 0 rather than
    * cinitclone()'s 1.
    */
   public static void clears() {
      instance = null;
      labels = null;
      targetScrollX = 0;
      scrollX = 0;
      scrollDeltaX = 0;
      scrollVelX = 0;
      maxScrollY = 0;
      targetPanelScroll = 0;
      panelScroll = 0;
      panelScrollVel = 0;
      panelScrollDelta = 0;
      maxPanelScroll = 0;
      targetScrollY = 0;
      scrollY = 0;
      scrollDeltaY = 0;
      scrollVelY = 0;
      maxScrollX = 0;
      modeIndex = 0;
      marqueeOffset = 0;
      marqueeStep = 0;
      modes = null;
      animX = 0;
      animY = 0;
      activeUnit = null;
      paused = false;
      notice = null;
      status = null;
      slotTypes = null;
      slotCategories = null;
      slotPositionTable = null;
   }
}
