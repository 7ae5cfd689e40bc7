/*
 * Builds and serves a set of static lookup tables: five rows of label strings, five rows of
 * further strings, a set of short byte rows, a small weight table and a grid of handler objects.
 * The static initializer calls Static.regClass(75) and then cinitclone, which fills labels,
 * rowData, moveMasks, levelWeights, strings and handlers. The other tables (tileFlags, validCodes,
 * scoreTable, indexTable, shortTable, scoreRows, shortRows) are public and are read by the getters
 * here but never assigned in this class. clears nulls every table, so any getter that reads a
 * table fails with a NullPointerException until the tables are assigned again.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Hashtable;

/**
 * Extends Hashtable, but every member is static; cinitclone creates one instance and does not keep
 * it.
 */
public final class LookupTables extends Hashtable {

	/**
	 * Five rows of strings built in cinitclone, with 9, 9, 11, 9 and 9 entries.
	 */
	public static String[][] labels;
	public static byte[][] tileFlags;
	/**
	 * Holds an empty outer array after cinitclone, so rowData.length is 0 and any rowData[n]
	 * throws.
	 */
	public static byte[][] rowData;
	public static byte[][] moveMasks;
	public static byte[][] validCodes;
	/**
	 * Shape 1 x 3 x 11; read only by lookupLevel, which always uses the first plane, so its row
	 * index must be 0 to 2 and its column 0 to 10.
	 */
	private static byte[][][] levelWeights;
	public static short[][][] scoreTable;
	public static int[][][] indexTable;
	public static short[][] scoreRows;
	public static short[][][] shortTable;
	public static short[][] shortRows;
	/**
	 * Five rows with 9, 9, 11, 10 and 9 entries, filled the same way as labels.
	 */
	public static String[][] strings;
	/**
	 * Five rows of handler objects, read only through getHandler, with some slots left null.
	 */
	private static AnimationBase[][] handlers;

	/**
	 * Reads from the first plane of scoreTable only. A negative j0 returns 0 without touching the
	 * table. There is no upper-bound check, so j0 past the row length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getScore(int i, int j0) {
		if (j0 > -1) {
			return scoreTable[0][i][j0];
		}
		return 0;
	}

	/**
	 * Reads shortTable, not indexTable, from its first plane. The short is widened to int, and any
	 * negative column returns 0.
	 */
	public static int getIndexValue(int i, int j0) {
		int j;
		if ((j = j0) > -1) {
			return shortTable[0][i][j];
		}
		return 0;
	}

	/**
	 * Reads indexTable's first plane and widens the int to long. Because b0 is a byte, a negative
	 * b0 throws; only j0 is guarded against negatives.
	 */
	public static long getLongValue(byte b0, int j0) {
		int j;
		if ((j = j0) > -1) {
			return indexTable[0][b0][j];
		}
		return 0;
	}

	/**
	 * Returns 599 for every argument; neither b0 nor the shortRows table changes the result.
	 */
	public static int fixedValue(byte b0) {
		short[][] rows = shortRows;
		return 599;
	}

	/**
	 * The byte from tileFlags is widened to short, keeping its sign, so a stored -1 comes back as
	 * -1. A negative j0 gives 0.
	 */
	public static short getFlag(int i, int j0) {
		if (j0 > -1) {
			return tileFlags[i][j0];
		}
		return 0;
	}

	/**
	 * Each call builds a new DefaultHandler; nothing is cached or shared.
	 */
	public static AnimationBase createHandler() {
		return new DefaultHandler();
	}

