package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class MenuScreen extends GameScreen2 {

    public static MenuScreen instance;
    public int width;
    public int height2;
    public int cursor;
    /** Menu columns. */
    public int columns = 7;
    public int mode;
    private int scrollPos;
    public int cellWidth;
    public int gridHeight;
    private int anchorX;
    private int anchorY2;
    public static String[] labels3;
    private String[] labelsByIndex;
    /** Menu title. */
    public String title;
    private String subtitle;
    /** Menu items. */
    public Vector items;
    private Vector cachedItems;
    public boolean paused;
    public boolean cursorHidden;
    private boolean active;
    public static int scrollX;
    public static int scrollX2;
    public static int gold;
    public static int stateIndex;
    private static int animStep;
    public static byte[] codes;
    private Vector helpText;
    public int offsetY;
    public int pageSize;
    public short flags;
    public Vector entries;
    public Vector entries2;
    public Vector cells;
    public Vector buyItems;
    public Vector itemList;
    private GameUnit[] buttons;
    private short[][] buttonPositions;
    public static byte stateFlag;
    private static byte savedStateFlag;
    public static byte pendingStateFlag;
    public static Unit font;
    public static boolean busy;
    public static byte flagD;
    int columnCount;
    int dataOffset;
    public int bgX;
    public int bgY;

    private void resetState() {
        animStep = 0;
        primaryItem = null;
        active = false;
        cachedItems = null;
        buttonPositions = null;

        items.removeAllElements();
        anchorX = 1;
        anchorY2 = 35;

        if (MenuScreen.codes.length > 1) {
            this.subtitle = this.title;
            this.title = labelsByIndex[MenuScreen.codes[stateIndex]];
        }
        columnCount = 0;
        if (MenuScreen.codes[stateIndex] != 0) {
            dataOffset = stateIndex;
        }

        // The decoded text is built and then discarded.
        char[] cs = "".toCharArray();
        cs[2] ^= 0x6d28;
        new StringBuffer(StringDecoder.decode(cs, 24543 << 16 | 0x352)).append(MenuScreen.codes[stateIndex]).toString();

        switch (MenuScreen.codes[stateIndex]) {
            case 0:
                active = true;
                setItems(buildMenuEntries());
                setBounds(126, 90, 7, mode, 18, 18);

                if (GameCanvas.mainMenu.profile.status <= 1) {
                    char[] cs1 = "".toCharArray();
                    cs1[3] ^= 0x7144;
                    primaryItem = new MenuItem(StringDecoder.decode(cs1, 3618 << 16 | 0x7136), new ContinueAction(this));
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[1] ^= 0x2a23;
                    primaryItem = new MenuItem(StringDecoder.decode(cs1, 17446 << 16 | 0x6196), new MenuBuilder2(this));
                }
                break;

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

                if (menuItems.size() == 1) {
                    primaryItem = (MenuItem) menuItems.elementAt(0);
                } else if (menuItems.size() == 2) {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x7d2d;
                    primaryItem = new MenuItem(StringDecoder.decode(cs1, 2296 << 16 | 0x7816), new MultiChoiceAction(this, menuItemsCopy));
                }
                break;

            case 2:
                anchorY2 += 13;
                setBounds(124, 94, 1, 5, 125, 19);
                break;

            case 3:
                primaryItem = null;
                anchorX += 5;
                anchorY2 += 7;
                this.cursor = 0;
                setBounds(114, 30, GameCanvas.mainMenu.profile.getCount(), 1, 23, 20);
                break;

            case 4:
                secondaryItem = null;
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                setBounds(134, 95, 1, 10, 50, 12);
                break;

            case 5:
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                setBounds(134, 95, 1, Unit.entryList.size(), 130, 32);
                break;

            case 6:
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                buildMessages();
                setBounds(134, 95, 1, helpText.size(), 130, 15);
                helpText.removeAllElements();
                break;

            case 7:
                anchorX += 5;
                anchorY2 += 7;
                primaryItem = null;
                updateButton();
                break;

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
                primaryItem = new MenuItem(nextLabel, new NextAction(this));
                break;

            case 24: {
                active = true;
                setBounds(126, 90, 7, mode, 18, 18);
                setItems(buildEntryButtons());
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x55fd;
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 5317 << 16 | 0x5610), new ReviewTask(this));
                break;
            }

            case 25:
                cursorHidden = false;
                anchorX += 1;
                anchorY2 -= 4;
                setItems(items);
                setBounds(126, 110, 3, 5, 20, 23);
                if (MenuScreen.busy) {
                    filterSlots(false, 1, MenuScreen.flagD);
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x2956;
                    this.title = StringDecoder.decode(cs1, 22166 << 16 | 0x4615);
                    filterSlots(false, 2, MenuScreen.flagD);
                }
                secondaryItem = new MenuItem("", new CancelAction3(this));
                setNextButton();
                break;

            case 26: {
                anchorX += 1;
                anchorY2 -= 4;
                setBounds(126, 108, 5, 1, 20, 18);

                buttonPositions = new short[][]{
                    new short[]{(short) (this.width / 2 - 44), 20},
                    new short[]{(short) (this.width / 2 + 26), 20},
                    new short[]{(short) (this.width / 2 - 10), 43},
                    new short[]{(short) (this.width / 2 - 44), 65},
                    new short[]{(short) (this.width / 2 + 26), 65}
                };

                filterSlots(true, 1, 0);
                cells = new Vector();
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x1826;
                secondaryItem = new MenuItem(StringDecoder.decode(cs1, 19419 << 16 | 0x542d), new SaveAction(this));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x2ef5;
                primaryItem = new MenuItem(StringDecoder.decode(cs2, 21522 << 16 | 0xb05), new SendArmyTask(this));
                break;
            }

            case 27: {
                active = true;
                anchorX -= 4;
                anchorY2 -= 2;
                if (helpText == null) {
                    helpText = new Vector();
                }
                setBounds(134, 95, 1, helpText.size(), 130, 15);
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x6490;
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 29335 << 16 | 0x7e9), new EditAction(this));
                break;
            }

            case 28: {
                anchorX += 1;
                anchorY2 -= 4;
                int rows = cells.size() / 2;
                if (rows < 6) {
                    rows = 6;
                }
                setBounds(126, 108, rows, 3, 20, 18);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x3efd;
                secondaryItem = new MenuItem(StringDecoder.decode(cs1, 28693 << 16 | 0x4bc4), new PageNextAction(this));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x234b;
                primaryItem = new MenuItem(StringDecoder.decode(cs2, 7648 << 16 | 0x9e5), new PrevAction(this));
                break;
            }

            case 29:
                setItems(buildItemButtons());
                int rowCount = 0;
                for (int i = 0; i < GameCanvas.mainMenu.buySlots.length; ++i) {
                    if (GameCanvas.mainMenu.buySlots[i].amount > 0) {
                        rowCount++;
                    }
                }
                for (int i = 0; i < GameCanvas.mainMenu.sellSlots.length; ++i) {
                    if (GameCanvas.mainMenu.sellSlots[i].amount > 0) {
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
                loadPlantItems();
                cells = new Vector();
                secondaryItem = new MenuItem("", new SetupAction2(this));
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x1ad0;
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 24520 << 16 | 0x1312), new ArmyCheckTask(this));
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
                secondaryItem = new MenuItem(StringDecoder.decode(cs2, 25821 << 16 | 0x1c27), new SlotAction(this));
                char[] cs3 = "".toCharArray();
                cs3[2] ^= 0x56e3;
                primaryItem = new MenuItem(StringDecoder.decode(cs3, 30594 << 16 | 0x24ba), new SessionStarter(this));
                break;
            }

            case 9:
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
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
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 4755 << 16 | 0x3f80), new SlotClickHandler(this));
                break;
            }

            case 11:
            case 12:
            case 13:
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.mainMenu.records, MenuScreen.codes[stateIndex] - 11);
                setItems(items);
                initBackButton(MenuScreen.codes[stateIndex] - 11);
                break;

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
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 12133 << 16 | 0x150a), new PlaceItemAction(this));
                break;
            }

            case 20: {
                active = true;
                setBounds(126, 90, 1, 1, 18, 18);
                rebuildItemList();
                setItems(items);
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x110e;
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 21171 << 16 | 0x6cf8), new ListConfirmAction(this));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x7561;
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
                primaryItem = new MenuItem(StringDecoder.decode(cs1, 7713 << 16 | 0x3073), new BuyAction(this, category));
                break;
            }

            default:
                break;
        }

        if (cursor >= mode * columns - 1) {
            cursor = 0;
        }
    }

    private Vector buildItemButtons() {
        final Vector list = new Vector();
        int counter = 0;
        for (int i = 0, len = GameCanvas.mainMenu.buySlots.length; i < len; ++i) {
            final int slotIndex = i;
            if (GameCanvas.mainMenu.buySlots[i].amount > 0) {
                list.addElement(new BuyItemButton(this, "", new BuyItemAction(this), slotIndex, counter));
                ++counter;
            }
        }
        for (int i = 0, len = GameCanvas.mainMenu.sellSlots.length; i < len; ++i) {
            final int slotIndex = i;
            if (GameCanvas.mainMenu.sellSlots[i].amount > 0) {
                list.addElement(new SellItemButton(this, "", new SellItemAction(this), slotIndex, counter));
                ++counter;
            }
        }
        return list;
    }

    /** Collects the selected cells per row and asks for confirmation. */
    protected final void sendSelections() {
        if (cells.size() == 0) {
            return;
        }
        final byte[][] comboNums = new byte[buyItems.size()][6];
        for (int i = 0, sz1 = cells.size(); i < sz1; ++i) {
            final ItemStack stack = (ItemStack) cells.elementAt(i);
            for (int j = 0, sz2 = buyItems.size(); j < sz2; ++j) {
                final Row row = (Row) buyItems.elementAt(j);
                final int offset = stack.itemId - row.startId;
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
        GameCanvas.fadeEffect.show(menu, 2);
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
        clampScroll2();

        char[] cs = "".toCharArray();
        cs[16] ^= 0x1728;
        GameCanvas.progressScreen.open(AesKeyWorker.decryptString(cs, 8343 << 16 | 0x6f65), new QuantityInputCommand(this, slot, itemId), 1, 10, true);
        GameCanvas.activeOverlay = GameCanvas.progressScreen;
    }

    /** Passes the selection on and closes the dialog. */
    public final void confirmPlacement(final GameUnit slot, final short itemId, final int quantity, final boolean b) {
        Network.getInstance().sendPlacement(bgX, bgY, slot, itemId, quantity, b);
        GameCanvas.showEmptyDialog();
    }

    /**
     * Fills entries2 with the stacks whose item matches x; y selects the source list.
     */
    public final void filterSlots(final boolean decoy, final int x, final int y) {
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
        primaryItem = new MenuItem(nextLabel, new PurchasePrompt(this));
    }
}
