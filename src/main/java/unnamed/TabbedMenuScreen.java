/*
 * Runs a six-tab item screen drawn as an overlay above a parent screen. Static tables hold one
 * item list per tab and the labels of a search form, and readMarket replaces a tab's list from a
 * network packet. Tab 1 first shows the search form while firstMode holds; handleSelect opens the
 * popups and dialogs that edit its rows, and submitSearch sends the chosen values and switches the
 * tab to its result list. tick advances the arrow animations and pointer scrolling, onHide applies
 * key and pointer input to the tab, row and detail popup, and paint draws panel, header, form or
 * list and then the popup. The closed flag decides whether keys switch tabs or move inside one,
 * updateSoftKey rebuilds thirdItem from tab, focus and selection, and onShow must run before paint
 * or tick because it lays out the panel and creates both scroll states.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instances share the static tab lists and labels; per-instance fields keep the layout, current
 * tab, selection, popup state and search-form choices.
 */
public final class TabbedMenuScreen extends GameScreen2 
{

    // listy przedmiotow, po jednej na kazdy z 6 tabow
    public static Vector tabs;

    // nazwy poszczegolnych tabow
    private static String[] tabTitles;

    /**
     * Per-tab byte that readMarket stores right after costs[tab]; sized 6 in cinitclone, one entry
     * per tab.
     */
    public static short maxLevels[];

    /**
     * Per-tab byte read by readMarket and sent back as the last argument of both search requests
     * in submitSearch; reset clears only costs[1], the search tab.
     */
    public static short[] costs;

    // wszystkie opcje menu, wg rodzaju (kind)
    private static String[][] menuItems;

    // opcje wybierane dla pierwszej pozycji menu
    private static String[] menuLabels;

    // kody wysylane dla kolejnych opcji z menuLabels
    private static byte[] menuCodes;

    // opcje trzeciej pozycji menu
    private static String[] subLabels;

    // dodatkowe labelki
    private static String[] extraLabels;

    // dlugosc najdluzszego stringa menu
    private static short maxLabelWidth;

    // indeks zaznaczenia, -1: brak selekcji
    public int selected;

    // ile elementow listy przekrecilem
    private int scrollPos;

    // rozmiar glownego panelu
    private int panelX, panelY;
    private int panelWidth, panelHeight;
    
    // rozmiary popupa
    private int popupX, popupY;
    private int popupWidth, popupHeight;
    
    // mruganie strzalek przy zaznaczonej opcji
    private int blinkOffset;

    // aktualny tab
    private int tab;
    
    // wybrana opcja z menuLabels
    private int subIndex;
    /**
     * Value of search-form row 1, entered through the numeric dialog opened by handleSelect and
     * sent first to Network.search; reset and onShow set it back to 1.
     */
    private int mode = 1;

    // wybrane opcje z subLabels i extraLabels
    private int subSel, subSel2;

    /**
     * Value shown and sent for search-form row 4; neither reset nor onShow clears it, so it
     * survives reopening the screen.
     */
    private int count = 0;
    
    // wpisany tekst
    public String text = "";
    
    /**
     * Back command built once in the constructor; updateSoftKey hands out this same object as the
     * soft key on tab 2.
     */
    private MenuItem rootCommand;

    // akcje pointerowych komend, zalezne od tabu
    private MenuItem storeCommand, inventoryCommand;

    // ekran rysowany pod spodem
    public GameScreen2 parent;
    
    /**
     * On tab 1, true shows the search form and false the result list; reset sets it true,
     * submitSearch and clearFirstMode set it false, and onShow leaves it as is.
     */
    private boolean firstMode = true;

    /**
     * True while focus is on the tab header, so keys switch tabs instead of moving a row. It
     * starts true only on devices without pointer events, turns false when the list is entered or
     * tapped, and true again when the selection moves above row 0.
     */
    private boolean closed;

    // rodzaj wyszukiwania (0 lub 1)
    private byte kind = 0;

    // opis kliknietego przedmiotu
    private String[] detailLines = new String[] { "" };

    // wyswietlam opis przedmiotu?
    public boolean showingDetail;

    // przesuniecia lewej i prawej strzalki tabu
    private int shiftX, cacheImageWidth;

    // physically loaded image
    private Image cacheImage = null;

    // zawartosc slotow opisywanego przedmiotu
    private byte[] slots;

    // kwota wyswietlana w rogu panelu
    public static long gold;

    static {
        // Runs once when the class loads, so the shared tables exist before any instance is built.
        Static.regClass(62);
        cinitclone();
    }