	/**
	 * Linear scan of row i. j0 is compared with byte values, so a code outside -128 to 127 never
	 * matches. An empty row returns false.
	 */
	public static boolean containsCode(int i, int j0) {
		for (int j = 0; j < validCodes[i].length; j++) {
			if (j0 == validCodes[i][j]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Two lookups feed one result. First, Unit.typeIndex maps j0 to a column k; a negative k means
	 * no entry. Second, the position l of j0 in validCodes[i] picks the row. For example, if
	 * validCodes[i] is {5, 7} and typeIndex[7] is 2, then l is 1 and the result is
	 * levelWeights[0][1][2], which is 64. 1984 is returned both when k is negative and when j0 is
	 * not in the row. Only the first three positions of validCodes[i] have weight rows.
	 */
	public static int lookupLevel(int i, int j0) {
		int j = j0;
		byte k;
		if ((k = Unit.typeIndex[j0]) > -1) {
			for (int l = 0; l < validCodes[i].length; l++) {
				if (j == validCodes[i][l]) {
					return levelWeights[0][l][k];
				}
			}
			return 1984;
		}
		return 1984;
	}

	/**
	 * The second argument picks the row and the first picks the column, which is the reverse of
	 * the other getters. Slots 4 and 5 of every row, and slots 6 and 7 of row 2, are null.
	 */
	public static AnimationBase getHandler(int i, int j0) {
		int j;
		return handlers[(j = j0)][i];
	}

	/**
	 * Drops every static table, all 13 fields. After this call every getter except fixedValue and
	 * createHandler throws until the tables are assigned again.
	 */
	public static void clears() {
		labels = null;
		tileFlags = null;
		rowData = null;
		moveMasks = null;
		validCodes = null;
		levelWeights = null;
		scoreTable = null;
		scoreRows = null;
		indexTable = null;
		shortTable = null;
		shortRows = null;
		strings = null;
		handlers = null;
	}

	/**
	 * Must run before any getter. It is called from the static initializer and can be called again
	 * to rebuild the tables after clears.
	 */
	public static void cinitclone() {
		new LookupTables();

		// Each entry of each row follows the same three steps: take a fresh char array, XOR one
		// element with a constant, then store the string CipherThread.decryptString returns for
		// that array. The int key passes the first number in the high 16 bits and the second in
		// the low 16 bits.
		String[][] labelTable = new String[5][];
		String[] row;
		char[] chars;

		row = new String[9];
		chars = "".toCharArray();
		chars[11] ^= 0x3dea;
		row[0] = CipherThread.decryptString(chars, 9947 << 16 | 0x13e5);
		chars = "".toCharArray();
		chars[7] ^= 0x1140;
		row[1] = CipherThread.decryptString(chars, 8952 << 16 | 0x6a10);
		chars = "".toCharArray();
		chars[4] ^= 0x1a76;
		row[2] = CipherThread.decryptString(chars, 11358 << 16 | 0x274e);
		chars = "".toCharArray();
		chars[8] ^= 0x11e2;
		row[3] = CipherThread.decryptString(chars, 22371 << 16 | 0x241a);
		chars = "".toCharArray();
		chars[9] ^= 0x6993;
		row[4] = CipherThread.decryptString(chars, 3236 << 16 | 0x6803);
		chars = "".toCharArray();
		chars[3] ^= 0x7cbd;
		row[5] = CipherThread.decryptString(chars, 20310 << 16 | 0x4ac9);
		chars = "".toCharArray();
		chars[9] ^= 0x7e6b;
		row[6] = CipherThread.decryptString(chars, 334 << 16 | 0x6316);
		chars = "".toCharArray();
		chars[7] ^= 0x5820;
		row[7] = CipherThread.decryptString(chars, 11189 << 16 | 0x6989);
		chars = "".toCharArray();
		chars[13] ^= 0x7072;
		row[8] = CipherThread.decryptString(chars, 16826 << 16 | 0xf90);
		// A row goes into the outer array only after all of its entries are set.
		labelTable[0] = row;

		row = new String[9];
		chars = "".toCharArray();
		chars[11] ^= 0x219c;
		row[0] = CipherThread.decryptString(chars, 29721 << 16 | 0x2dec);
		chars = "".toCharArray();
		chars[7] ^= 0xe9c;
		row[1] = CipherThread.decryptString(chars, 27651 << 16 | 0x1cf3);
		chars = "".toCharArray();
		chars[3] ^= 0x3ff;
		row[2] = CipherThread.decryptString(chars, 18244 << 16 | 0x7f19);
		chars = "".toCharArray();
		chars[3] ^= 0x6a2a;
		row[3] = CipherThread.decryptString(chars, 12639 << 16 | 0x1a36);
		chars = "".toCharArray();
		chars[4] ^= 0x6762;
		row[4] = CipherThread.decryptString(chars, 30199 << 16 | 0x51da);
		chars = "".toCharArray();
		chars[0] ^= 0x5370;
		row[5] = CipherThread.decryptString(chars, 13232 << 16 | 0x4e1b);
		chars = "".toCharArray();
		chars[6] ^= 0x6120;
		row[6] = CipherThread.decryptString(chars, 16322 << 16 | 0x71e6);
		chars = "".toCharArray();
		chars[4] ^= 0x5e85;
		row[7] = CipherThread.decryptString(chars, 1101 << 16 | 0x7628);
		chars = "".toCharArray();
		chars[2] ^= 0x1fb2;
		row[8] = CipherThread.decryptString(chars, 20329 << 16 | 0xec);
		labelTable[1] = row;

		// This row has 11 entries, the same length as stringTable[2] and handlers[2].
		row = new String[11];
		chars = "".toCharArray();
		chars[5] ^= 0x30c9;
		row[0] = CipherThread.decryptString(chars, 30373 << 16 | 0x1fa3);
		chars = "".toCharArray();
		chars[8] ^= 0x4ce4;
		row[1] = CipherThread.decryptString(chars, 30811 << 16 | 0x1ee8);
		chars = "".toCharArray();
		chars[8] ^= 0x6687;
		row[2] = CipherThread.decryptString(chars, 2464 << 16 | 0x5e66);
		chars = "".toCharArray();
		chars[10] ^= 0x100b;
		row[3] = CipherThread.decryptString(chars, 17527 << 16 | 0x7beb);
		chars = "".toCharArray();
		chars[9] ^= 0x983;
		row[4] = CipherThread.decryptString(chars, 22582 << 16 | 0x7bee);
		chars = "".toCharArray();
		chars[1] ^= 0xdf7;
		row[5] = CipherThread.decryptString(chars, 6810 << 16 | 0x2866);
		chars = "".toCharArray();
		chars[1] ^= 0x3e73;
		row[6] = CipherThread.decryptString(chars, 28126 << 16 | 0x1b0);
		chars = "".toCharArray();
		chars[8] ^= 0x5525;
		row[7] = CipherThread.decryptString(chars, 3992 << 16 | 0x3a2f);
		chars = "".toCharArray();
		chars[13] ^= 0x1ee9;
		row[8] = CipherThread.decryptString(chars, 7937 << 16 | 0x1525);
		chars = "".toCharArray();
		chars[7] ^= 0x7028;
		row[9] = CipherThread.decryptString(chars, 9224 << 16 | 0x5cbe);
		chars = "".toCharArray();
		chars[9] ^= 0x4f65;
		row[10] = CipherThread.decryptString(chars, 5241 << 16 | 0x6684);
		labelTable[2] = row;

		row = new String[9];
		chars = "".toCharArray();
		chars[2] ^= 0xf95;
		row[0] = CipherThread.decryptString(chars, 111 << 16 | 0xa20);
		chars = "".toCharArray();
		chars[3] ^= 0x46c0;
		row[1] = CipherThread.decryptString(chars, 29356 << 16 | 0x43a5);
		chars = "".toCharArray();
		chars[13] ^= 0x2bd;
		row[2] = CipherThread.decryptString(chars, 18996 << 16 | 0x2056);
		chars = "".toCharArray();
		chars[4] ^= 0x6cac;
		row[3] = CipherThread.decryptString(chars, 19479 << 16 | 0x7c3c);
		chars = "".toCharArray();
		chars[9] ^= 0x16db;
		row[4] = CipherThread.decryptString(chars, 24837 << 16 | 0x434f);
		chars = "".toCharArray();
		chars[12] ^= 0x666b;
		row[5] = CipherThread.decryptString(chars, 2858 << 16 | 0x4e43);
		chars = "".toCharArray();
		chars[4] ^= 0x2cb8;
		row[6] = CipherThread.decryptString(chars, 25821 << 16 | 0x111f);
		chars = "".toCharArray();
		chars[2] ^= 0x5fe3;
		row[7] = CipherThread.decryptString(chars, 6201 << 16 | 0x38c0);
		chars = "".toCharArray();
		chars[11] ^= 0x4933;
		row[8] = CipherThread.decryptString(chars, 14596 << 16 | 0x735a);
		labelTable[3] = row;

		row = new String[9];
		chars = "".toCharArray();
		chars[2] ^= 0x139d;
		row[0] = CipherThread.decryptString(chars, 18731 << 16 | 0x1e7a);
		chars = "".toCharArray();
		chars[13] ^= 0x1982;
		row[1] = CipherThread.decryptString(chars, 32123 << 16 | 0x6b68);
		chars = "".toCharArray();
		chars[1] ^= 0x5927;
		row[2] = CipherThread.decryptString(chars, 11108 << 16 | 0x50e2);
		chars = "".toCharArray();
		chars[4] ^= 0x7e89;
		row[3] = CipherThread.decryptString(chars, 4106 << 16 | 0x413e);
		chars = "".toCharArray();
		chars[12] ^= 0x3eb5;
		row[4] = CipherThread.decryptString(chars, 30476 << 16 | 0x48a);
		chars = "".toCharArray();
		chars[0] ^= 0x4a48;
		row[5] = CipherThread.decryptString(chars, 12555 << 16 | 0x4659);
		chars = "".toCharArray();
		chars[6] ^= 0x5f8c;
		row[6] = CipherThread.decryptString(chars, 22987 << 16 | 0x7363);
		chars = "".toCharArray();
		chars[2] ^= 0x4163;
		row[7] = CipherThread.decryptString(chars, 13268 << 16 | 0x3b26);
		chars = "".toCharArray();
		chars[11] ^= 0x46df;
		row[8] = CipherThread.decryptString(chars, 8894 << 16 | 0x6869);
		labelTable[4] = row;
		// labels is published only once all five rows exist, so it never points at a partly built
		// table.
		labels = labelTable;

		// An empty outer array, not null, so rowData.length reads as 0.
		rowData = new byte[][] {};
		// Row 2 holds two pairs (0, -1) and (1, 0). Every other row holds one pair: row 0 holds
		// (-1, 0) and rows 1, 3 and 4 hold (0, -1).
		moveMasks = new byte[][] {
				{
						-1, 0
				}, {
						0, -1
				}, {
						0, -1, 1, 0
				}, {
						0, -1
				}, {
						0, -1
				}
		};
		// The three rows are identical, so lookupLevel returns the same weight for positions 0, 1
		// and 2 of a code row. Within a row, weights rise from 0 to 124 along the column index.
		levelWeights = new byte[][][] {
				{
						{
								0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124
						}, {
								0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124
						}, {
								0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124
						}
				}
		};

		// Built with the same per-entry steps as labelTable, but its row lengths differ: row 3 has
		// 10 entries instead of 9.
		String[][] stringTable = new String[5][];

		row = new String[9];
		chars = "".toCharArray();
		chars[3] ^= 0x4970;
		row[0] = CipherThread.decryptString(chars, 9547 << 16 | 0x2a18);
		chars = "".toCharArray();
		chars[6] ^= 0x1f12;
		row[1] = CipherThread.decryptString(chars, 22283 << 16 | 0x52e9);
		chars = "".toCharArray();
		chars[1] ^= 0x1128;
		row[2] = CipherThread.decryptString(chars, 15805 << 16 | 0x56eb);
		chars = "".toCharArray();
		chars[2] ^= 0x57af;
		row[3] = CipherThread.decryptString(chars, 25062 << 16 | 0x6079);
		chars = "".toCharArray();
		chars[10] ^= 0xdd;
		row[4] = CipherThread.decryptString(chars, 22595 << 16 | 0x624c);
		chars = "".toCharArray();
		chars[11] ^= 0x4dc9;
		row[5] = CipherThread.decryptString(chars, 23326 << 16 | 0x1560);
		chars = "".toCharArray();
		chars[14] ^= 0x553b;
		row[6] = CipherThread.decryptString(chars, 10206 << 16 | 0x1e36);
		chars = "".toCharArray();
		chars[18] ^= 0x26d;
		row[7] = CipherThread.decryptString(chars, 21651 << 16 | 0x6a77);
		chars = "".toCharArray();
		chars[9] ^= 0x2d63;
		row[8] = CipherThread.decryptString(chars, 16664 << 16 | 0x2d17);
		stringTable[0] = row;

		row = new String[9];
		chars = "".toCharArray();
		chars[3] ^= 0x100c;
		row[0] = CipherThread.decryptString(chars, 30275 << 16 | 0x5bd7);
		chars = "".toCharArray();
		chars[13] ^= 0x125f;
		row[1] = CipherThread.decryptString(chars, 2205 << 16 | 0x5edb);
		chars = "".toCharArray();
		chars[3] ^= 0x6c02;
		row[2] = CipherThread.decryptString(chars, 19498 << 16 | 0x25d8);
		chars = "".toCharArray();
		chars[2] ^= 0x2101;
		row[3] = CipherThread.decryptString(chars, 1851 << 16 | 0x42f1);
		chars = "".toCharArray();
		chars[5] ^= 0x5419;
		row[4] = CipherThread.decryptString(chars, 28876 << 16 | 0x7061);
		chars = "".toCharArray();
		chars[3] ^= 0x3fc2;
		row[5] = CipherThread.decryptString(chars, 21074 << 16 | 0x2d83);
		chars = "".toCharArray();
		chars[12] ^= 0x17b;
		row[6] = CipherThread.decryptString(chars, 10660 << 16 | 0x4a66);
		chars = "".toCharArray();
		chars[14] ^= 0x1299;
		row[7] = CipherThread.decryptString(chars, 27816 << 16 | 0x4c21);
		chars = "".toCharArray();
		chars[15] ^= 0x400b;
		row[8] = CipherThread.decryptString(chars, 15458 << 16 | 0x4526);
		stringTable[1] = row;

		row = new String[11];
		chars = "".toCharArray();
		chars[1] ^= 0x7d84;
		row[0] = CipherThread.decryptString(chars, 12680 << 16 | 0x247b);
		chars = "".toCharArray();
		chars[4] ^= 0x419b;
		row[1] = CipherThread.decryptString(chars, 29025 << 16 | 0x6d50);
		chars = "".toCharArray();
		chars[9] ^= 0x553f;
		row[2] = CipherThread.decryptString(chars, 19220 << 16 | 0x3ef5);
		chars = "".toCharArray();
		chars[5] ^= 0x61f6;
		row[3] = CipherThread.decryptString(chars, 4489 << 16 | 0x2534);
		chars = "".toCharArray();
		chars[6] ^= 0x22f9;
		row[4] = CipherThread.decryptString(chars, 12975 << 16 | 0x784b);
		chars = "".toCharArray();
		chars[1] ^= 0x2c56;
		row[5] = CipherThread.decryptString(chars, 15279 << 16 | 0x2621);
		chars = "".toCharArray();
		chars[3] ^= 0x5c6a;
		row[6] = CipherThread.decryptString(chars, 15348 << 16 | 0x47c9);
		chars = "".toCharArray();
		chars[4] ^= 0x141d;
		row[7] = CipherThread.decryptString(chars, 7576 << 16 | 0x2521);
		chars = "".toCharArray();
		chars[11] ^= 0x2b11;
		row[8] = CipherThread.decryptString(chars, 18502 << 16 | 0x2c4b);
		chars = "".toCharArray();
		chars[3] ^= 0x57d;
		row[9] = CipherThread.decryptString(chars, 20285 << 16 | 0x144);
		chars = "".toCharArray();
		chars[0] ^= 0x42b;
		row[10] = CipherThread.decryptString(chars, 28639 << 16 | 0x2a48);
		stringTable[2] = row;

		// The only 10-entry row in either string table.
		row = new String[10];
		chars = "".toCharArray();
		chars[1] ^= 0x2315;
		row[0] = CipherThread.decryptString(chars, 6498 << 16 | 0x3c95);
		chars = "".toCharArray();
		chars[0] ^= 0x67d;
		row[1] = CipherThread.decryptString(chars, 7395 << 16 | 0x318d);
		chars = "".toCharArray();
		chars[2] ^= 0x1f47;
		row[2] = CipherThread.decryptString(chars, 26294 << 16 | 0x7f92);
		chars = "".toCharArray();
		chars[5] ^= 0x7ea2;
		row[3] = CipherThread.decryptString(chars, 2124 << 16 | 0x1356);
		chars = "".toCharArray();
		chars[10] ^= 0x378f;
		row[4] = CipherThread.decryptString(chars, 31270 << 16 | 0x6725);
		chars = "".toCharArray();
		chars[9] ^= 0x2ad6;
		row[5] = CipherThread.decryptString(chars, 14110 << 16 | 0x6d55);
		chars = "".toCharArray();
		chars[2] ^= 0x282d;
		row[6] = CipherThread.decryptString(chars, 18581 << 16 | 0x5e9d);
		chars = "".toCharArray();
		chars[16] ^= 0x20bb;
		row[7] = CipherThread.decryptString(chars, 30301 << 16 | 0x7620);
		chars = "".toCharArray();
		chars[17] ^= 0x6842;
		row[8] = CipherThread.decryptString(chars, 28648 << 16 | 0x503f);
		chars = "".toCharArray();
		chars[2] ^= 0x5ce3;
		row[9] = CipherThread.decryptString(chars, 2753 << 16 | 0x4cc1);
		stringTable[3] = row;

		row = new String[9];
		chars = "".toCharArray();
		chars[1] ^= 0x302;
		row[0] = CipherThread.decryptString(chars, 15274 << 16 | 0x4c6);
		chars = "".toCharArray();
		chars[6] ^= 0x35f3;
		row[1] = CipherThread.decryptString(chars, 22222 << 16 | 0x3eea);
		chars = "".toCharArray();
		chars[2] ^= 0x2497;
		row[2] = CipherThread.decryptString(chars, 25916 << 16 | 0x39a7);
		chars = "".toCharArray();
		chars[4] ^= 0x6881;
		row[3] = CipherThread.decryptString(chars, 18666 << 16 | 0x4700);
		chars = "".toCharArray();
		chars[0] ^= 0x4eeb;
		row[4] = CipherThread.decryptString(chars, 23042 << 16 | 0x5f06);
		chars = "".toCharArray();
		chars[2] ^= 0x5bd1;
		row[5] = CipherThread.decryptString(chars, 18235 << 16 | 0x3701);
		chars = "".toCharArray();
		chars[10] ^= 0x43df;
		row[6] = CipherThread.decryptString(chars, 6193 << 16 | 0x79f7);
		chars = "".toCharArray();
		chars[11] ^= 0x75cf;
		row[7] = CipherThread.decryptString(chars, 19597 << 16 | 0x4303);
		chars = "".toCharArray();
		chars[7] ^= 0x6614;
		row[8] = CipherThread.decryptString(chars, 27799 << 16 | 0x327d);
		stringTable[4] = row;
		// Published only after all five rows are built, matching the order used for labels.
		strings = stringTable;

		// Each row starts with four handlers, then two null slots, then more handlers. Row 2 has
		// 11 slots with four nulls, row 4 has 10, and the rest have 9. The same class appears more
		// than once in some rows, once with false and once with true, or twice with the same
		// argument in row 4. Each slot holds its own instance.
		handlers =
				new AnimationBase[][] {
						{
								new PassthroughHandler(), new HeaderHandler(), new FooterHandler(), new IndexedHandler(0), //
								null,
								null,
								new TrailRenderer(), //
								new TrailRenderer(), //
								new ListHandler(), //
						}, {
						new PassthroughHandler(), new AnimationStateEffect(), new InvertHandler(), new ProjectileEffect(0), //
						null,
						null,
						new SpawnTrigger(false), //
						new SpawnTrigger(true), //
						new GroupHandler(), //
				}, {
				new PassthroughHandler(), new ByteHandler(), new CodeHandler(), new LevelHandler(0), //
				null,
				null,
				null,
				null,
				new SkillEffect(false), //
				new SkillEffect(true), //
				new ParticleSpawner(0), //
		}, {
				new PassthroughHandler(), new BoardHandler(), new MoveHandler(), new PieceHandler(0), //
				null,
				null,
				new DamageTextEffect(false), //
				new DamageTextEffect(true), //
				new CursorHandler(), //
		}, {
				new OpenHandler(), new CloseHandler(), new CheckHandler(), new StepHandler(0), //
				null,
				null,
				new RangeHandler(false), //
				new RangeHandler(true), //
				new TurnHandler(), //
				new RangeHandler(false), //
		}
				};
	}

	static {
		// Static.regClass(75) runs before cinitclone, so it completes before any table is built.
		Static.regClass(75);
		// Fills the tables when the class is first initialized, so the getters can be used without
		// an explicit setup call.
		LookupTables.cinitclone();
	}
}
