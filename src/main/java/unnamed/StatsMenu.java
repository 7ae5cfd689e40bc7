/*
 * A singleton menu screen that lets the player browse a five-by-two table of item templates and
 * previews the chosen entry on a Walker. The static block fills the tables before any instance
 * exists, because the constructor reads stats straight away. Key presses move a row cursor through
 * five positions and change the row, column, tier or option shown for that position. When the row
 * or tier changes, the hero's fields are refreshed from the table and its slot and progress are
 * sent through Network. The static fields outlive any one instance, and clears() drops them
 * together with the singleton.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StatsMenu extends GameScreen2
{

	/**
	 * Runs once when the class loads, so stats, levelNames and modeNames are filled before
	 * getInstance can build the first instance.
	 */
	static
	{
		Static.regClass(42);
		initData();
	}

	/**
	 * Indexed as stats[row][column], with five rows of two entries each; the tierC values edited
	 * by handleKey are written straight into these shared templates, so the edits persist across
	 * instances.
	 */
	public static ItemTemplate[][] stats;

	/**
	 * Six entries, indexed by a template's tierC, which handleKey keeps within 0..5.
	 */
	private static String[] levelNames;
	/**
	 * Two entries, indexed by column, which only ever holds 0 or 1.
	 */
	private static String[] modeNames;

	/**
	 * Builds stats row by row: each row gets two templates whose leading byte equals the row index
	 * and whose following int is that index plus three, so row 2 carries 2 and 5. Next it fills
	 * the six level names and the two mode names, then resets the shared column and option
	 * selections.
	 */
	public static void initData()
	{
		// every text is decoded from its own scrambled char array
		ItemTemplate[][] templates = new ItemTemplate[5][];
		// Reused for each row: a fresh two-slot array is made before each row is filled, so the
		// rows never share one array.
		ItemTemplate[] pair = new ItemTemplate[2];
		char[] chars = "".toCharArray();
		chars[9] ^= 0x5faa;
		String first = AesKeyWorker.decryptString(chars, 25353 << 16 | 0x7b14);
		chars = "".toCharArray();
		chars[1] ^= 0x1c21;
		String second = AesKeyWorker.decryptString(chars, 31308 << 16 | 0x648c);
		chars = "".toCharArray();
		chars[3] ^= 0x5e74;
		String third = AesKeyWorker.decryptString(chars, 28588 << 16 | 0x29e2);
		chars = "".toCharArray();
		chars[0] ^= 0x11c;
		String fourth = AesKeyWorker.decryptString(chars, 4126 << 16 | 0x2470);
		chars = "".toCharArray();
		chars[2] ^= 0x434c;
		pair[0] = new ItemTemplate((byte) 0, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 11545 << 16 | 0x6127), 3, 0);
		chars = "".toCharArray();
		chars[3] ^= 0x370;
		first = AesKeyWorker.decryptString(chars, 3873 << 16 | 0x2d3b);
		chars = "".toCharArray();
		chars[1] ^= 0x3954;
		second = AesKeyWorker.decryptString(chars, 23912 << 16 | 0x32f6);
		chars = "".toCharArray();
		chars[0] ^= 0x173f;
		third = AesKeyWorker.decryptString(chars, 23169 << 16 | 0xe06);
		chars = "".toCharArray();
		chars[0] ^= 0x426;
		fourth = AesKeyWorker.decryptString(chars, 8322 << 16 | 0x15ff);
		chars = "".toCharArray();
		chars[2] ^= 0x3264;
		pair[1] = new ItemTemplate((byte) 0, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 13676 << 16 | 0x5895), 3, 0);
		templates[0] = pair;

		pair = new ItemTemplate[2];
		chars = "".toCharArray();
		chars[5] ^= 0x456;
		first = AesKeyWorker.decryptString(chars, 19809 << 16 | 0x5eb);
		chars = "".toCharArray();
		chars[2] ^= 0x1ff3;
		second = AesKeyWorker.decryptString(chars, 24296 << 16 | 0x7d47);
		chars = "".toCharArray();
		chars[6] ^= 0x265a;
		third = AesKeyWorker.decryptString(chars, 13451 << 16 | 0x6a17);
		chars = "".toCharArray();
		chars[4] ^= 0x5a9b;
		fourth = AesKeyWorker.decryptString(chars, 19316 << 16 | 0x3d19);
		chars = "".toCharArray();
		chars[0] ^= 0x3a55;
		pair[0] = new ItemTemplate((byte) 1, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 17217 << 16 | 0xf6b), 4, 0);
		chars = "".toCharArray();
		chars[0] ^= 0x2f79;
		first = AesKeyWorker.decryptString(chars, 15838 << 16 | 0x6ec);
		chars = "".toCharArray();
		chars[0] ^= 0x4c5d;
		second = AesKeyWorker.decryptString(chars, 31989 << 16 | 0x6a21);
		chars = "".toCharArray();
		chars[6] ^= 0x2ce5;
		third = AesKeyWorker.decryptString(chars, 23466 << 16 | 0x6a18);
		chars = "".toCharArray();
		chars[7] ^= 0x3681;
		fourth = AesKeyWorker.decryptString(chars, 21179 << 16 | 0x70b1);
		chars = "".toCharArray();
		chars[0] ^= 0x1783;
		pair[1] = new ItemTemplate((byte) 1, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 17474 << 16 | 0x6d4d), 4, 0);
		templates[1] = pair;

		pair = new ItemTemplate[2];
		chars = "".toCharArray();
		chars[0] ^= 0x203;
		first = AesKeyWorker.decryptString(chars, 3471 << 16 | 0xb20);
		chars = "".toCharArray();
		chars[0] ^= 0x2a9e;
		second = AesKeyWorker.decryptString(chars, 17228 << 16 | 0x5caf);
		chars = "".toCharArray();
		chars[0] ^= 0x5724;
		third = AesKeyWorker.decryptString(chars, 10338 << 16 | 0x6dd);
		chars = "".toCharArray();
		chars[4] ^= 0x5761;
		fourth = AesKeyWorker.decryptString(chars, 16173 << 16 | 0x3e9d);
		chars = "".toCharArray();
		chars[1] ^= 0x140b;
		pair[0] = new ItemTemplate((byte) 2, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 13969 << 16 | 0x126e), 5, 0);
		chars = "".toCharArray();
		chars[2] ^= 0xb94;
		first = AesKeyWorker.decryptString(chars, 8043 << 16 | 0x3db8);
		chars = "".toCharArray();
		chars[1] ^= 0x130d;
		second = AesKeyWorker.decryptString(chars, 26853 << 16 | 0x54bc);
		chars = "".toCharArray();
		chars[7] ^= 0x4acd;
		third = AesKeyWorker.decryptString(chars, 28557 << 16 | 0x4484);
		chars = "".toCharArray();
		chars[4] ^= 0x29bc;
		fourth = AesKeyWorker.decryptString(chars, 2447 << 16 | 0x91f);
		chars = "".toCharArray();
		chars[0] ^= 0x49ce;
		pair[1] = new ItemTemplate((byte) 2, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 14001 << 16 | 0x2aee), 5, 0);
		templates[2] = pair;

		pair = new ItemTemplate[2];
		chars = "".toCharArray();
		chars[2] ^= 0x1253;
		first = AesKeyWorker.decryptString(chars, 27197 << 16 | 0x555b);
		chars = "".toCharArray();
		chars[1] ^= 0x67ff;
		second = AesKeyWorker.decryptString(chars, 18354 << 16 | 0x26a0);
		chars = "".toCharArray();
		chars[1] ^= 0x48e5;
		third = AesKeyWorker.decryptString(chars, 3080 << 16 | 0x7344);
		chars = "".toCharArray();
		chars[6] ^= 0x241a;
		fourth = AesKeyWorker.decryptString(chars, 25738 << 16 | 0x21ed);
		chars = "".toCharArray();
		chars[1] ^= 0xf4f;
		pair[0] = new ItemTemplate((byte) 3, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 13567 << 16 | 0x3860), 6, 0);
		chars = "".toCharArray();
		chars[4] ^= 0x5658;
		first = AesKeyWorker.decryptString(chars, 28782 << 16 | 0x5a61);
		chars = "".toCharArray();
		chars[1] ^= 0x277c;
		second = AesKeyWorker.decryptString(chars, 8860 << 16 | 0x27dd);
		chars = "".toCharArray();
		chars[0] ^= 0x302e;
		third = AesKeyWorker.decryptString(chars, 7063 << 16 | 0x5b5d);
		chars = "".toCharArray();
		chars[5] ^= 0x6f2;
		fourth = AesKeyWorker.decryptString(chars, 3593 << 16 | 0x775d);
		chars = "".toCharArray();
		chars[2] ^= 0x472c;
		pair[1] = new ItemTemplate((byte) 3, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 6869 << 16 | 0x3a35), 6, 0);
		templates[3] = pair;

		pair = new ItemTemplate[2];
		chars = "".toCharArray();
		chars[3] ^= 0x6a88;
		first = AesKeyWorker.decryptString(chars, 25612 << 16 | 0x3a74);
		chars = "".toCharArray();
		chars[2] ^= 0x7760;
		second = AesKeyWorker.decryptString(chars, 19459 << 16 | 0x6ff4);
		chars = "".toCharArray();
		chars[0] ^= 0x2b1d;
		third = AesKeyWorker.decryptString(chars, 4495 << 16 | 0x1ea5);
		chars = "".toCharArray();
		chars[7] ^= 0x4fba;
		fourth = AesKeyWorker.decryptString(chars, 19330 << 16 | 0x5767);
		chars = "".toCharArray();
		chars[1] ^= 0x5bbc;
		pair[0] = new ItemTemplate((byte) 4, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 17853 << 16 | 0x12d8), 7, 0);
		chars = "".toCharArray();
		chars[0] ^= 0xd8a;
		first = AesKeyWorker.decryptString(chars, 26223 << 16 | 0x7fd2);
		chars = "".toCharArray();
		chars[1] ^= 0x2c5d;
		second = AesKeyWorker.decryptString(chars, 4150 << 16 | 0xdce);
		chars = "".toCharArray();
		chars[3] ^= 0x5488;
		third = AesKeyWorker.decryptString(chars, 19386 << 16 | 0x497a);
		chars = "".toCharArray();
		chars[3] ^= 0x48b4;
		fourth = AesKeyWorker.decryptString(chars, 4504 << 16 | 0x4b43);
		chars = "".toCharArray();
		chars[2] ^= 0x6e2;
		pair[1] = new ItemTemplate((byte) 4, first, second, third, fourth,
				AesKeyWorker.decryptString(chars, 26940 << 16 | 0x444b), 7, 0);
		templates[4] = pair;
		// Published only after all five rows are complete.
		StatsMenu.stats = templates;

		String[] names = new String[6];
		chars = "".toCharArray();
		chars[3] ^= 0x703e;
		names[0] = AesKeyWorker.decryptString(chars, 13848 << 16 | 0x36cd);
		chars = "".toCharArray();
		chars[1] ^= 0x15c6;
		names[1] = AesKeyWorker.decryptString(chars, 29163 << 16 | 0x4539);
		chars = "".toCharArray();
		chars[7] ^= 0x637b;
		names[2] = AesKeyWorker.decryptString(chars, 15717 << 16 | 0x24a2);
		chars = "".toCharArray();
		chars[1] ^= 0x3d;
		names[3] = AesKeyWorker.decryptString(chars, 13279 << 16 | 0x759d);
		chars = "".toCharArray();
		chars[2] ^= 0x6af0;
		names[4] = AesKeyWorker.decryptString(chars, 3701 << 16 | 0x3ef3);
		chars = "".toCharArray();
		chars[1] ^= 0x5b5e;
		names[5] = AesKeyWorker.decryptString(chars, 11798 << 16 | 0x7920);
		StatsMenu.levelNames = names;

		String[] modes = new String[2];
		chars = "".toCharArray();
		chars[1] ^= 0x72b5;
		modes[0] = AesKeyWorker.decryptString(chars, 10695 << 16 | 0x21bc);
		chars = "".toCharArray();
		chars[0] ^= 0x77c3;
		modes[1] = AesKeyWorker.decryptString(chars, 12160 << 16 | 0xb63);
		StatsMenu.modeNames = modes;
		// Resetting here means that calling initData again after clears() also brings back the
		// default column and option.
		StatsMenu.column = 0;
		StatsMenu.selectedOption = 0;
	}

	/**
	 * The preview figure whose tier, slot and progress fields mirror the selected template; paint
	 * draws it and sendHeroState reports it.
	 */
	public Walker hero = new Walker();
	/**
	 * Static, so the chosen column carries over to a new instance until initData or clears()
	 * resets it.
	 */
	public static int column;
	/**
	 * Toggles between 0 and 1 and indexes GameScreen.labelTable in paint.
	 */
	public static int selectedOption;
	public Cursor cursor;
	public static StatsMenu instance;

	/**
	 * Lazy singleton; after clears() the next call builds a fresh instance, which needs stats
	 * filled again by initData first.
	 */
	public static StatsMenu getInstance()
	{
		if (StatsMenu.instance == null)
			return StatsMenu.instance = new StatsMenu();
		else
			return StatsMenu.instance;
	}

	/**
	 * Reports the hero's current slot and progress before the base screen is activated.
	 */
	@Override
	public final void activate()
	{
		sendHeroState();
		super.activate();
	}

	/**
	 * Places the cursor 28 px left of and 24 px above the canvas centre; the constructor calls it
	 * as its last step.
	 */
	public final void onShow()
	{
		cursor.x = GameCanvas.centerX - 28;
		cursor.y = GameCanvas.centerY - 24;
	}

	/**
	 * Reads stats[row][column], so it fails if stats is null, as it is after clears() until
	 * initData runs again.
	 */
	public StatsMenu()
	{
		super();
		cursor = new Cursor(this);
		// The cursor starts active because cursorRow starts at 0, which is the only row in which
		// handleKey forwards keys to it.
		cursor.width = 80;
		cursor.height = 2 + GameScreen2.pad;
		cursor.active = true;
		cursor.setMode(3);
		hero.action = 0;
		row = 0;
		// tierExtra is set to -1 here and nowhere else in this class.
		hero.tierExtra = -1;
		// Same copy as loadStats, done inline; with row 0 and a column left from an earlier
		// instance, this may load the second template of row 0.
		hero.tierC = stats[row][column].tierC;
		hero.tierA = stats[row][column].tierA;
		hero.tierB = stats[row][column].tierB;
		hero.slot = stats[row][column].slot;
		hero.progress = stats[row][column].progress;
		char[] chars = "".toCharArray();
		chars[2] ^= 0x1f6b;
		// Each of the three menu actions receives this screen.
		firstItem = new MenuItem(
				StringDecoder.decode(chars, 14762 << 16 | 0x26f1),
				new SaveNameAction(this));
		chars = "".toCharArray();
		chars[0] ^= 0x6c1e;
		secondItem = new MenuItem(
				StringDecoder.decode(chars, 16375 << 16 | 0x1453),
				new StatsMenuCenterAction(this));
		chars = "".toCharArray();
		chars[2] ^= 0x118b;
		thirdItem = new MenuItem(
				StringDecoder.decode(chars, 6559 << 16 | 0x72ff),
				new StatsMenuRightAction(this));
		onShow();
	}

	/**
	 * Copies the selected template into the hero without sending anything; column changes use it,
	 * so they are not reported over Network.
	 */
	private void loadStats()
	{
		hero.tierC = stats[row][StatsMenu.column].tierC;
		hero.tierA = stats[row][StatsMenu.column].tierA;
		hero.tierB = stats[row][StatsMenu.column].tierB;
		hero.slot = stats[row][StatsMenu.column].slot;
		hero.progress = stats[row][StatsMenu.column].progress;
	}

	/**
	 * The leading 0 and hero.slotFlag are sent unchanged; only slot and progress come from the
	 * template.
	 */
	private void sendHeroState()
	{
		Network.getInstance().sendState(0, hero.slot, hero.progress, hero.slotFlag);
	}

	/**
	 * The cursor row runs 0..4 and wraps at both ends. Key -3 or -4 then acts on that row: row 1
	 * steps the template row, row 2 toggles the column, row 3 steps tierC, and row 4 toggles
	 * selectedOption. Changes to the template row or tier set dispatch so the hero is refreshed
	 * and reported. Every key is still passed to the base class at the end.
	 */
	@Override
	public final boolean handleKey(int key)
	{
		boolean dispatch = false;
		// This test uses cursorRow from before the key moves it, so a key pressed while row 0 is
		// selected reaches the cursor first.
		if (cursorRow == 0)
			cursor.handleKey2(key);

		// -2 and -1 move between the rows, -3 and -4 change the value of the selected row
		if (key == -2)
		{
			cursorRow++;
			if (cursorRow > 4)
				cursorRow = 0;
			if (cursorRow == 0)
				cursor.active = true;
			else
				cursor.active = false;

		}
		if (key == -1)
		{
			cursorRow--;
			if (cursorRow < 0)
				cursorRow = 4;
			if (cursorRow == 0)
				cursor.active = true;
			else
				cursor.active = false;

		}

		if (key == -3)
		{
			if (cursorRow == 1)
			{
				// Key -3 steps the row forward and wraps 4 to 0; key -4 steps it back.
				row++;
				if (row >= 5)
					row = 0;
				dispatch = true;
			}
			if (cursorRow == 2)
			{
				// Both keys toggle, so the direction makes no difference here.
				column = (column == 1) ? 0 : 1;
				loadStats();
			}
			if (cursorRow == 3)
			{
				// Steps tierC down by two within its parity: 1 gives -1 and then 5, 0 gives -2 and
				// then 4, so odd values cycle 1, 5, 3 and even ones 0, 4, 2.
				stats[row][column].tierC = (byte) (stats[row][column].tierC - 2);
				if (stats[row][column].tierC < 0)
					stats[row][column].tierC = (byte) (6 + stats[row][column].tierC);
				dispatch = true;
			}
			if (cursorRow == 4)
			{
				selectedOption--;
				if (selectedOption < 0)
					selectedOption = 1;
			}

		}
		if (key == -4)
		{
			if (cursorRow == 1)
			{
				row--;
				if (row < 0)
					row = 4;
				dispatch = true;
			}
			if (cursorRow == 2)
			{
				column = (column == 0) ? 1 : 0;
				loadStats();
			}
			if (cursorRow == 3)
			{
				// The reverse step keeps the parity too: 4 gives 6 and 6 % 2 is 0, while 5 gives 7
				// and 7 % 2 is 1, so the value stays within the six levelNames.
				stats[row][column].tierC = (byte) (stats[row][column].tierC + 2);
				if (stats[row][column].tierC > 5)
					stats[row][column].tierC = (byte) (stats[row][column].tierC % 2);
				dispatch = true;
			}
			if (cursorRow == 4)
			{
				selectedOption++;
				if (selectedOption > 1)
					selectedOption = 0;
			}

		}
		// Copies every field, including tierA and tierB, from the possibly edited template before
		// sending.
		if (dispatch)
		{
			hero.tierA = stats[row][column].tierA;
			hero.tierB = stats[row][column].tierB;
			hero.tierC = stats[row][column].tierC;
			hero.slot = stats[row][column].slot;
			hero.progress = stats[row][column].progress;
			sendHeroState();
		}

		return super.handleKey(key);
	}

	public final void paint(Graphics g)
	{
		ShopScreen.getInstance().renderWorld(g);
		GameCanvas.resetClip(g);
		int y, cy;
		// Despite its name, cy holds the x coordinate of the text column.
		cy = GameCanvas.centerX - 53;
		y = GameCanvas.centerY - 20;
		GameResources.drawStatPanel(g, GameCanvas.centerX - 75, GameCanvas.centerY - 60);

		char[] chars;
		// Hides the two side markers when frameCounter % 20 is 0..4, so they show for 15 of every
		// 20 frames; their y, y + cursorRow * 17 - 1, lines them up with the selected text line.
		if ((GameCanvas.frameCounter % 20) > 4)
		{
			chars = "".toCharArray();
			chars[0] ^= 0x7387;
			Fonts.fonts[0].drawString(g, StringDecoderA.decode(chars, 15319 << 16 | 0x4e9d), GameCanvas.centerX - 60, y
					+ (cursorRow * 17) - 1, 0);
			chars = "".toCharArray();
			chars[0] ^= 0x342f;
			Fonts.fonts[0].drawString(g, StringDecoderA.decode(chars, 8931 << 16 | 0x3e7f), GameCanvas.centerX + 57, y
					+ (cursorRow * 17) - 1, 0);
		}
		chars = "".toCharArray();
		chars[0] ^= 0x74c;
		Fonts.fonts[0].drawString(g, StringDecoderA.decode(chars, 8130 << 16 | 0x4ce8), cy, y, 0);
		y += 17;
		chars = "".toCharArray();
		chars[2] ^= 0x5967;
		Fonts.fonts[0].drawString(g, (new StringBuffer(StringDecoderA.decode(chars, 28596 << 16 | 0x24b0))).append(stats[row][column].name).toString(),
				cy, y, 0);
		y += 17;
		chars = "".toCharArray();
		chars[5] ^= 0x7d02;
		Fonts.fonts[0].drawString(g, (new StringBuffer(StringDecoderA.decode(chars, 19923 << 16 | 0x35ea))).append(modeNames[column]).toString(), cy,
				y, 0);
		y += 17;
		chars = "".toCharArray();
		chars[2] ^= 0x4dc8;
		// tierC must stay within 0..5 here, or levelNames is indexed past its end.
		Fonts.fonts[0].drawString(g, (new StringBuffer(StringDecoderA.decode(chars, 7814 << 16 | 0x3bd3))).append(levelNames[stats[row][column].tierC]).toString(),
				cy, y, 0);
		y += 17;
		chars = "".toCharArray();
		chars[0] ^= 0x58b5;
		Fonts.fonts[0].drawString(g, (new StringBuffer(StringDecoderA.decode(chars, 22665 << 16 | 0x1bac))).append(GameScreen.labelTable[selectedOption]).toString(), cy, y,
				0);
		y += 17;
		chars = "".toCharArray();
		chars[6] ^= 0x73a2;
		// The template's label is shown on a sixth line that cursorRow, capped at 4, never
		// reaches.
		Fonts.fonts[0].drawString(g, (new StringBuffer(StringDecoderA.decode(chars, 29207 << 16 | 0x69f9))).append(stats[row][column].label).toString(), cy, y,
				0);
		hero.draw(g, (short) (GameCanvas.centerX), (short) (GameCanvas.centerY - 30));
		// The overlay is drawn only when both slot and progress are set and an overlay image
		// exists; on frame 1 it moves down one pixel to follow the figure.
		if (hero.slot != -1 && hero.progress != -1)
		{
			if (hero.overlay != null)
			{
				int rider = 0;
				if (hero.frame == 1)
					rider = 1;
				g.drawImage(hero.overlay, (GameCanvas.centerX) + hero.overlayX, (GameCanvas.centerY - 30)
						+ hero.overlayY + rider, 0);
			}
		}
		cursor.paint(g);
		// Restores a full-screen clip so the base class paints free of any clip set by the drawing
		// above.
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		super.paint(g);
	}

	/**
	 * Instance state starting at 0, unlike column, so each new instance opens on the first
	 * template row.
	 */
	int row;
	/**
	 * Ranges over 0..4; 0 is the only value at which the cursor is active and receives keys.
	 */
	private int cursorRow;

	/**
	 * Advances the cursor and the hero before the base class handles the hide.
	 */
	public final void onHide()
	{
		cursor.tick();
		hero.update();
		super.onHide();
	}

	/**
	 * Drops the singleton and the shared tables; initData must run again before getInstance can
	 * build a new screen.
	 */
	public static void clears()
	{
		instance = null;
		stats = null;
		levelNames = null;
		modeNames = null;
		column = 0;
		selectedOption = 0;
	}

}