    /**
     * Rebuilds every shared table: six tab titles, form labels per search kind (five rows for kind
     * 0, one for kind 1, none for kind 2), nineteen row-0 choices, five and four choices for rows
     * 2 and 3, and zero gold. tabs is recreated empty; the six per-tab lists are appended by the
     * constructor.
     */
    public static void cinitclone() {
        tabs = new Vector();
        char[] cs;

        String[] titles = new String[6];
        cs = "".toCharArray();
        cs[2] ^= 0x4fc7;
        titles[0] = StringDecoder.decode(cs, 12180 << 16 | 0x6cfb);
        cs = "".toCharArray();
        cs[1] ^= 0x3d38;
        titles[1] = StringDecoder.decode(cs, 2290 << 16 | 0x439e);
        cs = "".toCharArray();
        cs[1] ^= 0x4d4b;
        titles[2] = StringDecoder.decode(cs, 3921 << 16 | 0x53a4);
        cs = "".toCharArray();
        cs[7] ^= 0x3876;
        titles[3] = StringDecoder.decode(cs, 9743 << 16 | 0x5ffe);
        cs = "".toCharArray();
        cs[1] ^= 0x67a6;
        titles[4] = StringDecoder.decode(cs, 14092 << 16 | 0x670e);
        cs = "".toCharArray();
        cs[1] ^= 0x3ddb;
        titles[5] = StringDecoder.decode(cs, 31942 << 16 | 0x696d);
        tabTitles = titles;

        // One entry per tab, indexed by the same 0..5 tab number that readMarket receives.
        maxLevels = new short[6];
        costs = new short[6];

        String[][] items = new String[3][];
        String[] searchItems = new String[5];
        cs = "".toCharArray();
        cs[1] ^= 0x4485;
        searchItems[0] = StringDecoder.decode(cs, 14266 << 16 | 0xab3);
        cs = "".toCharArray();
        cs[0] ^= 0x1cb1;
        searchItems[1] = StringDecoder.decode(cs, 4642 << 16 | 0x68be);
        cs = "".toCharArray();
        cs[1] ^= 0x2624;
        searchItems[2] = StringDecoder.decode(cs, 19948 << 16 | 0x305b);
        cs = "".toCharArray();
        cs[0] ^= 0x76e1;
        searchItems[3] = StringDecoder.decode(cs, 9411 << 16 | 0x1d33);
        cs = "".toCharArray();
        cs[1] ^= 0x4e17;
        searchItems[4] = StringDecoder.decode(cs, 3590 << 16 | 0xcde);
        items[0] = searchItems;
        String[] nameItems = new String[1];
        cs = "".toCharArray();
        cs[2] ^= 0x54d7;
        nameItems[0] = StringDecoder.decode(cs, 22105 << 16 | 0x38b4);
        items[1] = nameItems;
        items[2] = new String[0];
        menuItems = items;

        String[] labels = new String[19];
        cs = "".toCharArray();
        cs[0] ^= 0x1def;
        labels[0] = StringDecoder.decode(cs, 20054 << 16 | 0x3eed);
        cs = "".toCharArray();
        cs[0] ^= 0x5648;
        labels[1] = StringDecoder.decode(cs, 22433 << 16 | 0x1c4b);
        cs = "".toCharArray();
        cs[2] ^= 0x3108;
        labels[2] = StringDecoder.decode(cs, 5532 << 16 | 0x119f);
        cs = "".toCharArray();
        cs[0] ^= 0x4017;
        labels[3] = StringDecoder.decode(cs, 28921 << 16 | 0x56c0);
        cs = "".toCharArray();
        cs[1] ^= 0x114c;
        labels[4] = StringDecoder.decode(cs, 23867 << 16 | 0x1f79);
        cs = "".toCharArray();
        cs[1] ^= 0x4e03;
        labels[5] = StringDecoder.decode(cs, 27276 << 16 | 0x6531);
        cs = "".toCharArray();
        cs[2] ^= 0x58a1;
        labels[6] = StringDecoder.decode(cs, 16692 << 16 | 0x78f4);
        cs = "".toCharArray();
        cs[0] ^= 0xd1a;
        labels[7] = StringDecoder.decode(cs, 27954 << 16 | 0x24bb);
        cs = "".toCharArray();
        cs[3] ^= 0x6277;
        labels[8] = StringDecoder.decode(cs, 12268 << 16 | 0x65a1);
        cs = "".toCharArray();
        cs[8] ^= 0x44f7;
        labels[9] = StringDecoder.decode(cs, 30901 << 16 | 0x1e35);
        cs = "".toCharArray();
        cs[2] ^= 0x3e9f;
        labels[10] = StringDecoder.decode(cs, 15446 << 16 | 0x7750);
        cs = "".toCharArray();
        cs[7] ^= 0x76e1;
        labels[11] = StringDecoder.decode(cs, 18161 << 16 | 0x2a59);
        cs = "".toCharArray();
        cs[2] ^= 0x20ba;
        labels[12] = StringDecoder.decode(cs, 23891 << 16 | 0x3c79);
        cs = "".toCharArray();
        cs[6] ^= 0x6cd7;
        labels[13] = StringDecoder.decode(cs, 26411 << 16 | 0xbd7);
        cs = "".toCharArray();
        cs[6] ^= 0x37bf;
        labels[14] = StringDecoder.decode(cs, 23848 << 16 | 0x737f);
        cs = "".toCharArray();
        cs[3] ^= 0x246e;
        labels[15] = StringDecoder.decode(cs, 246 << 16 | 0x33b4);
        cs = "".toCharArray();
        cs[2] ^= 0x2e3d;
        labels[16] = StringDecoder.decode(cs, 8489 << 16 | 0x79db);
        cs = "".toCharArray();
        cs[2] ^= 0x4802;
        labels[17] = StringDecoder.decode(cs, 448 << 16 | 0x1a34);
        cs = "".toCharArray();
        cs[0] ^= 0x744f;
        labels[18] = StringDecoder.decode(cs, 17801 << 16 | 0x381d);
        menuLabels = labels;

        // Parallel to menuLabels: the entry at subIndex is what submitSearch sends. The table
        // skips 13, so indices 0..12 send their own value and 13..18 send one more, e.g. subIndex
        // 13 sends 14 and 18 sends 19.
        menuCodes = new byte[] {
            0,   1,    2,    3,    4,    5,    6,    7,
            8,   9,    10,   11,   12,   14,   15,   16,
            17,  18,   19,
        };

        String[] subs = new String[5];
        cs = "".toCharArray();
        cs[8] ^= 0x1fd1;
        subs[0] = StringDecoder.decode(cs, 27520 << 16 | 0x5cf4);
        cs = "".toCharArray();
        cs[3] ^= 0x210a;
        subs[1] = StringDecoder.decode(cs, 19447 << 16 | 0x2cd6);
        cs = "".toCharArray();
        cs[5] ^= 0x28ef;
        subs[2] = StringDecoder.decode(cs, 32161 << 16 | 0x4015);
        cs = "".toCharArray();
        cs[6] ^= 0x2932;
        subs[3] = StringDecoder.decode(cs, 11618 << 16 | 0x5567);
        cs = "".toCharArray();
        cs[0] ^= 0xddb;
        subs[4] = StringDecoder.decode(cs, 31608 << 16 | 0x32dc);
        subLabels = subs;

        String[] extras = new String[4];
        cs = "".toCharArray();
        cs[0] ^= 0x1b6e;
        extras[0] = StringDecoder.decode(cs, 26767 << 16 | 0x2ed8);
        cs = "".toCharArray();
        cs[2] ^= 0x4af7;
        extras[1] = StringDecoder.decode(cs, 19051 << 16 | 0x78fa);
        cs = "".toCharArray();
        cs[1] ^= 0x97e;
        extras[2] = StringDecoder.decode(cs, 24652 << 16 | 0x3ca4);
        cs = "".toCharArray();
        cs[1] ^= 0x3063;
        extras[3] = StringDecoder.decode(cs, 16575 << 16 | 0x1bf6);
        extraLabels = extras;

        gold = 0L;
    }

    /**
     * Returns the screen to its starting state: header focus on key devices, tab 1 with its search
     * form, no selection, empty popup and scroll offsets at the top. The scroll states must
     * already exist, which onShow ensures, and updateSoftKey runs last because its choice depends
     * on tab and closed set here.
     */
    public final void reset() {
        selected    = -1;
        scrollPos   = 0;
        tab         = 1;
        firstMode   = true;
        // Clears the tab-1 value sent with the next search.
        costs[tab]  = 0;
        closed      = !GameCanvas.hasPointerEvents;
        subIndex    = subSel = subSel2 = 0;
        mode        = 1;

        showingDetail = false;
        detailLines   = new String[] {""};

        tabScroll.reset();
        popupScroll.reset();

        updateSoftKey();

    }
    
    /**
     * Each construction appends six empty lists to the shared tabs vector; on the first one they
     * become tabs 0..5, which every other method indexes.
     */
    public TabbedMenuScreen() 
    {
            super();
            
            rootCommand = new MenuItem("", new CommandBackAction(this));
        
            tabs.addElement(new Vector());
            tabs.addElement(new Vector());
            tabs.addElement(new Vector());
            tabs.addElement(new Vector());
            tabs.addElement(new Vector());
            tabs.addElement(new Vector());
    }
    
    /**
     * onShow runs before the base activation so layout, commands and scroll states are ready
     * first.
     */
    public final void activate() {
        onShow();
        super.activate();
    }

