package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Screen {
    public static MenuScreen instance;
    private int layoutX;
    private int layoutY;
    public int viewWidth;
    public int viewHeight;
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
    public int frameIndex;
    private String[] labels;
    public String title;
    public Vector items;
    public Vector options;
    public boolean active;
    public boolean paused;
    public boolean cursorHidden;
    private int lastKey;
    public static int scrollX;
    private static int dragStartX;
    private static int dragStartY;
    private static int fadeTick;
    public static int scrollX2;
    public static int stateIndex;
    private static int selectedTab;
    public int pageSize;
    public Vector buyItems;
    public Vector itemList;
    private static byte colorB;
    public static short depth;
    public static Building2 font;
    private byte[] extraBytes;
    public boolean ready;
    private int frameTick;
    private int frameLimit;
    int columnCount;
    Image background;
    private String[] headerLines;
    private boolean confirmed;
    private static int[] columnWidths;
    private static int[] iconOffsetY;

    private void drawTrade(Graphics graphics) {
        paintFrame(graphics);
        String buyString = describeRank(0);
        String sellString = describeRank(1);
        String upgradeString = describeRank(2);

        if (buyString.equals("") && sellString.equals("") && upgradeString.equals("")) {
            char[] chars = "".toCharArray();
            chars[15] ^= 0x3022;
            Fonts.regular.drawString(graphics, CipherThread.decryptString(chars, 16988 << 16 | 0x3bf2), 8, 1, 0);
            return;
        }

        String[] buyLines = null;
        if (!buyString.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x170c;
            String[] split = Geometry.split(buyString, CipherThread.decryptString(chars, 8546 << 16 | 0x294b));
            buyLines = new String[split.length + 1];
            buyLines[0] = Assets.firstHeading.text;
            for (int i = 0; i < split.length; i++) {
                buyLines[i + 1] = split[i];
            }
        }

        int line = 0;
        if (buyLines != null) {
            Fonts.colored[0].drawString(graphics, buyLines[0], 4, 0, 0);
            for (int i = 1; i < buyLines.length; ++i) {
                Fonts.regular.drawString(graphics, buyLines[i], 4, 15 * i, 0);
            }
            line = buyLines.length;
        }

        String[] sellLines = null;
        if (!sellString.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x16c6;
            String[] split = Geometry.split(sellString, CipherThread.decryptString(chars, 5451 << 16 | 0x2a67));
            sellLines = new String[split.length + 1];
            sellLines[0] = Assets.secondHeading.text;
            for (int i = 0; i < split.length; i++) {
                sellLines[i + 1] = split[i];
            }
        }

        if (sellLines != null) {
            Fonts.colored[0].drawString(graphics, sellLines[0], 4, 15 * line, 0);
            for (int i = 1; i < sellLines.length; ++i) {
                Fonts.regular.drawString(graphics, sellLines[i], 4, 15 * (i + line), 0);
            }
            line += sellLines.length;
        }

        String[] upgradeLines = null;
        if (!upgradeString.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x196d;
            String[] split = Geometry.split(upgradeString, CipherThread.decryptString(chars, 5444 << 16 | 0x20cb));
            upgradeLines = new String[split.length + 1];
            upgradeLines[0] = Assets.thirdHeading.text;
            for (int i = 0; i < split.length; i++) {
                upgradeLines[i + 1] = split[i];
            }
        }

        if (upgradeLines != null) {
            Fonts.colored[0].drawString(graphics, upgradeLines[0], 4, 15 * line, 0);
            for (int i = 1; i < upgradeLines.length; ++i) {
                Fonts.regular.drawString(graphics, upgradeLines[i], 4, 15 * (i + line), 0);
            }
        }
    }

    private void drawBuy(Graphics graphics) {
        paintFrame(graphics);
        int count;
        if ((count = Building2.messages.size()) > 0) {
            if (!cursorHidden) {
                graphics.setColor(6448384);
                graphics.fillRect(2, cursor << 5, 131, 32);
            }

            for (int i = 0; i < count; ++i) {
                NodeRef node = (NodeRef) Building2.messages.elementAt(i);
                char[] chars = "".toCharArray();
                chars[1] ^= 0x3446;
                Fonts.regular.drawString(graphics, CipherThread.decryptString(chars, 20914 << 16 | 0x7a) + node.title, 8, i * 33, 0);
                char[] chars1 = "".toCharArray();
                chars1[2] ^= 0x5ef4;
                Fonts.regular.drawString(graphics, CipherThread.decryptString(chars1, 23072 << 16 | 0x73ba) + node.detail, 8,
                        ((i << 1) + 1 << 4), 0);
                graphics.setColor(16777215);
                graphics.fillRect(2, ((i << 1) + 1 << 4) + 15, 131, 1);
            }

        } else {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x7070;
            Fonts.regular.drawString(graphics, CipherThread.decryptString(chars, 16020 << 16 | 0x6ff1), 8, 5, 0);
        }
    }

    private void drawSell(Graphics graphics) {
        paintFrame(graphics);
        if (this.headerLines != null) {
            for (int i = 0; i < this.headerLines.length; i++) {
                Fonts.regular.drawString(graphics, this.headerLines[i], 4, 5 + i * 12, 0);
            }
        }
        if (labels3 != null) {
            for (int i = 0; i < labels3.length; i++) {
                Fonts.regular.drawString(graphics, labels3[i], 4, 5 + (i + this.headerLines.length + 1) * 12, 0);
            }
        }
    }

    private void drawUpgrade(Graphics graphics) {
        Fonts.large.drawString(graphics, String.valueOf(Game.mainMenu.player.points), 105, -8, 2);
        char[] chars = "".toCharArray();
        chars[9] ^= 0x3adf;
        Fonts.colored[0].drawString(graphics, CipherThread.decryptString(chars, 26981 << 16 | 0x28c6), 60, -14, 2);
        graphics.setColor(11908533);
        graphics.fillRect(-8, 0, 133, 1);
        graphics.fillRect(-8, 30, 133, 1);
        graphics.setClip(-3, 0, this.viewWidth + 6, this.viewHeight);
        graphics.translate(-scrollX2, 0);

        for (int column = 0; column < columns; ++column) {
            Icons.sprite.paint(column, column * 23 + this.cellWidth / 2, this.viewHeight / 2, 0, 3, graphics);
            graphics.drawImage(ImageCodec.upgradeFrame, column * 23 + this.cellWidth / 2, this.viewHeight / 2, 3);
            Fonts.small[1].drawString(graphics, String.valueOf(Building2.levels[column]), column * 23 + this.cellWidth - 4,
                    this.viewHeight / 2 + 5, 1);
        }

        if (!cursorHidden && Game.frameCounter % 10 > 3) {
            graphics.setColor(14139920);
            graphics.drawRect(cursor * this.cellWidth, 5, this.cellWidth - 2, this.cellHeight + 1);
        }

        if (!cursorHidden) {
            if (cursor < 0) {
                cursor = 0;
            } else if (cursor > LookupTables.strings[Game.mainMenu.player.category].length - 1) {
                cursor = LookupTables.strings[Game.mainMenu.player.category].length - 1;
            }

            graphics.translate(scrollX2, 0);
            graphics.setClip(-11, 32, 138, 68);
            String label = LookupTables.strings[Game.mainMenu.player.category][cursor];
            byte level;
            if ((level = Building2.levels[cursor]) == 9) {
                char[] chars1 = "".toCharArray();
                chars1[2] ^= 0x205c;
                label = label + CipherThread.decryptString(chars1, 1635 << 16 | 0x6889) + level;
            } else if (level >= 1) {
                char[] chars1 = "".toCharArray();
                chars1[0] ^= 0x5eda;
                label = label + CipherThread.decryptString(chars1, 13984 << 16 | 0x223d) + level;
            }

            String[] description = Game.mainMenu.player.describeSlot(cursor);
            graphics.translate(0, -scrollX);
            Fonts.colored[0].drawString(graphics, label, -5, 29 + (confirmed ? scrollX : 0), 0);
            int lineY = 40;

            for (int i = 0; i < description.length; ++i) {
                Fonts.regular.drawString(graphics, description[i], -5, lineY + (confirmed ? scrollX : 0), 0);
                lineY += 12;
            }
        }
    }

    private void drawCommand(Graphics graphics) {
        font.paint(graphics, (short) 58, (short) 90);
        if (background != null && Game.frameCounter % 16 >= 8) {
            graphics.drawImage(background, this.viewWidth / 2, 0, 17);
        }
        graphics.drawImage(ImageCodec.panels[0], 0, 0, 0);
        graphics.drawImage(ImageCodec.commandBar, 25, 83, 0);
        if (!this.cursorHidden && Game.frameCounter % 10 > 3) {
            graphics.setColor(10595790);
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
                Icon item = (Icon) font.equipped.elementAt(j);
                UnitStats group = ImageCodec.findItemGroup((int) item.typeId);
                if (group.attack == 8) {
                    if (item.weapon == 1) {
                        drawItemIcon(graphics, item, 107, 52);
                    } else {
                        drawItemIcon(graphics, item, 107, 73);
                    }
                } else {
                    drawItemIcon(graphics, item, columnWidths[group.attack], iconOffsetY[group.attack]);
                }
            }
        }
        if (font.selectedSlot > -1 && !Game.mainMenu.player.locked) {
            Icons.drawSprite(graphics, (short) (font.spriteOffset + 7500), 82, 92);
        }
    }

    private void drawPreview(Graphics graphics) {
        if (font != null && font.portrait != null && (font.activeIndex != -1 || font.queuedIndex > -1)) {
            graphics.drawRegion(font.portrait, 0, font.frameHeight * scrollOffset, font.frameWidth, font.frameHeight, 0,
                    ImageCodec.panels[0].getWidth() / 2, ImageCodec.panels[0].getHeight() / 2, 3);
        }
        graphics.drawImage(ImageCodec.panels[0], 0, 0, 0);
        graphics.setColor(2368548);
        for (int i = 0; i < 10; i++) {
            graphics.fillRect(3 + (i % 2) * this.cellWidth, 3 + (i / 2) * 21, 16, 16);
        }
        if (!cursorHidden && Game.frameCounter % 10 > 3) {
            graphics.setColor(10595790);
            graphics.fillRect(3 + (cursor % this.columns) * this.cellWidth, 3 + (cursor / this.columns) * 21, 16, 16);
        }
        if (font != null) {
            if (font.previewItems != null && (font.activeIndex != -1 || font.queuedIndex > -1)) {
                int size = font.previewItems.size();
                for (int j = 0; j < size; j++) {
                    Icon item = (Icon) font.previewItems.elementAt(j);
                    if (item != null) {
                        UnitStats group = ImageCodec.findItemGroup((int) item.typeId);
                        if (group != null)
                            drawItemIcon(graphics, item, columnWidths[group.attack], iconOffsetY[group.attack]);
                    }
                }
            }
            if (font.selectedSlot > -1 && font != null && (font.activeIndex != -1 || font.queuedIndex > -1)) {
                Icons.drawSprite(graphics, (short) (font.spriteOffset + 7500), 82, 92);
            }
        }
    }

    private static void drawItemIcon(Graphics graphics, Icon icon, int x, int y) {
        Icons.drawSprite(graphics, ImageCodec.findItemGroup((int) icon.typeId).health, x, y);
    }

    private void drawMenu(Graphics graphics) {
        if (this.anchorY < 0) {
            this.anchorY = 10;
        }
        graphics.setColor(25695);
        graphics.fillRect(this.scrollPos, this.anchorY, this.hitWidth, this.hitHeight + this.pageSize * 15);
        graphics.setColor(16774720);
        graphics.drawRect(this.scrollPos, this.anchorY, this.hitWidth - 1, this.hitHeight - 1 + this.pageSize * 15);
        graphics.setClip(this.scrollPos, this.anchorY, this.hitWidth, this.hitHeight + this.pageSize * 15 - 2);
        int offsetY = 0;

        graphics.translate(0, -dragStartY);
        int length = this.labels.length;
        for (int i = 0; i < length + this.pageSize; i++) {
            if (i == 1 && this.extraBytes != null && this.extraBytes.length > 0) {
                for (int j = 0; j < this.extraBytes.length; j++) {
                    graphics.drawImage(ImageCodec.slotBackground, this.scrollPos + 12 + j * 20, this.anchorY + 12 + offsetY, 3);
                    if (this.extraBytes[j] != -1) {
                        ImageCodec.drawFrame(graphics, this.extraBytes[j], this.scrollPos + 12 + j * 20, this.anchorY + 12 + offsetY);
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
                Fonts.colored[b >= 6 ? 0 : b].drawString(graphics, this.labels[i].substring(s), this.scrollPos + 4, this.anchorY + 4 + offsetY, 0);
                offsetY += 15;
            }
        }
        if (this.pageSize < 0) {
            this.pageSize += 1;
        }
    }

    public static boolean isDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }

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
                if ((index = slot + this.columnCount * 42) < this.items.size() && (item = (MenuItem) this.items.elementAt(index)) != null) {
                    item.paint(graphics, slot % this.columns * this.cellWidth + this.cellWidth / 2, slot / this.columns * this.cellHeight + this.cellHeight / 2);
                }
            }
        } catch (Exception ex) {
        }
    }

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
                item.paint(graphics, (j3 % this.columns) * this.cellWidth + this.cellWidth / 2, (j3 / this.columns) * this.cellHeight + this.cellHeight / 2);
            }
        } catch (Exception ex) {
        }
    }

    private void rebuildItemList() {
        this.items.removeAllElements();
        int j = ImageCodec.secondaryItemDefs.size();
        for (int k = 0; k < j; k++) {
            Item2 item = (Item2) ImageCodec.secondaryItemDefs.elementAt(k);
            if (item.category == stateIndex && item.available) {
                this.items.addElement(new ItemSlotEntry(this, "", new ItemSlotTask(this, item, k), item));
            }
        }
    }

    public final void clampScroll2() {
        this.active = false;
        this.extraBytes = null;
    }

    private void showPopup(String message, int hint, int i1) {
        if (!this.active) {
            this.active = true;
            message = message.replace('Â', 'â');

            this.hitWidth = 125;
            this.scrollPos = hint + this.layoutX + this.anchorX - this.hitWidth / 2 + 9;
            this.anchorY = i1 + this.layoutY + this.anchorY2 + 18;
            this.labels = Fonts.popup.wrap(message, this.hitWidth - 10);
            this.hitHeight = this.labels.length * 15 + 8 + (this.extraBytes != null ? 16 : 0);
            this.scrollPos -= scrollX2;

            if (1 + this.scrollPos + this.hitWidth > Game.screenWidth) {
                this.scrollPos = Game.screenWidth - this.hitWidth - 1;
            } else if (1 + this.scrollPos < 0) {
                this.scrollPos = -1;
            }

            this.anchorY -= scrollX;
            if (this.pageSize == 0) {
                this.pageSize = -(this.labels.length - 1);
            }

            dragStartX = 0;
            dragStartY = 0;
            fadeTick = 0;
            if (this.hitHeight > 100) {
                if ((fadeTick = this.hitHeight - 100) < 0) {
                    fadeTick = 0;
                }

                this.hitHeight = 100;
            }

            if (this.anchorY + this.hitHeight > Game.screenHeight - 20) {
                this.anchorY = Game.screenHeight - 20 - this.hitHeight;
            }

            if (this.anchorY < 0) {
                this.anchorY = 10;
            }
        } else {
            this.pageSize = 0;
            this.clampScroll2();
        }
    }

    public static int getQuantity(int item) {
        return Game.mainMenu.player.quantities[item];
    }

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
            ArmyItem army = (ArmyItem) Walker.queue.elementAt(i);
            ((Vector) vector).addElement(new QueuedEntry(this, "", new QueuedAction(this, army, index), army));
            ++index;
        }

        count = Walker.history.size();
        for (int i = 0; i < count; i++) {
            ArmyItem army;
            Item2 item = ImageCodec.findItem((army = (ArmyItem) Walker.history.elementAt(i)).itemId);
            ((Vector) vector).addElement(new HistoryEntry(this, "", new HistoryAction(this, army, index), army, index, item));
            index++;
        }
        count = Walker.pending.size();
        for (int i = 0; i < count; ++i) {
            ArmyItem army;
            Item2 item = ImageCodec.findItem((army = (ArmyItem) Walker.pending.elementAt(i)).itemId);
            ((Vector) vector).addElement(new PendingEntry(this, "", new PendingAction(this, army, index), army, item));
            ++index;
        }
        count = Building2.infoItems.size();
        for (int i = 0; i < count; ++i) {
            ItemInfo info = (ItemInfo) Building2.infoItems.elementAt(i);
            ((Vector) vector).addElement(new InfoEntry(this, "", new InfoAction(this, info, index), info));
            ++index;
        }
        count = Building2.icons.size();
        for (int i = 0; i < count; ++i) {
            Icon icon = (Icon) Building2.icons.elementAt(i);
            ((Vector) vector).addElement(new IconEntry(this, "", new IconAction(this, icon, index), icon));
            ++index;
        }

        if (Walker.offsets != null) {
            count = Walker.offsets.length;
            for (int i = 0; i < count; ++i) {
                if (Walker.offsets[i] > 0) {
                    int spriteId = 8000 + LabelSprite.icons[i];
                    String amount = String.valueOf(Walker.offsets[i]);
                    ((Vector) vector).addElement(new CountEntry(this, "", new CountAction(this, i, index), spriteId, amount));
                    ++index;
                }
            }
        }

        return (Vector) vector;
    }

    protected final void showItemInfo(short id, int x, int y) {
        Item2 item = ImageCodec.findItem(id);
        char[] chars = "".toCharArray();
        chars[0] ^= 0x3868;
        String text = Icon.wrapLines(item.name, CipherThread.decryptString(chars, 4104 << 16 | 0x7c98));
        char[] chars1 = "".toCharArray();
        chars1[0] ^= 0x1726;
        text = text + Icon.wrapLines(item.description, CipherThread.decryptString(chars1, 32237 << 16 | 0x73c6));
        if (this.paused) {
            char[] chars2 = "".toCharArray();
            chars2[12] ^= 0x7215;
            String priceText = CipherThread.decryptString(chars2, 23580 << 16 | 0x47fc) + item.price / 5;
            char[] chars3 = "".toCharArray();
            chars3[0] ^= 0x6e70;
            text = text + Icon.wrapLines(priceText, CipherThread.decryptString(chars3, 12055 << 16 | 0xdd1));
        }

        this.showPopup(text, x, y);
    }

    protected final void applyEffect(short id, int x, int y) {
        Item2 item;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x83c;
        String text = Icon.wrapLines((item = ImageCodec.findItem(id)).name, CipherThread.decryptString(chars, 17916 << 16 | 0x1118));
        char[] chars1 = "".toCharArray();
        chars1[7] ^= 0x1e65;
        text = text + CipherThread.decryptString(chars1, 31103 << 16 | 0x2615);
        char[] chars2 = "".toCharArray();
        chars2[0] ^= 0x7322;
        text = text + Icon.wrapLines(item.description, CipherThread.decryptString(chars2, 12438 << 16 | 0x1a22));

        if (this.paused) {
            char[] chars3 = "".toCharArray();
            chars3[1] ^= 0x6ef5;
            String priceText = CipherThread.decryptString(chars3, 7077 << 16 | 0x39f9) + item.price / 5;
            char[] chars4 = "".toCharArray();
            chars4[0] ^= 0x56d2;
            text = text + Icon.wrapLines(priceText, CipherThread.decryptString(chars4, 9014 << 16 | 0x241e));
        }

        this.showPopup(text, x, y);
    }
}
