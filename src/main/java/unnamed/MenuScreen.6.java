package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends GameScreen2 {

	public static MenuScreen instance;
	public int width;
	public int height2;
	public int cursor;
	public int columns = 7;
	public int mode;
	public int cellWidth;
	public int cellHeight;
	public int frameIndex;
	private Vector cachedItems;
	public boolean paused;
	public boolean cursorHidden;
	public static int scrollX;
	public static int activeTab2;
	public static int scrollX2;
	public static int stateIndex;
	private static int selectedTab;
	public static byte[] codes;
	private Vector helpText;
	public Vector entries;
	public Vector entries2;
	public Vector cells;
	public Vector buyItems;
	public Vector itemList;
	private GameUnit[] buttons;
	private short[][] buttonPositions;
	public static byte category;
	public static byte goldCount;
	public static short depth;
	public boolean ready;
	public static byte equipFlag;
	public static byte flagC;
	public static byte flagD;
	private int panelOffset;
	private String[] labels2;
	public Image background2;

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
		int n = 3;
		if (MenuScreen.category == 3) {
			n = 2;
		} else if (MenuScreen.category == 2) {
			n = 1;
		}
		Fonts.fonts[n].drawText(g, new StringBuffer().append(this.labels2[n]).toString(), this.buttonPositions[2][0] + 10, this.buttonPositions[1][1], 2);
		final Fonts font = Fonts.fonts[0];
		final char[] cs = "".toCharArray();
		cs[3] ^= 0x1005;
		font.drawText(g, new StringBuffer(CipherThread.decryptString(cs, 7715 << 16 | 0x74ce)).append(MenuScreen.goldCount).toString(), this.buttonPositions[2][0] + 10, 3 * this.cellHeight, 2);
		if (this.mode == 1 && this.cursor >= 6 && this.cursor < 12) {
			g.fillRect(this.cursor % 6 * 20 + 5, 4 * this.cellHeight - 4, 16, 16);
		}
		for (int i = 0; i < 6; ++i) {
			g.drawImage(GameResources.cursorImage, i * 20 + 4, 4 * this.cellHeight - 5, 0);
		}
		for (int cellCount = this.cells.size(), j = 0; j < cellCount; ++j) {
			final ItemStack itemStack = (ItemStack) this.cells.elementAt(j);
			final BuildingItem item = GameResources.findItem(itemStack.itemId);
			// the last character of the item name is its level
			final int int1 = Integer.parseInt(item.name.substring(item.name.length() - 1));
			GameResources.drawFrame(g, GameResources.findItem(itemStack.itemId).iconIndex, j % 6 * 20 + this.cellWidth / 2 + 3, 4 * this.cellHeight + 3);
			Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(int1)).toString(), j % 6 * 20 + 5, 4 * this.cellHeight - 7, 0);
			Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(itemStack.count)).toString(), j % 6 * 20 + this.cellWidth / 2 + 10, 4 * this.cellHeight + 8, 1);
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
		this.drawRecruits(g, k, 5 * this.cellHeight);
		for (int l = k + this.entries2.size(); l < 6; ++l) {
			g.drawImage(GameResources.cursorImage, l * 20, 5 * this.cellHeight, 0);
		}
	}

	private void drawBackground(final Graphics g) {
		g.setClip(0, 0, this.width, this.height2);
		for (int i = 0; i < this.buyItems.size(); ++i) {
			final Row row = (Row) this.buyItems.elementAt(i);
			final Fonts fonts = Fonts.fonts[0];
			final StringBuffer buffer = new StringBuffer(String.valueOf(row.amount));
			final char[] cs = "".toCharArray();
			cs[0] ^= 0x31e3;
			final StringBuffer append = buffer.append(CipherThread.decryptString(cs, 8588 << 16 | 0x5ddc)).append(row.text);
			final char[] cs1 = "".toCharArray();
			cs1[4] ^= 0xb23;
			fonts.drawText(g, append.append(CipherThread.decryptString(cs1, 11556 << 16 | 0x6ec3)).toString(), 0, i * 13 + 2, 0);
		}
		g.setColor(16766498);
		g.fillRect(0, 4 + this.buyItems.size() * 13, this.width, 2);
		g.fillRect(0, 4 + this.cellHeight * 3 + this.buyItems.size() * 13, this.width, 2);
		g.setColor(10595790);
		if (this.cursor / this.columns < 2) {
			g.translate(-MenuScreen.scrollX2, 0);
			g.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.buyItems.size() * 13 + this.cursor / this.columns * this.cellWidth + 13, 17, 17);
		}
		int cols = this.cells.size() / 2;
		if (cols < 6) {
			cols = 6;
		}
		int i;
		for (i = 0; i < this.cells.size(); ++i) {
			final ItemStack stack = (ItemStack) this.cells.elementAt(i);
			g.drawImage(GameResources.cursorImage, i % cols * this.cellWidth + 4, this.buyItems.size() * 13 + i / cols * this.cellWidth + 13, 0);
			GameResources.drawFrame(g, GameResources.findItem(stack.itemId).iconIndex, i % cols * this.cellWidth + this.cellWidth / 2 + 4, this.buyItems.size() * 13 + 13 + i / cols * this.cellWidth + this.cellWidth / 2);
			Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(stack.count)).toString(), i % cols * this.cellWidth + this.cellWidth / 2 + 4, this.buyItems.size() * 13 + 13 + i / cols * this.cellWidth + this.cellWidth / 2, 1);
		}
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

	private void drawList(final Graphics g) {
		g.setClip(0, 0, this.width, this.height2);
		final int n = 0;
		final int n2 = 0;
		if (this.cursor % this.columns < 3) {
			g.translate(0, -MenuScreen.scrollX);
			if (!this.cursorHidden) {
				drawHighlight(g, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
			}
		} else {
			g.translate(0, -this.panelOffset);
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
			Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(stack.count)).toString(), n6 + 18, n7 + 18 - Fonts.smallFonts[3].getHeight(), 1);
			++l;
		}
		if (this.cursor % this.columns > 2) {
			g.translate(0, this.panelOffset);
			g.translate(0, -MenuScreen.scrollX);
		} else {
			g.translate(0, MenuScreen.scrollX);
			g.translate(0, -this.panelOffset);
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
				GameResources.drawFrame(g, GameResources.findItem(((Card) vector2.elementAt(n13)).cardId).iconIndex, n13 % 3 * 18 + 54 + 9, n13 / 3 * 18 + 9);
			}
		}
	}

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
			GameResources.drawFrame(g, GameResources.findItem(((Card) this.cells.elementAt(j)).cardId).iconIndex, this.buttonPositions[j][0] + 10, this.buttonPositions[j][1] + 10);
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
			if (MenuScreen.codes[MenuScreen.stateIndex] != 21) {
				final BuildingItem item;
				final String substring = (item = GameResources.findItem(stack.itemId)).name.substring(item.name.length() - 1);
				try {
					final int int1 = Integer.parseInt(substring);
					Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(int1)).toString(), n * 20 + 4, n2, 0);
				} catch (Exception ex) {
				}
			}
			Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(stack.count)).toString(), n * 20 + 16 + 4, n2 + 10, 1);
			++n;
		}
	}

	private void drawFooter(final Graphics g) {
		if (!this.cursorHidden && GameCanvas.frameCounter % 10 > 3 && this.cursor / this.columns < 4) {
			g.setColor(10595790);
			if (this.cursor % this.columns == 1 && this.cursor / this.columns != 4) {
				g.fillRect(25, 0, 75, 86);
			} else {
				g.fillRect(this.cursor % this.columns * 50 + 4, this.cursor / this.columns * this.cellHeight + 1, 17, 17);
			}
		}
		for (int i = 0; i < 8; ++i) {
			g.drawImage(GameResources.cursorImage, i / 4 * (5 * this.cellWidth) + 4, i % 4 * this.cellHeight, 0);
		}
		g.setColor(10595790);
		g.drawRect(25, 0, 75, 86);
		g.setClip(4, 0, this.width - 8, this.height2);
		if (this.background2 != null) {
			g.drawImage(this.background2, 63, 43, 3);
		}
		for (int i = 0; i < Walker.entries.size(); ++i) {
			GameResources.drawFrame(g, GameResources.findItem(((Card) Walker.entries.elementAt(i)).cardId).iconIndex, i % 2 * 100 + 10 + 3, i / 2 * this.cellHeight + this.cellHeight / 2);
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
		for (int l = k + this.entries2.size(); l <= 6; ++l) {
			g.drawImage(GameResources.cursorImage, l * 20 + 4, 4 * this.cellHeight, 0);
		}
	}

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
			if (Walker.frames[n].capacity - Walker.frames[n].used > 0 && Walker.frames[n].visible) {
				g.drawImage(GameResources.cursorImage, k, 90, 0);
				SpriteCache.drawSprite(g, (short) (Walker.frames[n].iconId + 5500), k + 9, 98);
				Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(Walker.frames[n].capacity - Walker.frames[n].used)).toString(), k + 9, 99, 1);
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

	private static void drawEntry(final Graphics g, final Object o, final int n, final int n2) {
		if (o instanceof GameUnit) {
			((GameUnit) o).paint(g, n + 9, n2 + 9);
			return;
		}
		final Frame frame = (Frame) o;
		SpriteCache.drawSprite(g, (short) (frame.spriteId + 5500), n + 9, n2 + 9);
		Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(frame.count)).toString(), n + 17, n2 + 9, 1);
	}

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
		Fonts.fonts[0].drawText(g, array[GameCanvas.mainMenu.state.selectedTab], 60, -14, 2);
		g.setColor(11908533);
		g.fillRect(-8, 0, 133, 1);
		g.fillRect(-8, 30, 133, 1);
		g.setClip(0, 0, this.width, this.height2);
		g.translate(-MenuScreen.scrollX2, 0);
		for (int i = 0; i < this.columns; ++i) {
			final ChatEntry chatEntry = (ChatEntry) ((Vector) Assets.items.elementAt(GameCanvas.mainMenu.state.selectedTab)).elementAt(i);
			SpriteCache.sprite.drawSprite(chatEntry.spriteId, i * 23 + this.cellWidth / 2, this.height2 / 2, 0, 3, g);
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
				Fonts.fonts[0].drawText(g, s.substring(1, s.length()), -5, 30 + j * 12, 0);
			} else {
				Fonts.plainFont.drawText(g, s, -5, 30 + j * 12, 0);
			}
		}
	}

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
			if ((s = (String) this.helpText.elementAt(i)).length() >= 2) {
				final String substring = s.substring(0, 1);
				final char[] cs = "".toCharArray();
				cs[0] ^= 0x4d31;
				if (substring.equals(CipherThread.decryptString(cs, 26521 << 16 | 0x38bb))) {
					Fonts.fonts[0].drawText(g, s.substring(1, s.length()), 4, i * 15, 0);
					continue;
				}
			}
			Fonts.plainFont.drawText(g, s, 4, i * 15, 0);
		}
	}

	private static String describeRank(final int n) {
		String s = "";
		if (n == 0 && Assets.primaryReader != null) {
			s = Assets.primaryReader.read().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
		}
		if (Assets.secondaryReader != null && n == 1) {
			try {
				s = Assets.secondaryReader.read().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
			} catch (Exception ex) {
			}
		}
		if (Assets.tertiaryReader != null && n == 2) {
			try {
				s = Assets.tertiaryReader.read().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		}
		return s;
	}

}
