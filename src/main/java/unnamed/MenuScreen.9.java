package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Screen {
    public static MenuScreen instance;
    public int left;
    public int top;
    public int cursor;
    public int columns = 7;
    public int mode;
    private int scrollOffset;
    public int width;
    public int height;
    public static String[] labels3;
    public int frameIndex;
    public String title;
    public Vector items;
    public Vector options;
    public boolean paused;
    public boolean active;
    private boolean locked;
    private static int tickCounter;
    public static int scrollAmount;
    private static int listTop;
    private static int listBottom;
    private static int listLeft;
    private static int listRight;
    private static int rowHeight;
    private static int visibleRows;
    private static int panelX;
    private static int panelY;
    public static int panelWidth;
    public static int panelHeight;
    private static int hintX;
    private static int hintY;
    public static int hintWidth;
    public static int stateIndex;
    private static int animFrame;
    private static int animPhase;
    public static byte[] stateCodes;
    private Vector helpText;
    public int offsetY;
    public Vector unitList;
    public Vector entries2;
    public Vector cells;
    private GameUnit[] buttons;
    private short[][] buttonPositions;
    public static byte tabIndex;
    private static byte lastTabIndex;
    private static byte tabCount;
    public static byte page;
    public static byte pageCount;
    public static byte sortMode;
    public static byte filterMode;
    public static short scrollX;
    public static short scrollY;
    public static short scrollMax;
    public static Unit currentUnit;
    private byte[] slotFlags;
    public static boolean showOverlay;
    public boolean highlighted;
    public static byte animFlag;
    public static byte animTimer;
    public static byte animTimerLength;
    public static byte animLength;
    public static byte animLength2;
    private int activeTab;
    private String[] headerLines;
    private static int[] xOffsets;
    private static int[] yOffsets;
    public Vector queue;
    public Image background2;
    private static byte[] itemTypes2;
    private static byte[] slotTypes;
    private static byte[][] slotPositions;

    private void refreshItems() {
        items.removeAllElements();
        int size = Game.mainMenu.effects2.size();
        for (int i = 0; i < size; i++) {
            GameUnit unit = (GameUnit) Game.mainMenu.effects2.elementAt(i);
            items.addElement(new UnitListItem(this, "", new UnitSelectAction(this, unit), unit));
        }
    }

    public final void runQueuedActions() {
        if (options.size() > 0) {
            if (MenuScreen.stateCodes[stateIndex] == 10) {
                Network.getInstance().sendList(options);
            } else if (MenuScreen.stateCodes[stateIndex] == 19) {
                Network.getInstance().sendSecondaryList(options);
            } else {
                Network.getInstance().sendDefaultList(options);
            }
            options.removeAllElements();
        }
        if (MenuScreen.stateCodes[stateIndex] != 21 && MenuScreen.stateCodes[stateIndex] != 25) {
            if (MenuScreen.stateCodes[stateIndex] == 22) {
                Game.mainMenu.renderer.refresh();
                return;
            }
            if (MenuScreen.stateCodes[stateIndex] == 8) {
                Game.mainMenu.renderer.select((int) Game.mainMenu.player.counterF);
                Game.mainMenu.player.lastTick = false;
            }
            return;
        }
        if (MenuScreen.stateCodes[stateIndex] == 21) {
            Network.getInstance().sendSelection(-1);
        } else {
            Network.getInstance().sendAltSelection(-1);
        }
        int size = Walker.entries.size();
        for (int i = 0; i < size; i++) {
            Card card;
            ItemStack stack;
            if ((stack = ItemStack.find((card = (Card) Walker.entries.elementAt(i)).itemId)) != null) {
                stack.count++;
                break;
            }
        }
        Walker.entries.removeAllElements();
        Game.mainMenu.player.loadingA = null;
        background2 = null;
        activeTab = -1;
    }

    public static void clearSelections() {
        Walker.entries.removeAllElements();
    }

    private void buildMessages() {
        helpText = new Vector<>();
        String s = describeRank(0);
        String s1 = describeRank(1);
        String s2 = describeRank(2);
        if (!s.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x1033;
            String[] ss = MathUtil.split(s, StringDecoder.decode(cs, 18855 << 16 | 0x2b94));
            helpText.addElement(GameScreen.abilitySlot1.label);
            for (int i = 0; i < ss.length; i++) {
                helpText.addElement(ss[i]);
            }
        }
        if (!s1.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x3a2e;
            String[] ss = MathUtil.split(s1, StringDecoder.decode(cs, 13991 << 16 | 0x7aec));
            helpText.addElement(GameScreen.abilitySlot2.label);
            for (int i = 0; i < ss.length; i++) {
                helpText.addElement(ss[i]);
            }
        }
        if (!s2.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x4b06;
            String[] ss = MathUtil.split(s2, StringDecoder.decode(cs, 27450 << 16 | 0x52a0));
            helpText.addElement(GameScreen.abilitySlot3.label);
            for (int i = 0; i < ss.length; i++) {
                helpText.addElement(ss[i]);
            }
            return;
        }
    }

    public final void setMessage(String s) {
        helpText = new Vector<>();
        String[] ss = Fonts.all[0].wrap(s, 100);
        for (int i = 0; i < ss.length; i++) {
            helpText.addElement(ss[i]);
        }
        Game.clearOverlay();
    }

    static void clearHeaderLines(MenuScreen screen, String[] lines) {
        screen.headerLines = null;
    }

    static void clearHelpText(MenuScreen screen, Vector lines) {
        screen.helpText = null;
    }

    static void openCellMenu(MenuScreen screen) {
        MenuScreen menu = screen;
        Vector vector = new Vector<>();
        int row = menu.cursor / menu.columns;
        int column = menu.cursor % menu.columns;
        int slot = (row << 1) + column / 2;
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
        Game.fadeEffect.showOptions(vector, 3);
    }

    static void openSlotMenu(MenuScreen screen) {
        MenuScreen menu = screen;
        Vector vector = new Vector<>();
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
        Game.fadeEffect.showOptions(vector, 2);
    }

    static void rebuildItemMenu(MenuScreen screen) {
        screen.buildItemMenu();
    }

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
            menu.entries2.addElement(moved);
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

    static void openSlotActions(MenuScreen screen) {
        MenuScreen menu = screen;
        int matches = 0;
        int spare = 0;
        if (menu.cursor % 3 == 1) {
            if (currentUnit.altMode && menu.cursor != 4) {
                int slot = (menu.cursor / 3 << 1) + (menu.cursor % 3 - (menu.cursor % 3 > 0 ? 1 : 0));
                int size = currentUnit.equippedUnits.size();
                for (int j = 0; j < size; j++) {
                    GameUnit unit;
                    UnitStats stats;
                    if ((stats = GameResources.getStats((int) (unit = (GameUnit) currentUnit.equippedUnits.elementAt(j)).typeId)).category == 13) {
                        menu.drawItem(unit, false, slotPositions[slot][0] + 5, slotPositions[slot][1] - 2);
                    }
                }
                return;
            }
            if (stateCodes.length == 1) {
                if (menu.cursor != 4) {
                    Vector vector;
                    Vector vector1 = vector = new Vector<>();
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x3a9a;
                    vector1.addElement(new MenuItem(AesKeyWorker.decryptString(cs, 21145 << 16 | 0x4ef), new ShowScreen(menu)));
                    char[] cs1 = "".toCharArray();
                    cs1[13] ^= 0x605d;
                    vector.addElement(new MenuItem(AesKeyWorker.decryptString(cs1, 26421 << 16 | 0x4bff), new SlotActionCommand(menu)));
                    Game.fadeEffect.showOptions(vector, 3);
                    return;
                }
                int size = currentUnit.equippedUnits.size();
                for (int j = 0; j < size; j++) {
                    GameUnit unit;
                    UnitStats stats;
                    if ((stats = GameResources.getStats((int) (unit = (GameUnit) currentUnit.equippedUnits.elementAt(j)).typeId)).category == 19) {
                        menu.drawItem(unit, false, slotPositions[9][0] + 5, slotPositions[9][1] - 2);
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
                Game.fadeEffect.showOptions(vector, 3);
                return;
            }
            int size = currentUnit.equippedUnits.size();
            for (int j = 0; j < size; j++) {
                GameUnit unit;
                UnitStats stats;
                if ((stats = GameResources.getStats((int) (unit = (GameUnit) currentUnit.equippedUnits.elementAt(j)).typeId)).category == 19) {
                    menu.drawItem(unit, false, slotPositions[9][0] + 5, slotPositions[9][1] - 2);
                    return;
                }
            }
            return;
        }
        int slot = (menu.cursor / 3 << 1) + (menu.cursor % 3 - (menu.cursor % 3 > 0 ? 1 : 0));
        int size = currentUnit.equippedUnits.size();
        for (int j = 0; j < size; j++) {
            GameUnit unit;
            UnitStats stats;
            if ((stats = GameResources.getStats((int) (unit = (GameUnit) currentUnit.equippedUnits.elementAt(j)).typeId)).category == itemTypes2[slot]
                    || itemTypes2[slot] == -1 && stats.category > 2 && stats.category < 8) {
                matches++;
                // slot 7 skips its first match
                if (slot != 7 || matches != 1) {
                    menu.drawItem(unit, false, slotPositions[slot][0] + 5, slotPositions[slot][1] - 2);
                    return;
                }
            }
        }
    }

    static void openLevelPicker(MenuScreen screen) {
        MenuScreen menu = screen;
        if (Game.mainMenu.player.pointCount == 0) {
            char[] cs = ""
                    .toCharArray();
            cs[68] ^= 0x2e13;
            Game.clearOverlay2(StringDecoder.decode(cs, 32293 << 16 | 0x4c33));
            return;
        }
        Dialog dialog = Game.progressScreen;
        char[] cs = "".toCharArray();
        cs[1] ^= 0x61ac;
        dialog.show(StringDecoder.decode(cs, 21784 << 16 | 0x6cd1), new LevelSelector(menu), 1, 10, true);
        Dialog dialog1;
        Game.activeOverlay = dialog1 = Game.progressScreen;
    }

    static void openUnitMenu(MenuScreen screen) {
        MenuScreen menu = screen;
        if (Unit.slotIds[menu.cursor] == -1) {
            char[] cs = ""
                    .toCharArray();
            cs[0] ^= 0x632e;
            Game.clearOverlay2(StringDecoder.decode(cs, 20707 << 16 | 0x3a0e));
            return;
        }
        Vector vector = new Vector<>();
        int blocked = 0;
        boolean marked;
        if (marked = menu.isMarked()) {
            blocked = Constants.moveMasks2[Game.mainMenu.player.viewMode][menu.cursor - 4] == -1 ? 1 : 0;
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
        Game.fadeEffect.showOptions(vector, 2);
    }

    static void equipFromInventory(MenuScreen screen) {
        MenuScreen menu = screen;
        if (currentUnit.storedUnits != null && currentUnit.storedUnits.size() > 0) {
            int size = currentUnit.storedUnits.size();
            for (int i = 0; i < size; i++) {
                GameUnit unit;
                UnitStats stats;
                if ((stats = GameResources.getStats((int) (unit = (GameUnit) currentUnit.storedUnits.elementAt(i)).typeId)).category == slotTypes[menu.cursor]) {
                    menu.drawItem(unit, false, slotPositions[0][0] + 5, slotPositions[0][1] - 2);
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
                s = buffer.append(StringDecoder.decode(cs1, 20602 << 16 | 0x4f98)).append(Game.mainMenu.player.attackType[id]).toString();
            } else {
                String name = GameResources.defaultName;
                StringBuffer buffer = new StringBuffer(String.valueOf(name));
                char[] cs = "".toCharArray();
                cs[3] ^= 0x718a;
                s = buffer.append(StringDecoder.decode(cs, 11995 << 16 | 0x2c1a)).append(Game.mainMenu.player.attackType[id]).toString();
            }
        } else {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x1c30;
            String s1 = new StringBuffer(StringDecoder.decode(cs, 28848 << 16 | 0x3b31)).append(Walker.frames[id].name).toString();
            StringBuffer buffer = new StringBuffer(String.valueOf(s1));
            char[] cs1 = "".toCharArray();
            cs1[4] ^= 0x2118;
            s = buffer.append(StringDecoder.decode(cs1, 11092 << 16 | 0x51e8)).append(Game.mainMenu.player.attackType[id]).toString();
            if (menu.paused) {
                StringBuffer buffer1 = new StringBuffer(String.valueOf(s));
                char[] cs2 = ""
                        .toCharArray();
                cs2[9] ^= 0x29ab;
                s = buffer1.append(StringDecoder.decode(cs2, 8490 << 16 | 0x3475)).toString();
            }
            if (menu.queue.contains(new StringBuffer(String.valueOf(id)).toString())) {
                BuildingItem item = null;
                int size = GameResources.secondaryItemDefs.size();
                for (int i = 0; i < size; i++) {
                    if (((BuildingItem) GameResources.secondaryItemDefs.elementAt(i)).index == id - 19) {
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
        if (screen.options.size() >= 100) {
            char[] cs = ""
                    .toCharArray();
            cs[4] ^= 0x3e7a;
            Game.clearOverlay2(AesKeyWorker.decryptString(cs, 18364 << 16 | 0x5661));
            return true;
        }
        return false;
    }

    public static void clears() {
        instance = null;
        labels3 = null;
        tickCounter = 0;
        scrollAmount = 0;
        listTop = 0;
        listBottom = 0;
        listLeft = 0;
        listRight = 0;
        rowHeight = 0;
        visibleRows = 0;
        panelX = 0;
        panelY = 0;
        panelWidth = 0;
        panelHeight = 0;
        hintX = 0;
        hintY = 0;
        hintWidth = 0;
        stateIndex = 0;
        animFrame = 0;
        animPhase = 0;
        stateCodes = null;
        tabIndex = 0;
        lastTabIndex = 0;
        tabCount = 0;
        page = 0;
        pageCount = 0;
        sortMode = 0;
        filterMode = 0;
        scrollX = 0;
        scrollY = 0;
        scrollMax = 0;
        currentUnit = null;
        showOverlay = false;
        animFlag = 0;
        animTimer = 0;
        animTimerLength = 0;
        animLength = 0;
        animLength2 = 0;
        xOffsets = null;
        yOffsets = null;
        itemTypes2 = null;
        slotTypes = null;
        slotPositions = null;
    }
}
