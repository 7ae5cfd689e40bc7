package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class MenuScreen extends GameScreen2
{
    public static MenuScreen instance;
    public int width;
    public int height2;
    public int cursor;
    public int columns = 7;

    public int mode;
    private int scrollPos;
    public int cellWidth;
    public int cellHeight;
    private String[] labels;
    public Vector items;
    public boolean ready;
    public boolean cursorHidden;
    public static int scrollX;
    public static int activeTab2;
    public static int scrollX2;
    public static int stateIndex;
    public static byte[] codes;
    public int offsetY;
    public Vector entries2;
    public static byte iconD;
    public static Unit font;
    private byte[] extraBytes;
    int columnCount;

    protected final void loadItemImage(final Card item, final int n, final int n2) {
        final BuildingItem itemDetail = GameResources.findItem(item.id);
        final char[] nameKey = "".toCharArray();
        nameKey[0] ^= 0x4679;
        final String s = GameUnit.wrapLines(itemDetail.name, StringDecoderA.decryptString(nameKey, 31303 << 16 | 0x72e));
        final char[] descriptionKey = "".toCharArray();
        descriptionKey[0] ^= 0x317f;
        final StringBuffer append = new StringBuffer(String.valueOf(s)).append(GameUnit.wrapLines(itemDetail.description, StringDecoderA.decryptString(descriptionKey, 32712 << 16 | 0x4bee)));
        String s2;
        if (this.ready) {
            final char[] textKey = "".toCharArray();
            textKey[8] ^= 0x4e78;
            final String text = new StringBuffer(StringDecoderA.decryptString(textKey, 30477 << 16 | 0x4c5)).append(item.text).toString();
            final char[] wrapKey = "".toCharArray();
            wrapKey[0] ^= 0x6f39;
            s2 = append.append(GameUnit.wrapLines(text, StringDecoderA.decryptString(wrapKey, 21418 << 16 | 0x6afc))).toString();
        }
        else {
            s2 = append.toString();
        }
        this.showPopup(s2, n, n2);
    }

    protected final void loadSlotImage(final short n, final int n2) {
        final BuildingItem itemDetailAlt = GameResources.findItemAlt(n);
        final char[] nameKey = "".toCharArray();
        nameKey[0] ^= 0x34d3;
        final String s = GameUnit.wrapLines(itemDetailAlt.name, StringDecoder.decode(nameKey, 14058 << 16 | 0x6fff));
        final char[] descriptionKey = "".toCharArray();
        descriptionKey[0] ^= 0x4fa5;
        final StringBuffer append = new StringBuffer(String.valueOf(s)).append(GameUnit.wrapLines(itemDetailAlt.description, StringDecoder.decode(descriptionKey, 21413 << 16 | 0x6963)));
        String s2;
        if (this.ready) {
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

    public static String describeEntry(final int n) {
        final char[] prefixKey = "".toCharArray();
        prefixKey[0] ^= 0x7c67;
        final String s = new StringBuffer(StringDecoder.decode(prefixKey, 11484 << 16 | 0x18ac)).append(LabelSprite.labels[n]).toString();
        final StringBuffer buffer = new StringBuffer(String.valueOf(s));
        final char[] separatorKey = "".toCharArray();
        separatorKey[1] ^= 0xe5c;
        return buffer.append(StringDecoder.decode(separatorKey, 25314 << 16 | 0x7141)).append(Walker.offsets[n]).toString();
    }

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
                    if (n4 >= 14 && n4 <= 18 && GameCanvas.mainMenu.player.heroCount > 0) {
                        final char[] bonusKey = "".toCharArray();
                        bonusKey[8] ^= 0x397a;
                        vector.addElement(new MenuItem(StringDecoder.decode(bonusKey, 29944 << 16 | 0xca5), new CollectBonus(this)));
                    }
                    else {
                        final char[] removeKey = "".toCharArray();
                        removeKey[5] ^= 0x3bed;
                        vector.addElement(new MenuItem(StringDecoder.decode(removeKey, 15119 << 16 | 0x4b94), new RemoveItem(this, n4)));
                    }
                    if (n4 < 14 || n4 >= 21) {
                        final char[] buildKey = "".toCharArray();
                        buildKey[10] ^= 0x1c4f;
                        vector.addElement(new MenuItem(StringDecoder.decode(buildKey, 2160 << 16 | 0x1a6c), new BuildMenu(this, n4)));
                    }
                    final char[] openKey = "".toCharArray();
                    openKey[1] ^= 0x5e5d;
                    vector.addElement(new MenuItem(StringDecoder.decode(openKey, 20366 << 16 | 0x1ed9), new OpenDialog(this, n4)));
                    GameCanvas.fadeEffect.showMenu(vector, 2);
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
                GameCanvas.fadeEffect.showMenu(vector2, 2);
                return;
            }
            final int n6 = n5 - Walker.queue.size();
            if (n6 < Walker.history.size()) {
                final ItemStack itemStack2 = (ItemStack)Walker.history.elementAt(n6);
                if (this.ready) {
                    final BuildingItem itemDetail = GameResources.findItem(itemStack2.id);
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
                    if ((itemDetail2 = GameResources.findItem(itemStack2.id)) != null && itemDetail2.category == 4) {
                        final char[] useKey = "".toCharArray();
                        useKey[5] ^= 0x503c;
                        vector3.addElement(new MenuItem(StringDecoder.decode(useKey, 14435 << 16 | 0x1ff), new UseItemAction(this, itemStack2)));
                    }
                    vector3.addElement(this.createActionItem(itemStack2, 0, (byte)1));
                    GameCanvas.fadeEffect.showMenu(vector3, 2);
                }
            }
            else {
                final int n7 = n6 - Walker.history.size();
                if (n7 < Walker.pending.size()) {
                    final ItemStack itemStack3 = (ItemStack)Walker.pending.elementAt(n7);
                    if (this.ready) {
                        final BuildingItem itemDetail3 = GameResources.findItem(itemStack3.id);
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
                        if ((itemDetail4 = GameResources.findItem(itemStack3.id)) != null && itemDetail4.category == 4) {
                            final char[] sellKey = "".toCharArray();
                            sellKey[3] ^= 0x3d40;
                            vector4.addElement(new MenuItem(StringDecoder.decode(sellKey, 6537 << 16 | 0x4a6e), new SellItemAction(this, itemStack3)));
                        }
                        vector4.addElement(this.createActionItem(itemStack3, 0, (byte)0));
                        GameCanvas.fadeEffect.showMenu(vector4, 2);
                    }
                }
                else {
                    final int n8 = n7 - Walker.pending.size();
                    if (n8 < Unit.infoList.size()) {
                        final ItemInfo item = (ItemInfo)Unit.infoList.elementAt(n8);
                        final Vector vector5 = new Vector();
                        final char[] submitKey = "".toCharArray();
                        submitKey[4] ^= 0x3694;
                        vector5.addElement(new MenuItem(StringDecoder.decode(submitKey, 9544 << 16 | 0x30b6), new SubmitAction(this, item)));
                        GameCanvas.fadeEffect.showMenu(vector5, 2);
                    }
                    else {
                        final int n9 = n8 - Unit.infoList.size();
                        if (n9 < Unit.unitList.size()) {
                            final GameUnit unitDetail = (GameUnit)Unit.unitList.elementAt(n9);
                            if (this.ready) {
                                final UnitStats itemGroup = GameResources.findItemGroup((int)unitDetail.typeId);
                                final char[] experienceKey = "".toCharArray();
                                experienceKey[19] ^= 0x217d;
                                final StringBuffer buffer = new StringBuffer(StringDecoder.decode(experienceKey, 32120 << 16 | 0x6e01)).append(itemGroup.experience / 5);
                                final char[] suffixKey = "".toCharArray();
                                suffixKey[6] ^= 0x163d;
                                GameCanvas.showConfirm(buffer.append(StringDecoder.decode(suffixKey, 4144 << 16 | 0x3c9)).toString(), new LockAction2(this, unitDetail, n));
                            }
                            else {
                                final Vector vector6 = new Vector();
                                final char[] removeKey = "".toCharArray();
                                removeKey[6] ^= 0x7bb4;
                                vector6.addElement(new MenuItem(StringDecoder.decode(removeKey, 30910 << 16 | 0x2cbd), new RemoveItemAction(this, unitDetail)));
                                if (unitDetail.camp == 1 && unitDetail.element >= 50 && !GameUnit.isSpecialType(unitDetail.getType().kind)) {
                                    final char[] confirmKey = "".toCharArray();
                                    confirmKey[1] ^= 0x3d60;
                                    vector6.addElement(new MenuItem(StringDecoder.decode(confirmKey, 1946 << 16 | 0x3528), new ConfirmAction3(this, unitDetail)));
                                }
                                final char[] helpKey = "".toCharArray();
                                helpKey[3] ^= 0x6f37;
                                vector6.addElement(new MenuItem(StringDecoder.decode(helpKey, 24863 << 16 | 0x918), new ShowItemHelpAction(this, unitDetail)));
                                if (unitDetail.camp != 0 && unitDetail.camp != 4) {
                                    if (unitDetail.camp == 1) {
                                        final char[] viewKey = "".toCharArray();
                                        viewKey[2] ^= 0x1d9b;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(viewKey, 19838 << 16 | 0x2a4c), new ViewUnitAction(this, unitDetail)));
                                        final char[] repairKey = "".toCharArray();
                                        repairKey[7] ^= 0x7d80;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(repairKey, 20618 << 16 | 0x6d3c), new RepairAction(this, unitDetail)));
                                    }
                                    if (unitDetail.suffix.equals("")) {
                                        final char[] nameKey = "".toCharArray();
                                        nameKey[1] ^= 0x421a;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(nameKey, 32409 << 16 | 0xbdd), new NameUnitAction(this, unitDetail)));
                                    }
                                    if (!unitDetail.suffix.toLowerCase().equals(GameCanvas.mainMenu.player.playerName.toLowerCase())) {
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
                                    if (unitDetail.flag == 0) {
                                        final char[] lockKey = "".toCharArray();
                                        lockKey[0] ^= 0x58c1;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(lockKey, 24823 << 16 | 0x1d3a), new LockAction(this, unitDetail)));
                                    }
                                    if (unitDetail.flag == 1) {
                                        final char[] unlockKey = "".toCharArray();
                                        unlockKey[1] ^= 0x23a1;
                                        vector6.addElement(new MenuItem(StringDecoder.decode(unlockKey, 6187 << 16 | 0x503), new UnlockAction(this, unitDetail)));
                                    }
                                    final char[] statsKey = "".toCharArray();
                                    statsKey[7] ^= 0x37d4;
                                    vector6.addElement(new MenuItem(StringDecoder.decode(statsKey, 7404 << 16 | 0x5e3), new ShowStatsAction(this, unitDetail)));
                                }
                                GameCanvas.fadeEffect.showMenu(vector6, 2);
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
        return new MenuItem(StringDecoderA.decryptString(key, 26335 << 16 | 0x37ac), new UseAction(this, itemStack, n, b));
    }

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
        else if (itemGroup.tier != -1 && itemGroup.tier != GameCanvas.mainMenu.player.currentTab && (itemGroup.attack >= 3 && itemGroup.attack <= 7)) {
            final char[] key = "".toCharArray();
            key[22] ^= 0xde5;
            final StringBuffer buffer = new StringBuffer(CipherThread.decryptString(key, 2083 << 16 | 0x4a2e)).append(Orientation.table[itemGroup.tier][Orientation.column].label);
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
        if (!unitDetail.isDead) {
            unitDetail.isDead = true;
            Network.getInstance().setFlag(unitDetail.level, (MenuScreen.font == null) ? GameCanvas.mainMenu.player.playerId : MenuScreen.font.playerId);
        }
    }

    private void fillItemList(final Vector vector, final int n) {
        this.items.removeAllElements();
        int count = 0;
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final GameUnit unitDetail;
            if (GameResources.findItemGroup((int)(unitDetail = (GameUnit)GameCanvas.mainMenu.units.elementAt(i)).typeId).attack == n || n == -1) {
                this.items.addElement(new UnitEntry(this, "", new UnitSelectAction(this, unitDetail, count++), unitDetail));
            }
        }
    }

    private void initBackButton(final int n) {
        final char[] key = "".toCharArray();
        key[0] ^= 0x1616;
        this.backButton = new MenuItem(CipherThread.decryptString(key, 24600 << 16 | 0xb46), new BuildAction(this, n));
    }

    private void fillFilteredList(final Vector vector) {
        this.items.removeAllElements();
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final BuildingItem buildingItem;
            if ((buildingItem = (BuildingItem)vector.elementAt(i)).visible) {
                this.items.addElement(new ItemEntry(this, "", new ItemTooltipDrawer(this, buildingItem, i), buildingItem));
            }
        }
    }
}
