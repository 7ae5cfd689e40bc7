package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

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
    public int cellWidth;
    public int cellHeight;
    private int anchorX;
    private int anchorY2;
    private int scrollOffset;
    public static String[] labels3;
    private int[][] frames;
    public int frameIndex;
    public String title;
    private String subtitle;
    public Vector items;
    public Vector options;
    public boolean active2;
    public boolean paused;
    public boolean cursorHidden;
    private boolean active;
    private boolean dirty;
    private int lastSelection;
    private static int cacheTick;
    public static int scrollX;
    private static int savedScroll;
    private static int savedMode;
    private static int infoWidth;
    private static int dragStartX;
    private static int dragStartY;
    private static int savedCount;
    private static int savedLevel;
    public static int activeTab2;
    public static int scrollX2;
    private static int hoverX;
    private static int hoverY;
    public static int gold;
    public static int stateIndex;
    private static int animStep;
    private static int selectedTab;
    public static byte[] codes;
    public int offsetY;
    public Vector entries;
    public Vector entries2;
    public Vector cells;
    public Vector itemList;
    private GameUnit[] buttons;
    private static byte colorB;
    private static byte activeMode;
    public static Building2 font;
    public boolean ready;
    int rowIndex;
    private int frameTick;
    private int frameLimit;
    public static byte flagB;
    int columnCount;
    private int panelOffset;
    int phase;
    int level;

    protected final void buildMenu() {
        if (active2) {
            clampScroll2();
            return;
        }
        if (cursor / columns + 1 == mode) {
            Vector menu = new Vector<>();
            if (cursor % columns < Building2.units.size()) {
                int index = 0;
                GameUnit unit = (GameUnit) Building2.units.elementAt(cursor % columns);
                Vector list;
                int size = (list = GameCanvas.mainMenu.sprite.items).size();
                for (int index2 = 0; index2 < size; index2++) {
                    GameUnit other;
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
                int index = cursor % columns - Building2.units.size();
                int index2 = 0;
                int length = Walker.frames.length;
                for (int index3 = 0; index3 < length; index3++) {
                    int slot = index3;
                    if (Walker.frames[index3].capacity - Walker.frames[index3].used > 0 && Walker.frames[index3].available) {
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
            GameCanvas.fadeEffect.show(menu, 3);
            return;
        }
        Vector menu = new Vector<>();
        Object item = null;
        int index;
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
            int x1 = index * 18;
            int y1 = cursor / columns * 18;
            Object item1 = item;
            char[] cs = "".toCharArray();
            cs[2] ^= 0x7e27;
            menu.addElement(new MenuItem(CipherThread.decryptString(cs, 2271 << 16 | 0x4f7d), new ItemInspectTask(this, item1, x1, y1)));
        }
        GameCanvas.fadeEffect.show(menu, 3);
    }

    protected final void onHidden() {
    }

    protected final void buildTradeMenu() {
        if (Building2.tradeItems.size() > 0) {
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
            GameCanvas.fadeEffect.show(menu, 2);
        }
    }

    private void navigate(int dir, boolean flag) {
        if (dir == -1) {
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
            if (cursor == 3 || cursor == 4) {
                if (!flag) {
                    columns = entries2.size();
                    if (columns < 6) {
                        columns = 6;
                    }
                    mode = 5;
                    cursor = (mode - 1) * columns;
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
                resetLayout(-1);
            }
        }
    }

    public final boolean scrollToPage(int dir) {
        int savedX = MenuScreen.scrollX;
        int extra = 0;
        int size;
        if (codes[stateIndex] == 22) {
            size = Building2.listedItems.size();
        } else {
            size = entries.size();
        }
        if (Building2.units.size() + Walker.pending.size() < size) {
            mode = size / 3 + 1;
        } else {
            mode = (Building2.units.size() + Walker.pending.size()) / 3 + 1;
        }
        if (mode < 5) {
            mode = 5;
        }
        if (cursor % columns == 2 && dir == 1 || cursor % columns == 3 && dir == -1) {
            if (dir == -1) {
                infoWidth = ((Building2.units.size() + Walker.pending.size()) / 3 + 1) * this.cellWidth - height2;
            } else {
                infoWidth = (size / 3 + 1) * this.cellWidth - height2;
            }
            if (infoWidth < 0) {
                infoWidth = 0;
            }
            int page = cursor / columns - MenuScreen.scrollX / this.cellWidth;
            MenuScreen.scrollX = cacheTick = panelOffset;
            cursor = (MenuScreen.scrollX / this.cellWidth + page) * columns + cursor % columns;
            panelOffset = savedX;
            return true;
        }
        if ((infoWidth = mode * this.cellWidth - height2) < 0) {
            infoWidth = 0;
        }
        return false;
    }

    private void layoutFirstPage(int dir) {
        int index;
        if ((index = cursor % columns - scrollX2 / 18) < 0) {
            index = 0;
        }
        int row = cursor / columns;
        if (cursor / columns + 2 == mode && dir == 1) {
            int count = 0;
            for (int index2 = 0; index2 < Walker.frames.length; index2++) {
                if (Walker.frames[index2].capacity - Walker.frames[index2].used > 0 && Walker.frames[index2].available) {
                    count++;
                }
            }
            columns = Building2.units.size() + count;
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
        if ((row = cursor / columns) + 2 == 5 && dir == 1) {
            columns = Building2.units.size() + entries2.size();
            if (columns < 6) {
                columns = 6;
            }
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

    public final void onHide() {
        GameCanvas.mainMenu.update();
        // ease the scroll positions toward their targets in 1/16 steps
        if (scrollX != cacheTick) {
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
        if (Math.abs(cacheTick - scrollX) < 15 && scrollX < 0) {
            cacheTick = 0;
        }
        if (Math.abs(cacheTick - scrollX) < 10 && scrollX > infoWidth) {
            cacheTick = infoWidth;
        }
        if (0 != animStep && MathUtil.abs(animStep += (0 - animStep) / 2) <= 1) {
            animStep = 0;
        }
        if (dragStartY != dragStartX) {
            savedLevel = dragStartX - dragStartY << 2;
            savedCount += savedLevel;
            dragStartY += savedCount >> 4;
            savedCount &= 0xf;
        }
        if (codes[stateIndex] == 31 && font != null && font.animation != null) {
            if (GameCanvas.frameCounter % font.frameDelay == 0) {
                frameIndex++;
                if (frameIndex > frames[font.state == 3 ? 0 : 1].length - 1) {
                    frameIndex = 0;
                }
            }
            scrollOffset = frames[font.state == 3 ? 0 : 1][frameIndex];
        }
        if (GameCanvas.fadeEffect.open) {
            clampScroll2();
        }
        if (codes[stateIndex] == 0 && items != null && items.size() > 0) {
            rowIndex = GameCanvas.mainMenu.sprite.pageCount - 1;
            if (rowIndex <= 0) {
                rowIndex = 0;
            }
            frameTick = items.size() % 42;
            frameLimit = items.size();
        }
    }

    public final void paint(Graphics graphics) {
        GameCanvas.mainMenu.paint(graphics);
        graphics.translate(layoutX, layoutY);
        GameResources.drawBackdrop(graphics, -10, -10);
        if (codes[stateIndex] == 0) {
            Fonts statFont = Fonts.normal;
            StringBuffer text = new StringBuffer(String.valueOf(columnCount + 1));
            char[] cs = "".toCharArray();
            cs[0] ^= 0x287;
            statFont.draw(graphics, text.append(CipherThread.decryptString(cs, 11314 << 16 | 0x49ac)).append(GameCanvas.mainMenu.sprite.pageCount).toString(), 64, 28, 2);
        }
        if (active) {
            int yPos = 139;
            if (GameCanvas.screenHeight < 196) {
                yPos = 126;
            }
            Fonts font1 = Fonts.small[0];
            StringBuffer text = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.rightCounter));
            char[] cs = "".toCharArray();
            cs[0] ^= 0x2a49;
            font1.draw(graphics, text.append(CipherThread.decryptString(cs, 27974 << 16 | 0x5f03)).toString(), 122, yPos, 1);
            Fonts font2 = Fonts.small[1];
            StringBuffer text1 = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.leftCounter));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0xf38;
            font2.draw(graphics, text1.append(CipherThread.decryptString(cs1, 32672 << 16 | 0x5e97)).toString(), 5, yPos, 0);
            if (GameCanvas.mainMenu.sprite.extraCounter > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts font3 = Fonts.small[1];
                    StringBuffer text2 = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.extraCounter));
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0x683e;
                    font3.draw(graphics, text2.append(CipherThread.decryptString(cs2, 9928 << 16 | 0x7a96)).toString(), 63, 130, 2);
                } else {
                    Fonts font3 = Fonts.small[1];
                    StringBuffer text2 = new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.extraCounter));
                    char[] cs2 = "".toCharArray();
                    cs2[1] ^= 0x6ebd;
                    font3.draw(graphics, text2.append(CipherThread.decryptString(cs2, 3673 << 16 | 0x964)).toString(), 5, 28, 0);
                }
            }
        }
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
        graphics.translate(-animStep, 0);
        int textWidth;
        // titles wider than the bar swing back and forth
        if ((textWidth = Fonts.titleFonts[0].stringWidth(title)) > 88) {
            phase -= level;
            if (MathUtil.abs(phase) > (textWidth - 88) / 2 + 5) {
                level = -level;
            }
        }
        Fonts.titleFonts[0].draw(graphics, title, 66 + phase, 12, 2);
        if (animStep != 0) {
            Fonts.titleFonts[0].draw(graphics, subtitle, 66 + 100 * selectedTab, 12, 2);
        }
        graphics.translate(animStep, 0);
        graphics.translate(anchorX, anchorY2);
        graphics.setClip(-100, -100, 300, 300);
        switch (codes[stateIndex]) {
            case 1:
                drawCommand(graphics);
                break;
            case 2:
                {
                    Graphics graphics1 = graphics;
                    MenuScreen self = this;
                    if (!cursorHidden) {
                        graphics1.setColor(7278866);
                        graphics1.fillRect(5, self.cursor * 19, 119, 18);
                    }
                    graphics1.drawImage(GameResources.arrowImages[1], 0, -20, 0);
                    Fonts.normal.draw(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.firstStat)).toString(), 107, -11, 2);
                    Fonts.normal.draw(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.secondStat)).toString(), 107, 8, 2);
                    Fonts.normal.draw(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.thirdStat)).toString(), 107, 27, 2);
                    Fonts.normal.draw(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.fourthStat)).toString(), 107, 46, 2);
                    Fonts.normal.draw(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.fifthStat)).toString(), 107, 65, 2);
                    Fonts.normal.draw(graphics1, new StringBuffer(String.valueOf(GameCanvas.mainMenu.sprite.sixthStat)).toString(), 107, 84, 2);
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
                    graphics.setClip(0, 0, this.columns * this.cellWidth + 1, 5 * cellHeight + 1);
                    graphics.translate(0, -scrollX);
                    int index;
                    if ((index = scrollX / cellHeight) < 0) {
                        index = 0;
                    }
                    int index2 = index + width / cellHeight;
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
                    if (codes[stateIndex] != 0) {
                        drawCursor(graphics);
                        break;
                    }
                    drawSelection(graphics);
                    break;
                }
        }
        if (active2) {
            GameCanvas.resetClip(graphics);
            drawMenu(graphics);
        }
        super.paint(graphics);
    }

    private int countEmptySlots() {
        int count = -1;
        for (int index = 0; index < buttons.length; index++) {
            if (buttons[index] == null) {
                count++;
            }
        }
        return count;
    }

    public final void resetLayout(int dir) {
        columns = itemList.size() + entries2.size();
        if (columns < 6) {
            columns = 6;
        }
        mode = 5;
        if (dir == -1) {
            cursor = (mode - 1) * columns;
        } else {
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
        showUnitInfo((GameUnit) itemList.elementAt(cursor % columns), false, cursor % columns * 20 + 4, 86);
    }

    private void buildSlotMenu() {
        if (active2) {
            return;
        }
        Vector menu = new Vector<>();
        if (mode != 1) {
            if (cursor % this.columns >= 0 && cursor % this.columns < itemList.size()) {
                GameUnit unit = (GameUnit) itemList.elementAt(cursor % this.columns);
                if (countEmptySlots() > -1) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x3c1c;
                    menu.addElement(new MenuItem(CipherThread.decryptString(cs, 17876 << 16 | 0x1839), new UnitSlotTask(this, unit)));
                }
                char[] cs = "".toCharArray();
                cs[5] ^= 0x66b2;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 8939 << 16 | 0x68fc), new UnitListTask(this)));
            } else if ((cursor - itemList.size()) % this.columns >= 0 && (cursor - itemList.size()) % this.columns < entries2.size()) {
                ItemEntry entry = (ItemEntry) entries2.elementAt((cursor - itemList.size()) % this.columns);
                char[] cs = "".toCharArray();
                cs[1] ^= 0x4472;
                menu.addElement(new MenuItem(CipherThread.decryptString(cs, 17265 << 16 | 0x7262), new ItemEntryTask(this, entry)));
                menu.addElement(createItemAction(entry, cursor % this.columns * 20 + 4, 86));
            }
        } else if (cursor > 5) {
            ItemEntry entry;
            if (cursor % 6 >= 0 && cursor % 6 < cells.size() && (entry = (ItemEntry) cells.elementAt(cursor % 6)) != null) {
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
        GameCanvas.fadeEffect.show(menu, 2);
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
            count += ((ItemEntry) cells.elementAt(index)).count;
        }
        return count;
    }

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
            graphics.drawImage(GameResources.slotImage, column * 20, y, 0);
            ItemEntry entry = (ItemEntry) entries2.elementAt(index);
            GameResources.drawIcon(graphics, GameResources.getItemInfo(entry.typeId).icon, column * 20 + 10, y + 10);
            ItemInfo info;
            String suffix = (info = GameResources.getItemInfo(entry.typeId)).name.substring(info.name.length() - 1);
            try {
                int parseInt = Integer.parseInt(suffix);
                Fonts.small[3].draw(graphics, new StringBuffer(String.valueOf(parseInt)).toString(), column * 20, y - 2, 0);
            } catch (Exception e) {
                // the name does not end in a digit
            }
            Fonts.small[3].draw(graphics, new StringBuffer(String.valueOf(entry.count)).toString(), column * 20 + 14, y + 15, 1);
            column++;
        }
    }
}
