package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class MenuScreen extends GameScreen2 {

	public static MenuScreen instance;

	public int width;
	public int cursor;
	public int columns = 7;
	public int mode;
	private int scrollPos;
	public int cellWidth;
	public int cellHeight;

	public static String[] labels3;
	public int frameIndex;
	public String title;
	public Vector items;
	private Vector cachedItems;

	public boolean paused;
	public boolean cursorHidden;

	public static int scrollX;
	private static int infoWidth;
	public static int activeTab2;
	public static int scrollX2;
	public static int gold;

	public static int stateIndex;
	private static int selectedTab;
	public static byte[] codes;

	public Vector entries;
	public Vector entries2;
	public Vector cells;
	public Vector buyItems;
	public Vector itemList;

	public static byte colorA;
	private static byte colorB;
	public static byte category;
	public static short maxHp;
	public static short height;
	public static short depth;
	public boolean ready;
	public static byte equipFlag;
	public static byte flagC;
	public static byte flagD;
	int pageIndex;
	private int activeTab;
	private String[] headerLines;

	public final void paintRows() {
		int set = cursor / columns;
		int col = cursor % columns;
		if (set == 4) {
			if (col < Unit.unitList.size()) {
				drawItem((GameUnit) Unit.unitList.elementAt(col), paused, col * cellWidth, 4 * cellWidth);
				return;
			}

			for (int i = 0, j = entries2.size(); i < j; i++) {
				if (i == (col - Unit.unitList.size())) {
					BuildingItem item = GameResources.findItem(((ItemStack) entries2.elementAt(i)).itemId);
					char[] chars = "".toCharArray();
					chars[0] ^= 0x62d2;
					String title = GameUnit.wrapLines(item.text, AesKeyWorker.decryptString(chars, 6964 << 16 | 0x67F7));

					if (flagC == 1 && codes[stateIndex] == 21 || flagD == 1 && codes[stateIndex] == 25) {
						chars = "".toCharArray();
						chars[1] ^= 0x39b9;
						title = (new StringBuffer(title)).append(AesKeyWorker.decryptString(chars, 19872 << 16 | 0x5075)).toString();
					}

					chars = "".toCharArray();
					chars[0] ^= 0x44ec;
					showPopup((new StringBuffer(title)).append(GameUnit.wrapLines(item.detail, AesKeyWorker.decryptString(chars, 7518 << 16 | 0x1126))).toString(), col * cellWidth - scrollX2, 4 * cellWidth);
				}
			}

			return;
		}

		if (col == 1) {
			showPopup(((GameUnit) Unit.unitList.elementAt(activeTab)).describe(paused), 50, 2 * cellWidth);
			return;
		}

		int r = (set << 1) + col / 2;
		Card card = (Card) Walker.entries.elementAt(r);
		BuildingItem item = GameResources.findItem(card.itemId);
		char[] chars = "".toCharArray();
		chars[0] ^= 0x6992;
		String title = GameUnit.wrapLines(item.text, AesKeyWorker.decryptString(chars, 2390 << 16 | 0x5464));

		if (flagC == 1 && codes[stateIndex] == 21 || flagD == 1 && codes[stateIndex] == 25) {
			chars = "".toCharArray();
			chars[4] ^= 0x3a95;
			title = (new StringBuffer(title)).append(AesKeyWorker.decryptString(chars, 9890 << 16 | 0x1607)).toString();
		}

		chars = "".toCharArray();
		chars[0] ^= 0x5a81;
		showPopup((new StringBuffer(title)).append(GameUnit.wrapLines(item.detail, AesKeyWorker.decryptString(chars, 21825 << 16 | 0x190E))).toString(), col * 50, set * cellWidth);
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
		for (int i = 0; i < 5; i++) {
			final int page = i;
			char[] chars = "".toCharArray();
			chars[2] ^= 0x7994;
			pageIds.addElement(new MenuItem((new StringBuffer(StringDecoder.decode(chars, 3756 << 16 | 0x2EBD))).append(1 + (i << 1)).toString(), new PageSelectListener(this, page, tab, showLevel)));
		}

		GameCanvas.fadeEffect.showMenu(pageIds, 2);
	}

	public final void addUnitOptions(Walker walker, Sprite2 skill, int index, boolean isEquip) {
		Vector ids = new Vector();

		if (isEquip) {
			char[] chars = "".toCharArray();
			chars[3] ^= 0x2956;
			ids.addElement(new MenuItem(AesKeyWorker.decryptString(chars, 5160 << 16 | 0x427), new SkillListener(this, walker, index)));
			chars = "".toCharArray();
			chars[3] ^= 0x2035;
			ids.addElement(new MenuItem(AesKeyWorker.decryptString(chars, 11927 << 16 | 0x4BEF), new EquipListener(this, skill, index)));
		} else {
			Network.getInstance().sendAction(walker.playerId, (byte)0, (byte)index, (short)0);
		}

		GameCanvas.fadeEffect.showMenu(ids, 2);
	}

	public final void updateButton() {
		int selectedItem;
		Walker walker;
		char[] chars;
		StringBuffer line;
		headerLines = null;
		switch (codes[stateIndex]) {
			case 2:
				activeCommand = new MenuItem("", new CancelAction(this));
				return;
			case 7:
				cachedItems = new Vector();
				int viewMode = GameCanvas.mainMenu.player.viewMode;
				Vector unitItems = (Vector)Assets.items.elementAt(viewMode);
				int itemIndex = ((ChatEntry)unitItems.elementAt(cursor)).colorIndex;
				byte color = Unit.colorTable[itemIndex];

				chars = "".toCharArray();
				chars[0] ^= 0x603d;
				cachedItems.addElement((new StringBuffer(CipherThread.decryptString(chars, 1869 << 16 | 0x520D))).append(((ChatEntry)unitItems.elementAt(cursor)).text).toString());
				if (color == (byte)-1) {
					chars = "".toCharArray();
					chars[5] ^= 0x375c;
					line = (new StringBuffer(CipherThread.decryptString(chars, 15069 << 16 | 0x2C42))).append(((ChatEntry)unitItems.elementAt(cursor)).extra);
					chars = "".toCharArray();
					chars[2] ^= 0xd76;
					cachedItems.addElement(line.append(CipherThread.decryptString(chars, 31818 << 16 | 0x7521)).toString());
				}

				String[] timerInfo = Fonts.font.wrap(((ChatEntry)unitItems.elementAt(cursor)).iconId, 130);
				for (int i = 0; i < timerInfo.length; i++) {
					cachedItems.addElement(timerInfo[i]);
				}

				setBounds(114, 30, unitItems.size(), 1, 23, 20);
				infoWidth = cachedItems.size() * 12 - 72;
				if (infoWidth < 0) {
					infoWidth = 0;
				}

				activeCommand = new MenuItem("", new CommandAction(this, unitItems));
				return;
			case 1:
				activeCommand = new MenuItem("", new BackAction(this));
				return;
			case 22:
			case 23:
				activeCommand = new MenuItem("", new NextAction(this));
				return;
			case 3:

				walker = GameCanvas.mainMenu.player;
				selectedItem = walker.buildInfoLines(cursor).length;

				infoWidth = (selectedItem + 1) * 12 - 72;
				if (infoWidth < 0) {
					infoWidth = 0;
				}

				activeCommand = new MenuItem("", new ShowInfoAction(this));
				return;
			case 31:
				activeCommand = new MenuItem("", new ScrollAction(this));
				return;
			case 4:
				walker = GameCanvas.mainMenu.player;

				headerLines = new String[17];
				chars = "".toCharArray();
				chars[6] ^= 0x6092;
				headerLines[0] = new StringBuffer(CipherThread.decryptString(chars, 21790 << 16 | 0x6FB)).append(walker.name).toString();
				chars = "".toCharArray();
				chars[0] ^= 0x337e;
				line = (new StringBuffer(CipherThread.decryptString(chars, 20241 << 16 | 0x2B1A))).append(walker.attack);
				chars = "".toCharArray();
				chars[0] ^= 0x1772;
				headerLines[1] = line.append(CipherThread.decryptString(chars, 6265 << 16 | 0x7D7C)).append(walker.buildLabel()).toString();
				chars = "".toCharArray();
				chars[2] ^= 0xbd6;
				line = (new StringBuffer(CipherThread.decryptString(chars, 22993 << 16 | 0x68E0))).append(walker.defense);
				chars = "".toCharArray();
				chars[0] ^= 0x4e3a;
				headerLines[2] = line.append(CipherThread.decryptString(chars, 19569 << 16 | 0x37D6)).append(walker.speed).toString();
				chars = "".toCharArray();
				chars[1] ^= 0x5c6e;
				line = (new StringBuffer(CipherThread.decryptString(chars, 28174 << 16 | 0x3947))).append(walker.slotIds);
				chars = "".toCharArray();
				chars[0] ^= 0x2f91;
				headerLines[3] = line.append(CipherThread.decryptString(chars, 15091 << 16 | 0x20ED)).append(walker.slotState).toString();
				chars = "".toCharArray();
				chars[8] ^= 0x250a;
				headerLines[4] = new StringBuffer(CipherThread.decryptString(chars, 20412 << 16 | 0x32C)).append(walker.getPower()).toString();
				chars = "".toCharArray();
				chars[7] ^= 0x2597;
				headerLines[5] = new StringBuffer(CipherThread.decryptString(chars, 23552 << 16 | 0x43D1)).append(walker.cost).toString();
				chars = "".toCharArray();
				chars[8] ^= 0x3e04;
				headerLines[6] = new StringBuffer(CipherThread.decryptString(chars, 11399 << 16 | 0x7B70)).append(walker.weight).toString();
				chars = "".toCharArray();
				chars[2] ^= 0x7448;
				headerLines[7] = new StringBuffer(CipherThread.decryptString(chars, 6895 << 16 | 0x1A69)).append(walker.intellect).toString();
				chars = "".toCharArray();
				chars[2] ^= 0x1ee3;
				headerLines[8] = new StringBuffer(CipherThread.decryptString(chars, 28138 << 16 | 0x63D1)).append(walker.agility).toString();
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
				headerLines[9] = line.append(CipherThread.decryptString(chars, 30916 << 16 | 0x76D5)).toString();
				chars = "".toCharArray();
				chars[5] ^= 0x17db;
				headerLines[10] = (new StringBuffer(CipherThread.decryptString(chars, 12015 << 16 | 0x7444))).append(walker.luck).toString();
				chars = "".toCharArray();
				chars[1] ^= 0xd6f;
				line = (new StringBuffer(CipherThread.decryptString(chars, 21190 << 16 | 0x31C0))).append(walker.spawnX);
				chars = "".toCharArray();
				chars[3] ^= 0x5308;
				headerLines[11] = line.append(CipherThread.decryptString(chars, 810 << 16 | 0x6CEB)).toString();
				chars = "".toCharArray();
				chars[4] ^= 0x2839;
				line = (new StringBuffer(CipherThread.decryptString(chars, 1492 << 16 | 0x7C9E))).append(walker.timer);
				chars = "".toCharArray();
				chars[5] ^= 0x6c6;
				headerLines[12] = line.append(CipherThread.decryptString(chars, 7381 << 16 | 0x60BC)).toString();
				chars = "".toCharArray();
				chars[10] ^= 0x2c52;
				line = (new StringBuffer(CipherThread.decryptString(chars, 26786 << 16 | 0x4782))).append(walker.wobble);
				chars = "".toCharArray();
				chars[2] ^= 0x1368;
				headerLines[13] = line.append(CipherThread.decryptString(chars, 14766 << 16 | 0x1B99)).toString();
				chars = "".toCharArray();
				chars[9] ^= 0x5a2;
				line = (new StringBuffer(CipherThread.decryptString(chars, 30885 << 16 | 0x4B26))).append(walker.messageX);
				chars = "".toCharArray();
				chars[0] ^= 0x13ce;
				headerLines[14] = line.append(CipherThread.decryptString(chars, 17875 << 16 | 0xE58)).toString();
				chars = "".toCharArray();
				chars[11] ^= 0x2f1a;
				line = (new StringBuffer(CipherThread.decryptString(chars, 10768 << 16 | 0x6794))).append(walker.spawnY);
				chars = "".toCharArray();
				chars[1] ^= 0x3cf4;
				headerLines[15] = line.append(CipherThread.decryptString(chars, 3832 << 16 | 0x5A39)).toString();
				if (walker.label.equals("")) {
					chars = "".toCharArray();
					chars[3] ^= 0x5fa9;
					headerLines[16] = CipherThread.decryptString(chars, 1528 << 16 | 0x6EB2);
				} else {
					headerLines[16] = walker.label;
				}

				mode = headerLines.length + 1;
				if (labels3 != null) {
					mode += labels3.length;
				}

				clampScroll3();
				return;
			case 5:
				activeCommand = new MenuItem("", new ConfirmAction(this));
				return;
			case 6:
				activeCommand = new MenuItem("", new SelectAction(this));
				return;
			case 21:
			case 25:
				activeCommand = new MenuItem("", new ItemAction(this));
				return;
			case 28:
				clampScroll();
				return;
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
		int index = cursor + ((codes[stateIndex] == 0)? (pageIndex * 42):0);
		activeCommand = null;

		if ((cursorHidden == false) && ((index < items.size()))) {
			activeCommand = (MenuItem)items.elementAt(index);
		}
	}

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

		if (scrollX2 > gold) {
			activeTab2 = gold;
			scrollX2 = activeTab2;
		}
	}
}