    public final void activateFrom(GameScreen2 fromScreen) 
    {
        // Kept so paint and tick draw and advance that screen beneath this panel.
        parent = fromScreen;
        onShow();
        super.activateFrom(fromScreen);
    }
    
    
    /**
     * Computes the layout from the current screen size, creates the commands and fresh scroll
     * states, resets selection and form choices, and then lets the base class finish the setup.
     */
    public final void onShow() {
    
        // On touch devices the single kind-1 form label is replaced with another text.
        if (GameCanvas.hasPointerEvents) {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x4421;
            menuItems[1][0] = CipherThread.decryptString(cs, 9721 << 16 | 0x6de8);
        }
    
        // Loaded once and kept across shows; if creation throws, the field stays null and the next
        // show tries again.
        if (cacheImage == null) {
            try {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x1cc6;
                cacheImage = Image.createImage(CipherThread.decryptString(cs, 2921 << 16 | 0xba6));
            }
            catch (Exception e) {
            }
        }
        
        // The panel is the screen minus margins, capped at 320×240, centred and raised 10 px, but
        // never above y 8. For a 240×320 screen: width 234, height 240 (290 capped), panelX 120 −
        // 117 = 3, panelY 160 − 120 − 10 = 30.
        int pw = GameCanvas.screenWidth - 6;
        int ph = GameCanvas.screenHeight - 30;
        
        if (pw > 320) pw = 320;
        if (ph > 240) ph = 240;
        
        panelWidth = pw;
        panelHeight = ph;
        
        panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
        panelY = GameCanvas.screenHeight / 2 - panelHeight / 2 - 10;

        if (panelY < 8) panelY = 8;
        
        // rozmiary popupa z opisem

        popupWidth = GameCanvas.screenWidth - 40;
        // The popup is capped at 200×180 and centred with its top at least at 5; on a 240×320
        // screen it is 200×180 at (20, 70), since 320 − 80 = 240 is capped to 180 and 160 − 90 =
        // 70.
        if (popupWidth > 200) popupWidth = 200;
        
        
        popupHeight = GameCanvas.screenHeight  - 80;
        if (popupHeight > 180) popupHeight = 180;

        popupX = GameCanvas.screenWidth / 2 - popupWidth / 2;
        popupY = GameCanvas.screenHeight / 2 - popupHeight / 2;

        if (popupY < 5) popupY = 5;

            
            
        // pobranie szerokosci napisow
        TabbedMenuScreen.maxLabelWidth = 0;
        // Only kind-0 labels are measured; the widest plus 5 px becomes the left edge of the value
        // column used by paint and by the tap test in onHide.
        for (int i = 0; i < menuItems[0].length; i++) {
            if (TabbedMenuScreen.maxLabelWidth < Fonts.fonts[0].stringWidth(menuItems[0][i]))
                TabbedMenuScreen.maxLabelWidth = (short) Fonts.fonts[0].stringWidth(menuItems[0][i]);
        }
        TabbedMenuScreen.maxLabelWidth += 5;

        selected    = -1;
        // Pointer devices start with the list focused, key devices on the header.
        closed      = !GameCanvas.hasPointerEvents;

        // opis przedmiotu
        showingDetail = false;
        subIndex        = 0;
        subSel  = subSel2       = 0;
        mode = 1;
        
        String closeLabel;

        // Touch devices get an empty label for the open command and key devices a text one; both
        // run CommandOpenAction.
        if (GameCanvas.hasPointerEvents)
            closeLabel = "";
        else {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x7aac;
            closeLabel = CipherThread.decryptString(cs, 17832 << 16 | 0x654d);
        }
        
        // firstItem is the command that tick and onHide run when a row is tapped. storeCommand and
        // inventoryCommand are rebuilt on every show and handed out by updateSoftKey and
        // handleSelect.
        firstItem = new MenuItem(closeLabel, new CommandOpenAction(this));
        char[] cs = "".toCharArray();
        cs[0] ^= 0x1a41;
        secondItem = new MenuItem(CipherThread.decryptString(cs, 6866 << 16 | 0x2772), new CommandSortAction(this));
        cs = "".toCharArray();
        cs[1] ^= 0x2141;
        storeCommand = new MenuItem(CipherThread.decryptString(cs, 6214 << 16 | 0x75ba), new CommandStoreAction(this));
        cs = "".toCharArray();
        cs[1] ^= 0x37ee;
        inventoryCommand = new MenuItem(CipherThread.decryptString(cs, 21169 << 16 | 0x53f3), new CommandInventoryAction(this));

        // New scroll states on every show, so offsets from an earlier visit are dropped.
        tabScroll = new ScrollState();
        tabScroll.reset();
        
        popupScroll = new ScrollState();
        popupScroll.reset();

        updateSoftKey();

        // cala reszta setupu
        super.onShow();
        
        // Rerun after the base setup so the soft key reflects this screen's state; the panel is
        // then made 10 px shorter on touch devices, after the popup layout above was already
        // computed.
        if (GameCanvas.hasPointerEvents) {
            updateSoftKey();
            panelHeight -= 10;
        }
    
    }
    
    /**
     * Appends a close and a help command to the given list and hides the detail popup, only while
     * focus is in the list; with the header focused it adds nothing.
     */
    public final void addTabCommands(Vector items) {
        
        if (closed) {
            return;
        }
        
        showingDetail = false;
        
        char[] cs = "".toCharArray();
        cs[0] ^= 0x2452;
        items.addElement(new MenuItem(CipherThread.decryptString(cs, 8973 << 16 | 0x7279), new CommandCloseAction(this)));
        char[] cs1 = "".toCharArray();
        cs1[5] ^= 0x83;
        items.addElement(new MenuItem(CipherThread.decryptString(cs1, 7906 << 16 | 0x7336), new CommandHelpAction(this)));
    }

	private ScrollState tabScroll;
	private ScrollState popupScroll;
    
    /**
     * Refuses an item whose ownerName equals the current player's name with a message; otherwise
     * it asks for confirmation, and ConfirmSaveAction receives the item index to act on.
     */
    public final void onItemChosen(int itemIndex, GameUnit item) {
        
        if (item.ownerName.equals(GameCanvas.mainMenu.player.name)) {
            char[] cs = "".toCharArray();
            cs[11] ^= 0x2f56;
            GameCanvas.showText(CipherThread.decryptString(cs, 22731 << 16 | 0x2495));
            return;
        }
    
        char[] cs = "".toCharArray();
        cs[5] ^= 0x3791;
        GameCanvas.showConfirm(CipherThread.decryptString(cs, 5843 << 16 | 0x6b2a), 
                            new ConfirmSaveAction(this, itemIndex));
    }
    
