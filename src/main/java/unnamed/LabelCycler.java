/*
 * Keeps a cycling index over a static array of four decoded labels and runs a background thread
 * that keeps refreshing the main menu. The static initializer registers the class and fills
 * labels, so advance and getCurrentLabel depend on it having run. The first advance call starts
 * the worker thread, and every call moves index one step. The worker polls every 50 ms and,
 * depending on index, checks the main menu's small screen: its type, whether it is the current
 * screen, or whether its text passes checkName. When the check passes it calls refresh(true).
 * clears resets the shared static state.
 */
package unnamed;

public class LabelCycler implements Action, Runnable {
	/**
	 * The single polling thread, created on the first advance call; run compares the calling
	 * thread against it to choose between polling and a plain advance.
	 */
	static Thread worker;

	static {
		// Runs before cinitclone, so registration happens before labels exists; any code it
		// reaches must not read labels yet.
		Static.regClass(83);
		cinitclone();
	}

	/**
	 * Filled with four entries by cinitclone; index must stay below its length, and it is null
	 * after clears until cinitclone runs again.
	 */
	public static String[] labels;
	/**
	 * Shared between the caller of advance and the worker thread, which reads it on every pass; it
	 * starts at 0 and is reset to 0 by clears.
	 */
	public static int index;

	/**
	 * Builds the display text by appending labels[index] to a decoded prefix; it throws
	 * NullPointerException if labels was cleared.
	 */
	public static String getCurrentLabel() {
		StringBuffer buffer = new StringBuffer();
		char[] chars = "".toCharArray();
		chars[4] ^= 0x352d;
		return buffer.append(StringDecoderA.decode(chars, 26842 << 16 | 0x309a))
				.append(labels[index]).toString();
	}

	/**
	 * Starts the worker only once, because later calls see a non-null worker and only move the
	 * index.
	 */
	public void advance() {
		// Nothing guards this check, so two threads calling advance at the same moment could each
		// see null and start a thread.
		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
		// Wraps around modulo the array length: with four labels, index 3 goes to 0 and index 1
		// goes to 2; an empty array would throw ArithmeticException.
		index = (index + 1) % labels.length;
		// Set on every advance, including the first one that starts the thread, so each label
		// change comes with this fade state.
		GameCanvas.fadeEffect.state = 3;
	}

	/**
	 * The same method serves two roles, the worker's endless loop and a plain advance for any
	 * other thread that calls it directly.
	 */
	public void run() {
		// Any thread other than the worker, including one that runs this object as its Runnable,
		// only advances the index and returns without looping.
		if (Thread.currentThread() != worker) {
			advance();
			return;
		}
		// The loop has no exit condition, and worker is checked only on entry, so clearing worker
		// in clears does not stop a thread that is already polling.
		while (true) {
			// Index 0 has no case, so while it is selected the loop only sleeps; the other values
			// each pick a different test on the small screen.
			switch (index) {
			// Refreshes only when the small screen has type 0 and its id matches the main menu's
			// current screen, so a type-0 screen that is not shown causes no refresh.
			case 2: {
				Cursor screen = GameCanvas.mainMenu.smallScreen;
				if (screen != null && screen.type == 0
						&& GameCanvas.mainMenu.currentScreen.id == screen.id)
					GameCanvas.mainMenu.refresh(true);
				break;
			}
			// Every type 3, 4 or 7 is already non-zero, so in effect this refreshes whenever the
			// small screen exists with any type other than 0.
			case 1: {
				Cursor screen = GameCanvas.mainMenu.smallScreen;
				if (screen != null
						&& (screen.type != 0 || screen.type == 3 || screen.type == 4 || screen.type == 7))
					GameCanvas.mainMenu.refresh(true);
				break;
			}
			// Refreshes when the screen's text is not accepted by checkName; for example, text
			// matching one of the stored entries causes no refresh.
			case 3: {
				Cursor screen = GameCanvas.mainMenu.smallScreen;
				if (screen != null && !checkName(screen.getText()))
					GameCanvas.mainMenu.refresh(true);
				break;
			}
			}
			// Sleeps 50 ms between passes, so refresh can run about 20 times a second while a
			// condition holds; an interruption is swallowed and the loop goes on.
			try {
				Thread.sleep(50L);
			} catch (Exception e) {
			}
		}
	}