    /**
    *
    * Loads the selected item's description into the popup
    * and shows it
    */
    protected final void loadDetail() 
    {

        // The current tab's list; nothing is shown when it is empty, or when a key device still
        // has the header focused.
        Vector list = (Vector) tabs.elementAt(tab);

        if (closed && !GameCanvas.hasPointerEvents
            || list.size() == 0) {

            return;
        }
        
        // Keyboard scrolling of the popup restarts at its first line.
        scrollPos = 0;

        GameUnit selectedItem = null;
        
    
        if (selected >= 0 && selected < list.size()) {
    
            selectedItem = (GameUnit) list.elementAt(selected);


            // The first look at an item flags it viewed and reports its level and the player's
            // rank to the server; later looks send nothing.
            if (!selectedItem.viewed) 
            {

                selectedItem.viewed = true;
                
                Network.getInstance().markSeen(selectedItem.level, 
                                                    GameCanvas.mainMenu.player.rank);
            }
        }

        String[] lines = {
            ""
        };
    
        if (selectedItem != null)
        {

            ItemInfo2 align;

            // wylicz sluocki
            slots = null;
            // Slots get one entry per quality point, all -1 for empty. Only the first attached
            // info of type 3 fills them, writing maxLevel copies of one gem icon from the front;
            // e.g. quality 3 and maxLevel 2 give {icon, icon, -1}.
            if (selectedItem.quality > 0) 
            {
        
                slots = new byte[selectedItem.quality];
                
                for (int i = 0; i < selectedItem.quality; i++) {
                    slots[i] = -1;
                }
            
                byte iter = 0;
            
                for (int i = 0; i < selectedItem.items.size(); i++) 
                {

                    align = (ItemInfo2) selectedItem.items.elementAt(i);

                    if (align.getType(false) == 3) {
                        for (int j = 0; j < selectedItem.maxLevel; j++) {
                            // gemIcons is indexed from id 10, so getId() 12 picks entry 2.
                            slots[iter++] = GameResources.gemIcons[align.getId() - 10];
                        } 
                        break;
                    }
                }
                
            } 


                
            // describe(false) is wrapped to the popup width minus 10, e.g. 190 px for a 200 px
            // popup, giving the lines drawDetailPopup prints.
            lines = Fonts.fonts[0].wrap(
                                        selectedItem.describe(false), 
                                        popupWidth - 10);
        
        }

        // The popup opens even with no valid selection, then holding one empty line.
        detailLines = lines;
        showingDetail = true;
    }


    


    
    /**
    *
    * Opens a dialog with two numeric fields for the selected item
    */
    protected final void showItemActions() {

        // Needs a selected row of the current tab; an out-of-range selection returns without any
        // dialog.
        Vector list = (Vector) tabs.elementAt(tab);

        if (selected < 0 || selected >= list.size()) {
            return;
        }
        
        GameUnit item = (GameUnit) list.elementAt(selected);
    
        // Continues only when the flag in the item type's slot 9 is off and lockMinutes is zero or
        // less; otherwise a message is shown and no dialog opens.
        if (!GameUnit.isFlagOn(item.getType().slots[9])
            && item.lockMinutes <= 0) 
        {
        } 
        else 
        {
            char[] cs = "".toCharArray();
            cs[11] ^= 0x3190;
            GameCanvas.showText(StringDecoder.decode(cs, 28612 << 16 | 0x3983));
            return;
        }
        
        
        final int promptX = 10;
        final int promptY = 40;
        final int promptWidth = 120;
        
        // Two mode-3 cursors form the dialog's fields, both at x 10 and 120 px wide, the second 35
        // px below the first; only the first starts active.
        Cursor cursor_itemCount = new Cursor(
                        promptX, promptY, promptWidth, GameScreen2.sizeCode);
        
        cursor_itemCount.setMode(3);
        
        cursor_itemCount.active = true;
        
        char[] cs = "".toCharArray();
        cs[2] ^= 0x4326;
        cursor_itemCount.setLabel(StringDecoder.decode(cs, 19779 << 16 | 0x2036));
        
        // The modal's secondItem is taken from the first cursor before open is called.
        ModalScreen.getInstance().secondItem =
                                                cursor_itemCount.item;
        

        Cursor cursor_useMode = new Cursor(
                    10, promptY + 35, 120, GameScreen2.sizeCode);
    
        cursor_useMode.setMode(3);
        
        cs = "".toCharArray();
        cs[2] ^= 0x2b4e;
        cursor_useMode.setLabel(StringDecoder.decode(cs, 24061 << 16 | 0x3f0c));


        ModalScreen modal = ModalScreen.getInstance();
        cs = "".toCharArray();
        cs[9] ^= 0x2189;
        String title = StringDecoder.decode(cs, 23522 << 16 | 0x3647);
        cs = "".toCharArray();
        cs[1] ^= 0x3a4b;
        // The modal is 140×100, centred horizontally, with its top sizeCode + 120 px above the
        // screen bottom; e.g. height 320 and sizeCode 20 put it at y 180. Its confirm item runs
        // RangeValidateAction on both fields and the item.
        modal.open(
                    GameCanvas.centerX - 70, 
                    GameCanvas.screenHeight - GameScreen2.sizeCode - 120,
                    140, 
                    100, 
                    title, 
                    new MenuItem(
                        StringDecoder.decode(cs, 31850 << 16 | 0x39ea), 
                        new RangeValidateAction(
                                    cursor_itemCount, cursor_useMode, item)));
        
    
        // The panel showing both fields is attached after open, and the modal is activated only
        // once all its parts are set.
        ModalScreen.getInstance().subPanel = new DualPanelScreen(
                                    cursor_itemCount, cursor_useMode);
    
        ModalScreen.getInstance().
                activateFrom(GameCanvas.gameData);
    
    }

    /**
    *
    * Paints a horizontal divider line
    */
    private void drawSeparator(Graphics g, int x, int y) {
    
        g.setColor(0x929292);
        // Spans panelWidth + 2 px from x, so drawn from panelX it ends 2 px past the panel's right
        // edge.
        g.fillRect(x, y, panelWidth + 2, 1);
    }
    


    /**
    *
    * Procedures for repaining the scene
    */
    public final void paint(Graphics g) {
    
        // The parent is drawn first so this panel appears on top of it; with no parent only the
        // panel is drawn.
        if (parent != null) 
            parent.paint(g);

        // The clip is reset so a clip left by the parent does not cut the panel.
        GameCanvas.resetClip(g);
    
        // ma byc tiled
        GameResources.drawTiledPanel(g, panelX, panelY, panelWidth, panelHeight);
        
        // cien
        g.setColor(0x797B79);
        // The shadow is one pixel larger on every side than the 100×20 title box drawn next.
        g.fillRect(GameCanvas.centerX - 51, panelY + 7, 102, 22);

        // nazwa
        g.setColor(!closed ? 0x242424 : 0x007793);
        // The title box colour shows focus: the first colour while the list has it, the second
        // while the header has it. The arrows after the title sit 40 px either side of centre: the
        // left is the whole divider image offset by shiftX, the right its top-left 11×7 region
        // mirrored (transform 2) and offset by cacheImageWidth, both centred by anchor 3.
        g.fillRect(GameCanvas.centerX - 50, panelY + 8, 100, 20);

        // napis
        Fonts.fonts[0].drawString(g,
                                    tabTitles[tab],
                                    GameCanvas.screenWidth / 2,
                                    panelY + 10,
                                    2);
        
        // strzalki tabu
        g.drawImage(
            GameResources.dividerImage, 
            GameCanvas.centerX - 40 + shiftX, 
            panelY + 17, 
            3);
        
        
        
        // animacja przejscia
        g.drawRegion(
            GameResources.dividerImage, 
            0, 0, 
            11, 7, 
            2, 
            GameCanvas.centerX + 40 + cacheImageWidth,
            panelY + 17, 
            3);
        

        // Gold is drawn 4 px in from the panel's right edge and 12 px up from its bottom, followed
        // by a fixed suffix.
        Fonts goldFont = Fonts.fonts[0];
        char[] cs = "".toCharArray();
        cs[0] ^= 0x459;
        goldFont.drawString(g,
                                    gold + CipherThread.decryptString(cs, 18225 << 16 | 0x5e4d),
                                    panelX + panelWidth - 4,
                                    panelY + panelHeight - 12,
                                    1);
    
        
        
        int layoutX = 0;
        int baseY = 0;
        
        // Tab 1 is the search tab: a form while firstMode holds, its results afterwards; every
        // other tab just lists its items.
        if (tab == 1) 
        {



            // Form rows are pad + 10 high and list rows pad * 3 + 10, so the same selected index
            // means a different y in each mode.
            int itemHeight = GameScreen2.pad + 10;
            int startY = panelY + 40;

            // submenu
            if (firstMode) 
            {

                // Scroll bounds follow the row count of the current kind; the clip leaves 15 px
                // free at the bottom for the gold line.
                tabScroll.configure(menuItems[kind].length, itemHeight,
                        panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true, 0);
        
                tabScroll.applyClip(g, panelX + 6,
                        panelY + 40, panelWidth - 12, panelHeight - 40 - 15);
                
                for (int i = 0; i < menuItems[kind].length; i++) 
                {
                    Fonts.fonts[0].drawString(g,
                                                menuItems[kind][i],
                                                panelX + 6,
                                                startY + i * itemHeight, 0x0);
                }

                // wartosci wybrane dla kolejnych opcji
                String[][] values = new String[2][];
                // One displayed value per kind-0 row in row order: the chosen menuLabel, mode, the
                // chosen subLabel, the chosen extraLabel and count.
                values[0] = new String[] {
                    menuLabels[subIndex],
                    String.valueOf(mode),
                    subLabels[subSel],
                    extraLabels[subSel2],
                    String.valueOf(count)
                };

                String nameValue;
                // An empty name shows a placeholder text instead.
                if (text.equals("")) {
                    char[] nameChars = "".toCharArray();
                    nameChars[5] ^= 0x7d2e;
                    nameValue = CipherThread.decryptString(nameChars, 27202 << 16 | 0x7102);
                } else {
                    nameValue = text;
                }
                values[1] = new String[] { nameValue };

                // Row 3 is drawn in a font picked by its choice: subSel2 1 uses font 3, 3 uses
                // font 1, and 0 or 2 use the font of the same number.
                int fontIndex = subSel2;
                if (subSel2 == 1) {
                    fontIndex = 3;
                } else if (subSel2 == 3) {
                    fontIndex = 1;
                }

                for (int i = 0; i < values[kind].length; i++) 
                {
                    // The value column starts at centre − 40 unless the label column reaches past
                    // it, then at panelX + 6 + maxLabelWidth. E.g. screen width 240, panelX 3,
                    // maxLabelWidth 80: 80 against 89, so 89.
                    int valueX = GameCanvas.screenWidth / 2 - 40 <= panelX + 6 + maxLabelWidth
                            ? panelX + 6 + maxLabelWidth
                            : GameCanvas.screenWidth / 2 - 40;
                    Fonts font = Fonts.fonts[i == 3 ? fontIndex : 0];
                    int rowY = startY + i * itemHeight;

                    // Each row has a left and a right arrow 100 px apart with the value centred 50
                    // px in; on the selected row both move outward by blinkOffset.
                    g.drawImage(GameResources.dividerImage,
                            valueX + 100 + (selected == i ? blinkOffset : 0), rowY + 7, 3);
                    g.drawRegion(GameResources.dividerImage, 0, 0, 11, 7, 2,
                            valueX - (selected == i ? blinkOffset : 0), rowY + 7, 3);
                    font.drawString(g, values[kind][i], valueX + 50, rowY, 2);
                }


            }
            
            // lista przedmiotow
            else 
            {
                // The result list lives in tab 1's own slot of tabs, filled by readMarket.
                drawItemList(g, 
                                        (Vector) tabs.elementAt(1), true);

            }
        } 
        else 
        {
            drawItemList(g, 
                                    (Vector) tabs.elementAt(tab), false);
        }

        
        
        // popup na wierzchu
        if (showingDetail) {
            // The detail popup is drawn after the list so it covers it, and the base class paints
            // last.
            drawDetailPopup(g);
        }


        super.paint(g);
    }

    private void drawItemList(Graphics graphics, Vector items, boolean isSubmenu) {
        
        // Each item row is pad * 3 + 10 high and rows start at panelY + 40; the scroll offset
        // decides which of them fall inside the visible band.
        int itemHeight = GameScreen2.pad * 3 + 10;
        
        tabScroll.configure(items.size(), itemHeight,
                           panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true, 0);
        
        tabScroll.applyClip(graphics, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 40 - 15);


        Object itemFont = null;
        Object durationFont = null;
        boolean selectedVisible = false;

        for (int i = 0; i < items.size(); i++) 
        {

            GameUnit item = (GameUnit) items.elementAt(i);

            int y = panelY + 40 + i * itemHeight;


            UnitStats align = GameResources.
                                    findItemGroup((int) item.typeId);



            // Rows lying wholly above panelY + 30 or starting below the panel bottom, after
            // subtracting the scroll offset, are skipped. E.g. offset 100, itemHeight 40, panelY
            // 30: row 0 at y 70 ends at 110 − 100 = 10, below 60, so it is not drawn.
            if ((y + itemHeight) - tabScroll.offset < panelY + 30
                    || y - tabScroll.offset > panelY + panelHeight) {
                continue;
            }

            // The highlight is drawn only for a visible selected row, and selectedVisible records
            // that it was.
            if (selected == i) {
                graphics.setColor(0x8885);
                graphics.fillRect(panelX - 1, y - 5, panelWidth - 2, itemHeight);
                selectedVisible = true;
            }

            // Items with damage above 0 get the extra image loaded in onShow near the row's lower
            // left.
            if (item.damage > 0) {
                graphics.drawImage(cacheImage, panelX + 12, y + 20, 0);
            }


            // line
            drawSeparator(graphics, panelX, y - 5);





            // pokaz przedmiot
            graphics.drawImage(GameResources.cursorImage, panelX + 6, y, 0);


            // Each info line may start with a digit that chooses the font: digits 0..4 pick that
            // font and drop the digit, 5..9 use font 0 and also drop it, and a line without a
            // leading digit is drawn whole in font 0. E.g. "2abc" draws "abc" in font 2.
            String[] formattedDetails = item.getInfoLines();

            for (int j = 0; j < formattedDetails.length; j++) {

                // pierwsza cyfra linii wybiera czcionke
                byte color = (byte) (formattedDetails[j].charAt(0) - 48);

                int subLen = 1;

                if (!MenuScreen.isDigit(formattedDetails[j].charAt(0))) {
                    color = 0;
                    subLen = 0;
                }

                Fonts.fonts[color >= 5 ? (byte) 0 : color].drawString(graphics, formattedDetails[j].substring(subLen),
                        30 + panelX, y + j * GameScreen2.pad + 2, 0);

            }


            // The sprite index comes from the item group found by typeId and is drawn at the row's
            // left beside the cursor image.
            SpriteCache.drawSprite(graphics, align.health, panelX + 16, y + 8);

        }

        // A closing separator sits under the last row, where the next row would start.
        drawSeparator(graphics, panelX, panelY + 40 + items.size() * itemHeight - 5);


        if (selectedVisible && (selected == 0 || selected == 1)) {
            GameCanvas.resetClip(graphics);
            items.elementAt(selected);
        }
    }