	// Returns true when the name matches one of the known entries.
	boolean checkName(String name) {
		// Prints the given name to standard output on every call, which here means every 50 ms
		// while index is 3; a null name is printed and then throws NullPointerException at
		// toLowerCase.
		System.out.println(name);
		// Only the first entry is compared against this lowercased copy; every later entry uses
		// name exactly as given, so their case must match.
		String lower = name.toLowerCase();
		char[] chars = "".toCharArray();
		chars[3] ^= 0x15f9;
		// Entries are tested in order and the first match returns true; the remaining
		// decryptString calls are skipped, so they cost nothing once a name has matched.
		if (lower.equals(AesKeyWorker.decryptString(chars, 2096 << 16 | 0x6d02)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x66b5;
		if (name.equals(AesKeyWorker.decryptString(chars, 12387 << 16 | 0x1580)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x2400;
		if (name.equals(AesKeyWorker.decryptString(chars, 17972 << 16 | 0x59a1)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x6340;
		if (name.equals(AesKeyWorker.decryptString(chars, 23964 << 16 | 0x5618)))
			return true;
		chars = "".toCharArray();
		chars[13] ^= 0x3604;
		if (name.equals(AesKeyWorker.decryptString(chars, 4085 << 16 | 0x4274)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0xf44;
		if (name.equals(AesKeyWorker.decryptString(chars, 28276 << 16 | 0x2660)))
			return true;
		chars = "".toCharArray();
		chars[9] ^= 0x5101;
		if (name.equals(AesKeyWorker.decryptString(chars, 20486 << 16 | 0x1b69)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x149;
		if (name.equals(AesKeyWorker.decryptString(chars, 4159 << 16 | 0x537d)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x1d1;
		if (name.equals(AesKeyWorker.decryptString(chars, 4083 << 16 | 0x4de7)))
			return true;
		chars = "".toCharArray();
		chars[15] ^= 0x3486;
		if (name.equals(AesKeyWorker.decryptString(chars, 2105 << 16 | 0x49dd)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x2fa5;
		if (name.equals(AesKeyWorker.decryptString(chars, 29480 << 16 | 0x1e97)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x13db;
		if (name.equals(AesKeyWorker.decryptString(chars, 25648 << 16 | 0x34f3)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x2e95;
		if (name.equals(AesKeyWorker.decryptString(chars, 18397 << 16 | 0x60c2)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x6830;
		if (name.equals(AesKeyWorker.decryptString(chars, 9490 << 16 | 0x4bb1)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x62e6;
		if (name.equals(AesKeyWorker.decryptString(chars, 29504 << 16 | 0x5e21)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x795f;
		if (name.equals(AesKeyWorker.decryptString(chars, 6741 << 16 | 0x3f7d)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x1bb4;
		if (name.equals(AesKeyWorker.decryptString(chars, 23092 << 16 | 0x146f)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x5333;
		if (name.equals(AesKeyWorker.decryptString(chars, 17547 << 16 | 0x107a)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x5c7e;
		if (name.equals(AesKeyWorker.decryptString(chars, 19487 << 16 | 0x7c08)))
			return true;
		chars = "".toCharArray();
		chars[17] ^= 0x10a5;
		if (name.equals(AesKeyWorker.decryptString(chars, 20390 << 16 | 0x535)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x2413;
		if (name.equals(AesKeyWorker.decryptString(chars, 23766 << 16 | 0x3879)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x6d49;
		if (name.equals(AesKeyWorker.decryptString(chars, 32470 << 16 | 0x3897)))
			return true;
		chars = "".toCharArray();
		chars[16] ^= 0x4e9d;
		if (name.equals(AesKeyWorker.decryptString(chars, 21934 << 16 | 0x5e53)))
			return true;
		chars = "".toCharArray();
		chars[14] ^= 0x2cd4;
		if (name.equals(AesKeyWorker.decryptString(chars, 28745 << 16 | 0x775f)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x5957;
		if (name.equals(AesKeyWorker.decryptString(chars, 31172 << 16 | 0x268)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x3e96;
		if (name.equals(AesKeyWorker.decryptString(chars, 25882 << 16 | 0x6160)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x1c2a;
		if (name.equals(AesKeyWorker.decryptString(chars, 12143 << 16 | 0x2e44)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x4a16;
		if (name.equals(AesKeyWorker.decryptString(chars, 28528 << 16 | 0x6c26)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x4a2;
		if (name.equals(AesKeyWorker.decryptString(chars, 16039 << 16 | 0x78bb)))
			return true;
		chars = "".toCharArray();
		chars[9] ^= 0x2212;
		if (name.equals(AesKeyWorker.decryptString(chars, 29783 << 16 | 0x7942)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x7069;
		if (name.equals(AesKeyWorker.decryptString(chars, 29083 << 16 | 0x2bba)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x65e1;
		if (name.equals(AesKeyWorker.decryptString(chars, 10468 << 16 | 0x1c51)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x2354;
		if (name.equals(AesKeyWorker.decryptString(chars, 13902 << 16 | 0x66ae)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x4428;
		if (name.equals(AesKeyWorker.decryptString(chars, 26145 << 16 | 0x62b3)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x57c2;
		if (name.equals(AesKeyWorker.decryptString(chars, 23208 << 16 | 0x5e10)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x5f6;
		if (name.equals(AesKeyWorker.decryptString(chars, 12490 << 16 | 0x169f)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x7dd7;
		if (name.equals(AesKeyWorker.decryptString(chars, 21889 << 16 | 0x56a8)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x2c35;
		if (name.equals(AesKeyWorker.decryptString(chars, 12794 << 16 | 0x6933)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x6b63;
		if (name.equals(AesKeyWorker.decryptString(chars, 28608 << 16 | 0x5ee0)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x67cd;
		if (name.equals(AesKeyWorker.decryptString(chars, 17537 << 16 | 0x6188)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x7fae;
		if (name.equals(AesKeyWorker.decryptString(chars, 17364 << 16 | 0x367f)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x12a6;
		if (name.equals(AesKeyWorker.decryptString(chars, 26993 << 16 | 0x511a)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x91a;
		if (name.equals(AesKeyWorker.decryptString(chars, 15443 << 16 | 0x6c8)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x24c3;
		if (name.equals(AesKeyWorker.decryptString(chars, 5499 << 16 | 0x6374)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x508a;
		if (name.equals(AesKeyWorker.decryptString(chars, 20849 << 16 | 0x1577)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x389c;
		if (name.equals(AesKeyWorker.decryptString(chars, 7477 << 16 | 0x967)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x73e1;
		if (name.equals(AesKeyWorker.decryptString(chars, 1338 << 16 | 0x76c5)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x4a58;
		if (name.equals(AesKeyWorker.decryptString(chars, 24697 << 16 | 0x1654)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x726a;
		if (name.equals(AesKeyWorker.decryptString(chars, 8029 << 16 | 0x5363)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x58a;
		if (name.equals(AesKeyWorker.decryptString(chars, 19882 << 16 | 0x45b0)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x42a6;
		if (name.equals(AesKeyWorker.decryptString(chars, 11489 << 16 | 0x3c20)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x4228;
		if (name.equals(AesKeyWorker.decryptString(chars, 4132 << 16 | 0x366f)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x61c7;
		if (name.equals(AesKeyWorker.decryptString(chars, 9102 << 16 | 0x31a0)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x1b1;
		if (name.equals(AesKeyWorker.decryptString(chars, 32167 << 16 | 0x38ab)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x40fc;
		if (name.equals(AesKeyWorker.decryptString(chars, 1118 << 16 | 0x2ae5)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x5a59;
		if (name.equals(AesKeyWorker.decryptString(chars, 10316 << 16 | 0x3df0)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x1b01;
		if (name.equals(AesKeyWorker.decryptString(chars, 2019 << 16 | 0x2a7f)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x1019;
		if (name.equals(AesKeyWorker.decryptString(chars, 3124 << 16 | 0x280b)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x221a;
		if (name.equals(AesKeyWorker.decryptString(chars, 30306 << 16 | 0xea1)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x17ec;
		if (name.equals(AesKeyWorker.decryptString(chars, 18468 << 16 | 0xb69)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x1b35;
		if (name.equals(AesKeyWorker.decryptString(chars, 20328 << 16 | 0x7070)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x684c;
		if (name.equals(AesKeyWorker.decryptString(chars, 1097 << 16 | 0x1258)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x3540;
		if (name.equals(AesKeyWorker.decryptString(chars, 11513 << 16 | 0x67f4)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0xe27;
		if (name.equals(AesKeyWorker.decryptString(chars, 22889 << 16 | 0x737)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x6852;
		if (name.equals(AesKeyWorker.decryptString(chars, 15513 << 16 | 0x2e77)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x3b20;
		if (name.equals(AesKeyWorker.decryptString(chars, 11086 << 16 | 0x6eeb)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x5fb6;
		if (name.equals(AesKeyWorker.decryptString(chars, 2357 << 16 | 0x258a)))
			return true;
		chars = "".toCharArray();
		chars[9] ^= 0x7c5a;
		if (name.equals(AesKeyWorker.decryptString(chars, 6833 << 16 | 0x2072)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x6004;
		if (name.equals(AesKeyWorker.decryptString(chars, 26779 << 16 | 0x348e)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x7266;
		if (name.equals(AesKeyWorker.decryptString(chars, 9228 << 16 | 0x6769)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x787c;
		if (name.equals(AesKeyWorker.decryptString(chars, 23550 << 16 | 0x742e)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x1155;
		if (name.equals(AesKeyWorker.decryptString(chars, 17699 << 16 | 0x601d)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x77d3;
		if (name.equals(AesKeyWorker.decryptString(chars, 23730 << 16 | 0x1134)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x4876;
		if (name.equals(AesKeyWorker.decryptString(chars, 25985 << 16 | 0x731d)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0xd59;
		if (name.equals(AesKeyWorker.decryptString(chars, 27814 << 16 | 0x39e0)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x311;
		if (name.equals(AesKeyWorker.decryptString(chars, 24086 << 16 | 0x4343)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x2e48;
		if (name.equals(AesKeyWorker.decryptString(chars, 14769 << 16 | 0x7607)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x1a07;
		if (name.equals(AesKeyWorker.decryptString(chars, 22130 << 16 | 0x35f)))
			return true;
		chars = "".toCharArray();
		chars[14] ^= 0x5f7e;
		if (name.equals(AesKeyWorker.decryptString(chars, 17986 << 16 | 0x3c4f)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0xad6;
		if (name.equals(AesKeyWorker.decryptString(chars, 5836 << 16 | 0x6875)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x6dd2;
		if (name.equals(AesKeyWorker.decryptString(chars, 8450 << 16 | 0x468d)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x109;
		if (name.equals(AesKeyWorker.decryptString(chars, 27087 << 16 | 0x3639)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x3dde;
		if (name.equals(AesKeyWorker.decryptString(chars, 19177 << 16 | 0x6d57)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x2175;
		if (name.equals(AesKeyWorker.decryptString(chars, 13699 << 16 | 0x1b0c)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x4b2;
		if (name.equals(AesKeyWorker.decryptString(chars, 14461 << 16 | 0x625e)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x3353;
		if (name.equals(AesKeyWorker.decryptString(chars, 12831 << 16 | 0x4ba5)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x77e;
		if (name.equals(AesKeyWorker.decryptString(chars, 8292 << 16 | 0x2b07)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x6771;
		if (name.equals(AesKeyWorker.decryptString(chars, 24290 << 16 | 0x5659)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x5f9e;
		if (name.equals(AesKeyWorker.decryptString(chars, 1788 << 16 | 0x40f7)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x260f;
		if (name.equals(AesKeyWorker.decryptString(chars, 17600 << 16 | 0x5feb)))
			return true;
		// Reached only when no entry matches, which makes run refresh the menu in case 3.
		return false;
	}

	/**
	 * Decodes four strings with StringDecoder, each with its own key, and stores them in order as
	 * labels[0] to labels[3].
	 */
	public static void cinitclone() {
		String[] names = new String[4];
		char[] chars = "".toCharArray();
		chars[2] ^= 0x4c19;
		names[0] = StringDecoder.decode(chars, 12501 << 16 | 0x77e8);
		char[] chars1 = "".toCharArray();
		chars1[10] ^= 0x64b4;
		names[1] = StringDecoder.decode(chars1, 27978 << 16 | 0x638d);
		char[] chars2 = "".toCharArray();
		chars2[2] ^= 0x55b5;
		names[2] = StringDecoder.decode(chars2, 31069 << 16 | 0x49ea);
		char[] chars3 = "".toCharArray();
		chars3[0] ^= 0x13c5;
		names[3] = StringDecoder.decode(chars3, 8379 << 16 | 0x3b2c);
		// Assigns the finished array at the end, so labels is never seen partly filled; this
		// single assignment also fixes the length of four that advance wraps around.
		labels = names;
	}

	/**
	 * Restores index to 0 and drops worker and labels; advance or getCurrentLabel will fail on the
	 * null labels until cinitclone runs again, and the next advance will start a new worker.
	 */
	public static void clears() {
		worker = null;
		labels = null;
		index = 0;
	}
}