    /**
    *
    * Paints popup with text
    */
    private void drawDetailPopup(Graphics g) {
        
        Fonts f;



        // Drops the clip set for the list or the form so the popup is drawn in full before its own
        // clip is applied.
        GameCanvas.resetClip(g);




        g.setColor(0xFFF640);
        // A 1 px border is made by filling one pixel wider on each side before the body.
        g.fillRect(popupX - 1, popupY - 1, popupWidth + 2, popupHeight + 2);



        g.setColor(0x645F);
        g.fillRect(popupX, popupY, popupWidth, popupHeight);
        
        // Popup rows are pad + 2 high and the scroll range covers every detail line.
        popupScroll.configure(detailLines.length, GameScreen2.pad + 2,
                    popupX, popupY, popupWidth, popupHeight, true, 0);
        
        popupScroll.applyClip(g, popupX, popupY, 
                    popupWidth, popupHeight);
        

        int slotSpace = 0;

        for (int i = 0; i < detailLines.length; i++) 
        {


            // wyrenderuj sluotki
            if (i == 1 && slots != null && slots.length > 0) {


                for (int j = 0; j < slots.length; j++) {


                    // jest sluot, twarda zebatka
                    g.drawImage(GameResources.cornerImage,
                                        popupX + 12 + j * 20,
                                        popupY + 12 + slotSpace,
                                        Graphics.VCENTER | Graphics.HCENTER);

                    // -1 marks an empty slot, shown with its background only.
                    if (slots[j] != -1) {
                        GameResources.drawFrame(g, slots[j],
                                        popupX + 12 + j * 20, popupY + 12 + slotSpace);
                    }


                }

                slotSpace += 18;
            }


            // Empty lines are not drawn but still take their row, since y is computed from i.
            if (detailLines[i].equals(""))
                continue;


            // pierwsza cyfra linii wybiera czcionke
            byte color = (byte) (detailLines[i].charAt(0) - 48);

            int subLen = 1;

            if (!MenuScreen.isDigit(detailLines[i].charAt(0))) {
                color = 0;
                subLen = 0;
            }

            f = Fonts.fonts[color >= 5 ? (byte) 0 : color];

            f.drawString(g,
                detailLines[i].substring(subLen),
                popupX + 4,
                popupY + 4 + i * (GameScreen2.pad + 2) + slotSpace,
                0x0);

        }




    }

    /**
    *
    * Per-frame update: arrow animations and pointer handling
    */
    public final void tick() {
    
        // The parent keeps running under the panel.
        if (parent != null) 
            parent.tick();
    
        // After the first call blinkOffset stays in 1..5, counting down and wrapping from 1 back
        // to 5, so the selected row's arrows keep pulsing.
        if (blinkOffset > 0) 
            blinkOffset--;
    
        if (blinkOffset <= 0)
            blinkOffset = 5;
        
        // Arrow nudges set by a tab switch relax one pixel per call: shiftX from −5 up to 0,
        // cacheImageWidth from 5 down to 0.
        if (shiftX < 0) 
            shiftX++;
    
        if (cacheImageWidth > 0) 
            cacheImageWidth--;

        
        // ------------------------------------------------------------- //
        
        // uzyj PointerState
        if (GameCanvas.activeOverlay == null
                && !GameCanvas.fadeEffect.listReady) 
        {
            // Pointer input goes only to the popup while it is open, otherwise to the tab
            // contents; nothing is handled while an overlay or a ready fade list is shown.
            if (showingDetail) 
            {

                PointerState state = popupScroll.pollPointer();

                // A press or release moves the popup's keyboard line to the touched line.
                if (state.released || state.pressed)
                    scrollPos = state.index;

                popupScroll.update();
            } 

            else 
            {

                PointerState state = tabScroll.pollPointer();

                // A press or release selects the touched row; the index is -1 off the rows.
                if (state.released || state.pressed) 
                    selected = state.index;

                // A release inside the panel below the header clears the release flag that
                // onHide's tap handling tests, and on a row it runs firstItem's action.
                if (GameCanvas.isPointerInRect(
                        panelX,
                        panelY + 30,
                        panelWidth,
                        panelHeight - 30)
                        && GameCanvas.pointerJustReleased) 
                {

                    GameCanvas.pointerJustReleased = false;

                    if (state.index != -1 && firstItem != null) 
                    {
                         firstItem.action.run();
                    }

                }


                tabScroll.update();


            }
        }

        
        super.tick();
    }
    

    // obsluga klawiszy i dotyku
    public final void onHide() 
    {
        // Despite its name, this applies key and pointer input. With header focus, left and right
        // switch tabs cyclically and key 8 moves focus into the list at row 0.
        if (closed) 
        {
            // lewy scroll
            if (GameCanvas.keyPressed[4]) 
            {
                // Each key flag is cleared when consumed, so one press acts once.
                GameCanvas.keyPressed[4] = false;

                // prev tab
                tab--;
                // Tabs wrap, 0 stepping back to 5 and 5 forward to 0; the selection and scroll
                // restart and the arrow nudge starts its animation.
                if (tab < 0) tab = tabTitles.length - 1;

                shiftX  = -5;

                tabScroll.reset();
                selected = -1;

                updateSoftKey();
            }

            // prawy scroll
            else if (GameCanvas.keyPressed[6]) 
            {
                GameCanvas.keyPressed[6] = false;

                // next tab
                tab++;
                if (tab > tabTitles.length - 1) tab = 0;


                cacheImageWidth = 5;

                tabScroll.reset();
                selected = -1;

                updateSoftKey();
            }

            // wybierz element
            if (GameCanvas.keyPressed[8]) 
            {
                // Checked after the tab keys rather than instead of them, so a tab switch and
                // entering the list can both happen in one call.
                GameCanvas.keyPressed[8] = false;
                selected = 0;
                closed = false;


                updateSoftKey();


            }
        }
        else
        {
            // Size of the current tab's list, used to wrap the row selection.
            int size = ((Vector) tabs.elementAt(tab)).size();

            // On the search form the rows are the labels of the current kind; moving above row 0
            // returns focus to the header.
            if (firstMode && tab == 1) 
            {
                if (GameCanvas.keyPressed[2]) 
                {
                    GameCanvas.keyPressed[2] = false;
                    selected--;
                    if (selected <= -1) {
                        selected = -1;
                        closed = true;
                        updateSoftKey();
                    }
                    // Scrolls so the selected row's top is at the offset; with selection -1 this
                    // passes minus one row height.
                    tabScroll.scrollTo(selected * tabScroll.rowHeight);
                }
                else if (GameCanvas.keyPressed[8]) 
                {
                    GameCanvas.keyPressed[8] = false;
                    selected++;
                    // Moving past the last form row wraps to row 0; kind 0 has five rows and kind
                    // 1 one.
                    if (selected > menuItems[kind].length - 1) selected = 0;
                    tabScroll.scrollTo(selected * tabScroll.rowHeight);
                }
            }
            else if (!closed) 
            {
                if (GameCanvas.keyPressed[2]) 
                {
                    GameCanvas.keyPressed[2] = false;
                    if (showingDetail) {
                        scrollPos--;
                        if (scrollPos < 0) scrollPos = detailLines.length - 1;
                        popupScroll.scrollTo(scrollPos * popupScroll.rowHeight);
                    } else {
                        selected--;
                        if (selected <= -1) {
                            selected = -1;
                            closed = true;
                        }
                        updateSoftKey();
                        tabScroll.scrollTo(selected * tabScroll.rowHeight);
                    }
                }
                else if (GameCanvas.keyPressed[8]) 
                {
                    GameCanvas.keyPressed[8] = false;
                    if (showingDetail) {
                        scrollPos++;
                        if (scrollPos > detailLines.length - 1) scrollPos = 0;
                        popupScroll.scrollTo(scrollPos * popupScroll.rowHeight);
                    } else {
                        selected++;
                        // Wraps past the last item to 0; on an empty list it also lands on 0.
                        if (selected > size - 1) selected = 0;
                        updateSoftKey();
                        tabScroll.scrollTo(selected * tabScroll.rowHeight);
                    }
                }
            }
        }

        // The base handling runs between the key handling above and the pointer handling below.
        super.onHide();

        // Pointer taps are handled only with no overlay, no ready fade list and no popup open.
        if (GameCanvas.activeOverlay == null && !GameCanvas.fadeEffect.listReady && !showingDetail) 
        {
            switch (tab) {
                case 1:
                    // On tab 1, a release over the value column, five form rows tall from panelY +
                    // 30, selects the row under the pointer and runs firstItem.
                    if (GameCanvas.pointerJustReleased
                            && GameCanvas.isPointerInRect(
                                GameCanvas.screenWidth / 2 - 40 <= panelX + 6 + maxLabelWidth
                                    ? panelX + 6 + maxLabelWidth
                                    : GameCanvas.screenWidth / 2 - 40,
                                panelY + 30,
                                100,
                                5 * (GameScreen2.pad + 10))) 
                    {
                        // E.g. pad 10 gives 20 px rows; pointerY = panelY + 75 gives 45 / 20 = 2,
                        // so row 2.
                        int row = (GameCanvas.pointerY - (panelY + 30)) / (GameScreen2.pad + 10);
                        GameCanvas.pointerJustReleased = false;
                        updateSoftKey();
                        if (row >= 0 && row <= 4) {
                            selected = row;
                            if (firstItem != null) {
                                firstItem.action.run();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // Any release not consumed above moves focus into the list.
            if (GameCanvas.pointerJustReleased) 
            {
                closed = false;
                GameCanvas.pointerJustReleased = false;

                // klikniecie w naglowek tabu
                if (GameCanvas.pointerY >= panelY && GameCanvas.pointerY <= panelY + 25) {
                    if (GameCanvas.pointerX > panelX && GameCanvas.pointerX < GameCanvas.screenWidth / 2) {
                        tab--;
                        if (tab < 0) tab = tabTitles.length - 1;
                        shiftX = -5;
                        tabScroll.reset();
                        selected = -1;
                        updateSoftKey();
                    } else if (GameCanvas.pointerX < GameCanvas.screenWidth / 2 + panelWidth / 2
                            && GameCanvas.pointerX > GameCanvas.screenWidth / 2) {
                        tab++;
                        if (tab > tabTitles.length - 1) tab = 0;
                        cacheImageWidth = 5;
                        tabScroll.reset();
                        selected = -1;
                        updateSoftKey();
                    }
                }

                // After a tap, a tab with items and no selection selects row 0.
                if (((Vector) tabs.elementAt(tab)).size() > 0 && selected == -1) {
                    selected = 0;
                }
                updateSoftKey();
            }
        }

    }

    /**
     * Leaves the form for the result list and sends its values: kind 0 sends mode, the code for
     * the chosen label, subSel2, subSel + 1 and count; kind 1 sends the typed name. Both add
     * costs[tab]. E.g. subIndex 13 and subSel 0 send code 14 and 1.
     */
    public final void submitSearch() {
        firstMode = false;
        selected = -1;
        if (kind == 0) {
            Network.getInstance().search(mode, menuCodes[subIndex], subSel2, subSel + 1, count, costs[tab]);
            return;
        }
        if (kind == 1) {
            Network.getInstance().searchByName(text, costs[tab]);
        }
    }

    /**
     * Does nothing while the modal screen is current. In a result list, touch devices get a popup
     * with the inventory command and key devices open the detail popup; on the form the selected
     * row opens the editor for its value.
     */
    public final void handleSelect() {
        if (GameCanvas.currentScreen == ModalScreen.getInstance()) {
            return;
        }
        if (tab == 1) {
            if (!firstMode) {
                if (GameCanvas.hasPointerEvents) {
                    Vector commands = new Vector();
                    commands.addElement(inventoryCommand);
                    GameCanvas.fadeEffect.setItems(commands, 2);
                    return;
                }
                loadDetail();
                return;
            }
            Vector options = new Vector();
            if (kind == 0) {
                switch (selected) {
                    // Row 0 offers all nineteen labels, each with MenuLabelChoiceAction.
                    case 0:
                        for (int i = 0; i < menuLabels.length; i++) {
                            options.addElement(new MenuItem(menuLabels[i], new MenuLabelChoiceAction(this)));
                        }
                        GameCanvas.fadeEffect.setItems(options, 2);
                        return;
                    case 1:
                        {
                            Dialog input = GameCanvas.progressScreen;
                            char[] cs = "".toCharArray();
                            cs[6] ^= 0x212c;
                            // Row 1 opens the numeric input dialog with arguments 3 and 3 and
                            // makes it the active overlay, which pauses this screen's pointer
                            // handling in tick and onHide while shown.
                            input.show(StringDecoder.decode(cs, 29178 << 16 | 0x4971), new ModeInputAction(this), 3, 3, true);
                            Dialog dialog;
                            GameCanvas.activeOverlay = dialog = GameCanvas.progressScreen;
                            return;
                        }
                    case 2:
                        for (int i = 0; i < subLabels.length; i++) {
                            options.addElement(new MenuItem(subLabels[i], new SubLabelChoiceAction(this)));
                        }
                        GameCanvas.fadeEffect.setItems(options, 2);
                        return;
                    case 3:
                        for (int i = 0; i < extraLabels.length; i++) {
                            options.addElement(new MenuItem(extraLabels[i], new ExtraLabelChoiceAction(this)));
                        }
                        GameCanvas.fadeEffect.setItems(options, 2);
                        return;
                    case 4:
                        // Row 4 offers sixteen entries, one text followed by 0 to 15.
                        for (int i = 0; i < 16; i++) {
                            char[] cs = "".toCharArray();
                            cs[3] ^= 0x40eb;
                            options.addElement(new MenuItem(StringDecoder.decode(cs, 14492 << 16 | 0x31fb) + i,
                                    new CountChoiceAction(this)));
                        }
                        GameCanvas.fadeEffect.setItems(options, 2);
                        break;
                    default:
                        break;
                }
                return;
            }
            // For kind 1 any selected row opens the name dialog with arguments 0 and 25.
            if (kind == 1 && selected > -1) {
                Dialog input = GameCanvas.progressScreen;
                char[] cs = "".toCharArray();
                cs[6] ^= 0x379c;
                input.show(StringDecoder.decode(cs, 24411 << 16 | 0x11cd), new NameInputAction(this), 0, 25, true);
                Dialog dialog;
                GameCanvas.activeOverlay = dialog = GameCanvas.progressScreen;
                return;
            }
        } else {
            if (GameCanvas.hasPointerEvents) {
                Vector commands = new Vector();
                commands.addElement(inventoryCommand);
                GameCanvas.fadeEffect.setItems(commands, 2);
                return;
            }
            loadDetail();
        }
    }

    /**
     * Replaces tab 3's list with getAvailableUnits(); updateSoftKey calls it whenever tab 3 is
     * current.
     */
    public static void reloadTab3() {
        tabs.setElementAt(GameUnit.getAvailableUnits(), 3);
    }

    /**
     * True only for an open, in-range selection of an item with damage above 0, on tab 0 or on tab
     * 1's result list; a negative selection gives false.
     */
    public final boolean hasDamagedSelection() {
        if (tab == 0) {
            if (((Vector) tabs.elementAt(tab)).size() > 0 && !closed && selected < ((Vector) tabs.elementAt(tab)).size()) {
                if (selected < 0) {
                    return false;
                }
                GameUnit item = (GameUnit) ((Vector) tabs.elementAt(tab)).elementAt(selected);
                if (item.damage > 0) {
                    return true;
                }
            }
        } else if (tab == 1 && !firstMode && ((Vector) tabs.elementAt(tab)).size() > 0 && !closed
                && selected < ((Vector) tabs.elementAt(tab)).size()) {
            if (selected < 0) {
                return false;
            }
            GameUnit item = (GameUnit) ((Vector) tabs.elementAt(tab)).elementAt(selected);
            if (item.damage > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the soft-key command thirdItem for the current tab. Tab 0 prefers the damaged-item
     * action, then a blank command while the header has focus, then the item menu; with an empty
     * open list it leaves thirdItem unchanged.
     */
    public final void updateSoftKey() {
        // Tab 3's list is refreshed first on every call.
        if (tab == 3) {
            reloadTab3();
        }
        if (tab == 0) {
            if (hasDamagedSelection()) {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x5c85;
                thirdItem = new MenuItem(CipherThread.decryptString(cs, 15910 << 16 | 0x1d68), new DamagedItemAction(this));
                return;
            }
            if (closed) {
                thirdItem = new MenuItem("", new IdleTabAction(this));
                return;
            }
            if (((Vector) tabs.elementAt(tab)).size() > 0) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x243d;
                thirdItem = new MenuItem(CipherThread.decryptString(cs, 31995 << 16 | 0x5392), new ItemMenuBuilder(this));
                return;
            }
        } else {
            if (tab == 1) {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x6815;
                thirdItem = new MenuItem(CipherThread.decryptString(cs, 29470 << 16 | 0x4054), new PageMenu(this));
                return;
            }
            if (tab == 2) {
                thirdItem = rootCommand;
                return;
            }
            if (tab == 3) {
                thirdItem = storeCommand;
                return;
            }
            if (tab == 4) {
                Vector list = (Vector) tabs.elementAt(tab);
                // Tab 4 gets a blank command only when its list is empty and gold is 0 or less;
                // gold alone keeps the context menu.
                if (list.size() <= 0 && gold <= 0L) {
                    thirdItem = new MenuItem("", new EmptyListAction(this));
                    return;
                }
                char[] cs = "".toCharArray();
                cs[1] ^= 0x42f7;
                thirdItem = new MenuItem(CipherThread.decryptString(cs, 17862 << 16 | 0x1ac2), new ContextMenuBuilder(this, list));
                return;
            }
            if (tab == 5) {
                // Tab 5 needs items and list focus for its command.
                if (((Vector) tabs.elementAt(tab)).size() == 0 || closed) {
                    thirdItem = new MenuItem("", new EmptyLastTabAction(this));
                    return;
                }
                char[] cs = "".toCharArray();
                cs[3] ^= 0x58;
                thirdItem = new MenuItem(CipherThread.decryptString(cs, 16943 << 16 | 0x5da8), new GotoMenu(this));
            }
        }
    }

    /** True when the highlighted item carries a bid, the items drawn with the bid image (damage > 0). */
    public final boolean hasPreviewImage() {
        Vector list = (Vector) tabs.elementAt(tab);
        // Selection -1 or past the end returns false without reading the list.
        return selected >= 0 && selected < list.size() && ((GameUnit) list.elementAt(selected)).damage > 0;
    }

    /**
     * The market packet (-55). Mode 0 opens the market over the world with the gold waiting in it; mode 1 fills a
     * tab: tab, page shown, page count, then the items (id, type, price, highest bid, sockets, seller, minutes locked).
     */
    public static void readMarket(Command2 pkt) throws java.io.IOException {
        java.io.DataInputStream in = pkt.data();
        // A first byte of 0 means the gold form; any other value means a tab list.
        if (in.readByte() == 0) {
            gold = in.readLong();
            // Opens the shared screen instance from the main menu.
            GameCanvas.gameData.activateFrom(GameCanvas.mainMenu);
            return;
        }
        // tab indexes the six-entry arrays and tabs, so it must be 0..5.
        int tab = in.readByte();
        costs[tab] = in.readByte();
        maxLevels[tab] = in.readByte();
        Vector list = new Vector();
        // count is a signed byte, so at most 127 items; a negative count reads none.
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            GameUnit item = new GameUnit();
            item.level = in.readShort();
            item.typeId = in.readShort();
            item.price = in.readInt();
            item.damage = in.readInt();
            item.quality = in.readByte();
            item.ownerName = in.readUTF();
            item.lockMinutes = in.readInt();
            list.addElement(item);
        }
        // The list is replaced whole and selected is left as is; the bound checks in loadDetail,
        // hasPreviewImage and hasDamagedSelection cover a selection now past the end.
        tabs.setElementAt(list, tab);
        // An open detail popup is rebuilt from the new data before the soft key is chosen.
        GameCanvas.gameData.refreshDetail();
        GameCanvas.gameData.updateSoftKey();
    }

    /**
     * Reloads the popup only if it is open.
     */
    public final void refreshDetail() {
        if (showingDetail) {
            loadDetail();
        }
    }

    /**
     * These static accessors let code outside the instance read and change its private state
     * through the screen passed in.
     */
    static int getTab(TabbedMenuScreen screen) {
        return screen.tab;
    }

    /** The highlighted item of the tab shown. */
    static GameUnit selectedItem(TabbedMenuScreen screen) {
        // No bound check: selected must be a valid row of the current tab, or Vector.elementAt
        // throws.
        return (GameUnit) ((Vector) tabs.elementAt(screen.tab)).elementAt(screen.selected);
    }

    static void setSubIndex(TabbedMenuScreen screen, int value) {
        screen.subIndex = value;
    }

    static void setMode(TabbedMenuScreen screen, int value) {
        screen.mode = value;
    }

    static int getMode(TabbedMenuScreen screen) {
        return screen.mode;
    }

    static void setSubSel(TabbedMenuScreen screen, int value) {
        screen.subSel = value;
    }

    static void setSubSel2(TabbedMenuScreen screen, int value) {
        screen.subSel2 = value;
    }

    static void setCount(TabbedMenuScreen screen, int value) {
        screen.count = value;
    }

    static boolean isClosed(TabbedMenuScreen screen) {
        return screen.closed;
    }

    static boolean isFirstMode(TabbedMenuScreen screen) {
        return screen.firstMode;
    }

    static byte getKind(TabbedMenuScreen screen) {
        return screen.kind;
    }

    static void setKind(TabbedMenuScreen screen, byte value) {
        screen.kind = value;
    }

    // zawsze wylacza firstMode, niezaleznie od argumentu
    static void clearFirstMode(TabbedMenuScreen screen, boolean value) {
        screen.firstMode = false;
    }

    /**
     * Drops every shared table and zeroes gold and maxLabelWidth; cinitclone must rebuild them
     * before the class is used again.
     */
    public static void clears() {
        tabs = null;
        tabTitles = null;
        maxLevels = null;
        costs = null;
        menuItems = null;
        menuLabels = null;
        menuCodes = null;
        subLabels = null;
        extraLabels = null;
        maxLabelWidth = 0;
        gold = 0L;
    }
}
