/*
 * Steps a static index through four labels, each built once when the class is initialised, and
 * watches the text of the main menu's small screen on a worker thread. The first call to advance
 * (directly, or through run on any other thread) starts that worker; every call moves the index on
 * by one. While the index is 1 or 3, the worker reads the small screen's text about every 50 ms.
 * If that text matches none of the accepted entries, the worker makes the main menu visible.
 * getLabel joins a decoded prefix to the current label, and clears resets all static state.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public class KeyChecker implements  Action, Runnable  {
   /**
    * Position in names shared by getLabel, advance and the worker loop. advance keeps it in the
    * range 0 to names.length - 1, and clears puts it back to 0.
    */
   public static int index;
   
   /**
    * The single worker thread. advance creates it only while this is null, and run uses it to tell
    * the worker apart from other callers.
    */
   static Thread t;
   /**
    * Four labels filled in once by cinitclone. getLabel reads them and advance takes its modulus
    * from their count, so both throw NullPointerException after clears until the array is set
    * again.
    */
   public static String[] names;
   
   static {
      // The registration runs before cinitclone, so it happens ahead of any label decoding.
      Static.regClass(81);
      cinitclone();
   }
   
   /**
    * Returns the decoded prefix followed by the label at the current index. For example, with
    * index 2 the result is the prefix plus names[2]. Both names and index must be valid, so the
    * class must still be initialised and not cleared.
    */
   public static String getLabel() {
      StringBuffer buffer = new StringBuffer();
      char[] chars = "".toCharArray();
      chars[5] ^= 0x714e;
      // StringBuffer appends in call order, so the decoded text always comes before the label.
      return buffer.append(StringDecoderA.decode(chars, 1296 << 16 | 0x3931)).append(names[index]).toString();
   }
   
   /**
    * Starts the worker on the first call, then moves to the next label and sets the fade effect's
    * state to 3. Calls made after the thread exists only advance the index.
    */
   public void advance() {
      // Checking for null ensures at most one worker is started between calls to clears.
      if (t==null) {
         t = new Thread(this);
         t.start();
      }
      
      // The modulus wraps the index around. With four labels, index 3 becomes (3+1)%4 = 0 and
      // index 1 becomes 2, so the worker's checks are on at every other step.
      index = (index+1)%names.length;
      GameCanvas.fadeEffect.state = 3;
   }
   
   /**
    * The same method serves two roles. Called on the worker thread it runs the watch loop and
    * never returns; called on any other thread it behaves exactly like advance.
    */
   public void run() {
      // Comparing with t sends external callers to advance before they can enter the endless loop
      // below.
      if (Thread.currentThread() != t) {
         advance();
         return;
      }
   	// The loop runs until the thread dies. Only index 1 and index 3 do any work, and index 0 just
   	// sleeps for the next turn.
   	while (true) {
   		switch (index) {
   			case 1:
		case 3 :
		   	{
		   		// The small screen may not exist yet, so the check is skipped until it does rather
		   		// than failing on a null screen.
		   		if (GameCanvas.mainMenu.smallScreen!=null) {
		   			String s = GameCanvas.mainMenu.smallScreen.getText();
		   			// Showing the menu happens only when matchesSecret returns false. Matching
		   			// text leaves the menu as it is, and the check repeats on the next pass.
		   			if (!matchesSecret(s)) GameCanvas.mainMenu.setVisible(true);
		   		}
		   		// This break leaves only the switch, so control falls through to the 50 ms sleep
		   		// before the next check.
		   		break;		
		   	}
		case 2 :
		   	{
		   		// Index 2 restarts the loop at once, going straight back to the switch without the
		   		// sleep.
		   		continue;
		   	}
		}
		// Any interruption of the sleep is ignored, and the loop simply carries on.
		try {Thread.sleep(50);}catch (Exception e) {}
		
	}
   }
   
   // Returns true when the text equals one of the accepted entries.
   boolean matchesSecret(String s) {
   	// The raw input is printed before any comparison, so every check writes the screen text to
   	// standard output, roughly every 50 ms while checks are on.
   	System.out.println(s);
   	String lower = s.toLowerCase();
      char[] chars = "".toCharArray();
      chars[7] ^= 0x4dd6;
      // Only this comparison uses lower. With input "ABC", this test sees "abc" while all later
      // tests see "ABC".
      if (lower.equals(StringDecoderA.decode(chars, 22182 << 16 | 0x1e6d))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x5b89;
      // From here on, each entry is decoded with its own key and compared with the unchanged
      // input. Because the array is rebuilt before each decode, no state is carried from one
      // comparison to the next.
      if (s.equals(StringDecoderA.decode(chars, 9801 << 16 | 0x281e))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x2d6b;
      if (s.equals(StringDecoderA.decode(chars, 32378 << 16 | 0x7df0))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0x576f;
      if (s.equals(StringDecoderA.decode(chars, 6662 << 16 | 0x408))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x64e2;
      if (s.equals(StringDecoderA.decode(chars, 19560 << 16 | 0x31fb))) return true;
      chars = "".toCharArray();
      chars[2] ^= 0x8f2;
      if (s.equals(StringDecoderA.decode(chars, 30377 << 16 | 0x5bd8))) return true;
      chars = "".toCharArray();
      chars[8] ^= 0x775f;
      if (s.equals(StringDecoderA.decode(chars, 25710 << 16 | 0x3974))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x3853;
      if (s.equals(StringDecoderA.decode(chars, 8575 << 16 | 0x5450))) return true;
      chars = "".toCharArray();
      chars[10] ^= 0x2e9;
      if (s.equals(StringDecoderA.decode(chars, 4726 << 16 | 0x3598))) return true;
      chars = "".toCharArray();
      chars[8] ^= 0x6f0d;
      if (s.equals(StringDecoderA.decode(chars, 21826 << 16 | 0x3ca9))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x230e;
      if (s.equals(StringDecoderA.decode(chars, 25787 << 16 | 0x3b0c))) return true;
      chars = "".toCharArray();
      chars[8] ^= 0x1bbb;
      if (s.equals(StringDecoderA.decode(chars, 31173 << 16 | 0x2780))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x2dc1;
      if (s.equals(StringDecoderA.decode(chars, 13098 << 16 | 0x4bfc))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x1ba9;
      if (s.equals(StringDecoderA.decode(chars, 9065 << 16 | 0x426d))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x5b85;
      if (s.equals(StringDecoderA.decode(chars, 8421 << 16 | 0x4bcb))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0x43b7;
      if (s.equals(StringDecoderA.decode(chars, 27628 << 16 | 0x7634))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x3783;
      if (s.equals(StringDecoderA.decode(chars, 9290 << 16 | 0x5d2a))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x2e2d;
      if (s.equals(StringDecoderA.decode(chars, 27801 << 16 | 0x63c9))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0xba0;
      if (s.equals(StringDecoderA.decode(chars, 926 << 16 | 0x2958))) return true;
      chars = "".toCharArray();
      chars[11] ^= 0x6ef7;
      if (s.equals(StringDecoderA.decode(chars, 31857 << 16 | 0x2cc4))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x6e97;
      if (s.equals(StringDecoderA.decode(chars, 22195 << 16 | 0x26d4))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0x1b8f;
      if (s.equals(StringDecoderA.decode(chars, 22522 << 16 | 0x1aae))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0x3f7e;
      if (s.equals(StringDecoderA.decode(chars, 27740 << 16 | 0x24c7))) return true;
      chars = "".toCharArray();
      chars[12] ^= 0x304b;
      if (s.equals(StringDecoderA.decode(chars, 28264 << 16 | 0x777e))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x91e;
      if (s.equals(StringDecoderA.decode(chars, 21926 << 16 | 0x7c81))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x11b;
      if (s.equals(StringDecoderA.decode(chars, 20344 << 16 | 0x4fcb))) return true;
      chars = "".toCharArray();
      chars[10] ^= 0x5c1b;
      if (s.equals(StringDecoderA.decode(chars, 24273 << 16 | 0x40c9))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x5298;
      if (s.equals(StringDecoderA.decode(chars, 29116 << 16 | 0x5b7d))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x56fe;
      if (s.equals(StringDecoderA.decode(chars, 11690 << 16 | 0x53c1))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x251c;
      if (s.equals(StringDecoderA.decode(chars, 14979 << 16 | 0xe67))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x2b26;
      if (s.equals(StringDecoderA.decode(chars, 5060 << 16 | 0x52f4))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x793;
      if (s.equals(StringDecoderA.decode(chars, 18438 << 16 | 0xe3e))) return true;
      chars = "".toCharArray();
      chars[12] ^= 0x29c7;
      if (s.equals(StringDecoderA.decode(chars, 3 << 16 | 0x50a5))) return true;
      chars = "".toCharArray();
      chars[8] ^= 0x4d45;
      if (s.equals(StringDecoderA.decode(chars, 12715 << 16 | 0x63b6))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x79f2;
      if (s.equals(StringDecoderA.decode(chars, 26063 << 16 | 0x1061))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x4e26;
      if (s.equals(StringDecoderA.decode(chars, 447 << 16 | 0x2ab5))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x7f54;
      if (s.equals(StringDecoderA.decode(chars, 17381 << 16 | 0x2562))) return true;
      chars = "".toCharArray();
      chars[2] ^= 0x2c49;
      if (s.equals(StringDecoderA.decode(chars, 17568 << 16 | 0x7857))) return true;
      chars = "".toCharArray();
      chars[2] ^= 0x7c24;
      if (s.equals(StringDecoderA.decode(chars, 4279 << 16 | 0x1749))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0x285d;
      if (s.equals(StringDecoderA.decode(chars, 7775 << 16 | 0x1d60))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x6fce;
      if (s.equals(StringDecoderA.decode(chars, 4659 << 16 | 0x75d3))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0x42b9;
      if (s.equals(StringDecoderA.decode(chars, 29129 << 16 | 0x7f57))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x7294;
      if (s.equals(StringDecoderA.decode(chars, 8870 << 16 | 0x37e))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x6920;
      if (s.equals(StringDecoderA.decode(chars, 353 << 16 | 0xf52))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x6e5;
      if (s.equals(StringDecoderA.decode(chars, 16903 << 16 | 0x7cf8))) return true;
      chars = "".toCharArray();
      chars[8] ^= 0x3372;
      if (s.equals(StringDecoderA.decode(chars, 13506 << 16 | 0x862))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x3e54;
      if (s.equals(StringDecoderA.decode(chars, 20548 << 16 | 0x27cd))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x349a;
      if (s.equals(StringDecoderA.decode(chars, 23210 << 16 | 0x7ab6))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x3aba;
      if (s.equals(StringDecoderA.decode(chars, 27759 << 16 | 0x647b))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0x1d78;
      if (s.equals(StringDecoderA.decode(chars, 19412 << 16 | 0x7bec))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0xe15;
      if (s.equals(StringDecoderA.decode(chars, 6920 << 16 | 0x2175))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x7d72;
      if (s.equals(StringDecoderA.decode(chars, 27421 << 16 | 0x6a7e))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x69e8;
      if (s.equals(StringDecoderA.decode(chars, 7643 << 16 | 0x5810))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x5cf1;
      if (s.equals(StringDecoderA.decode(chars, 7653 << 16 | 0x419e))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x723f;
      if (s.equals(StringDecoderA.decode(chars, 1515 << 16 | 0x216a))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0x1c5e;
      if (s.equals(StringDecoderA.decode(chars, 22379 << 16 | 0x5062))) return true;
      chars = "".toCharArray();
      chars[12] ^= 0x74d2;
      if (s.equals(StringDecoderA.decode(chars, 32082 << 16 | 0x2c98))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x1d98;
      if (s.equals(StringDecoderA.decode(chars, 23314 << 16 | 0x6fe2))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x4864;
      if (s.equals(StringDecoderA.decode(chars, 16214 << 16 | 0x7d61))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x2c54;
      if (s.equals(StringDecoderA.decode(chars, 14123 << 16 | 0x1d54))) return true;
      chars = "".toCharArray();
      chars[11] ^= 0x4a28;
      if (s.equals(StringDecoderA.decode(chars, 12773 << 16 | 0x51ed))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x412b;
      if (s.equals(StringDecoderA.decode(chars, 15964 << 16 | 0x7632))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0xca3;
      if (s.equals(StringDecoderA.decode(chars, 30012 << 16 | 0x3114))) return true;
      chars = "".toCharArray();
      chars[10] ^= 0x44ee;
      if (s.equals(StringDecoderA.decode(chars, 31212 << 16 | 0x632))) return true;
      chars = "".toCharArray();
      chars[12] ^= 0x6cac;
      if (s.equals(StringDecoderA.decode(chars, 8285 << 16 | 0x4bf4))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x5bb6;
      if (s.equals(StringDecoderA.decode(chars, 3697 << 16 | 0x161e))) return true;
      chars = "".toCharArray();
      chars[11] ^= 0xca3;
      if (s.equals(StringDecoderA.decode(chars, 16593 << 16 | 0x7fe5))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x521d;
      if (s.equals(StringDecoderA.decode(chars, 9839 << 16 | 0x1d53))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x3400;
      if (s.equals(StringDecoderA.decode(chars, 17096 << 16 | 0x3d00))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0x1280;
      if (s.equals(StringDecoderA.decode(chars, 27527 << 16 | 0x295f))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x7610;
      if (s.equals(StringDecoderA.decode(chars, 11971 << 16 | 0x7719))) return true;
      chars = "".toCharArray();
      chars[5] ^= 0x73b6;
      if (s.equals(StringDecoderA.decode(chars, 8493 << 16 | 0x5a03))) return true;
      chars = "".toCharArray();
      chars[2] ^= 0x2d1d;
      if (s.equals(StringDecoderA.decode(chars, 21699 << 16 | 0x55f6))) return true;
      chars = "".toCharArray();
      chars[7] ^= 0x31bb;
      if (s.equals(StringDecoderA.decode(chars, 3418 << 16 | 0x4b81))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x5100;
      if (s.equals(StringDecoderA.decode(chars, 2506 << 16 | 0x7ce8))) return true;
      chars = "".toCharArray();
      chars[8] ^= 0x586b;
      if (s.equals(StringDecoderA.decode(chars, 15445 << 16 | 0x1f61))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0x47b3;
      if (s.equals(StringDecoderA.decode(chars, 13351 << 16 | 0x757b))) return true;
      chars = "".toCharArray();
      chars[11] ^= 0x5b66;
      if (s.equals(StringDecoderA.decode(chars, 12177 << 16 | 0x13a3))) return true;
      chars = "".toCharArray();
      chars[12] ^= 0x56b0;
      if (s.equals(StringDecoderA.decode(chars, 10776 << 16 | 0x568f))) return true;
      chars = "".toCharArray();
      chars[11] ^= 0x68e0;
      if (s.equals(StringDecoderA.decode(chars, 696 << 16 | 0x7b07))) return true;
      chars = "".toCharArray();
      chars[0] ^= 0x7635;
      if (s.equals(StringDecoderA.decode(chars, 20495 << 16 | 0x631b))) return true;
      chars = "".toCharArray();
      chars[6] ^= 0x30b2;
      if (s.equals(StringDecoderA.decode(chars, 26243 << 16 | 0x6a56))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x7fd2;
      if (s.equals(StringDecoderA.decode(chars, 28002 << 16 | 0xc94))) return true;
      chars = "".toCharArray();
      chars[9] ^= 0x5717;
      if (s.equals(StringDecoderA.decode(chars, 23449 << 16 | 0x100c))) return true;
      chars = "".toCharArray();
      chars[3] ^= 0x3576;
      if (s.equals(StringDecoderA.decode(chars, 7393 << 16 | 0x687e))) return true;
      chars = "".toCharArray();
      chars[2] ^= 0x26cc;
      if (s.equals(StringDecoderA.decode(chars, 8573 << 16 | 0x4627))) return true;
      chars = "".toCharArray();
      chars[12] ^= 0x18f8;
      if (s.equals(StringDecoderA.decode(chars, 18651 << 16 | 0x1e73))) return true;
      chars = "".toCharArray();
      chars[14] ^= 0x2dca;
      if (s.equals(StringDecoderA.decode(chars, 25726 << 16 | 0x334b))) return true;
      chars = "".toCharArray();
      chars[4] ^= 0x7da7;
      if (s.equals(StringDecoderA.decode(chars, 15968 << 16 | 0x54c9))) return true;
      chars = "".toCharArray();
      chars[1] ^= 0x1aab;
      if (s.equals(StringDecoderA.decode(chars, 13883 << 16 | 0x341d))) return true;
      // Reaching this point means every decoded entry differed from the input, so run goes on to
      // show the main menu.
      return false;
   }
   
   /**
    * Decodes the four labels with CipherThread.decryptString, each using its own key, into a local
    * array. The static initialiser calls it after regClass, and it can be called again to restore
    * names after clears.
    */
   public static void cinitclone() {
      // The array is filled locally and published only at the end, so names is never seen with
      // some slots still null.
      String[] labels = new String[4];
      char[] chars = "".toCharArray();
      chars[1] ^= 0x269a;
      labels[0] = CipherThread.decryptString(chars, 4292 << 16 | 0x6239);
      chars = "".toCharArray();
      chars[3] ^= 0x13fd;
      labels[1] = CipherThread.decryptString(chars, 26725 << 16 | 0xe1f);
      chars = "".toCharArray();
      chars[2] ^= 0x5dd5;
      labels[2] = CipherThread.decryptString(chars, 4714 << 16 | 0x1265);
      chars = "".toCharArray();
      chars[1] ^= 0x24b1;
      labels[3] = CipherThread.decryptString(chars, 32474 << 16 | 0x3010);
      // This one assignment replaces any earlier array, so callers that kept the old reference
      // still hold the old labels.
      names = labels;
   }
   
   /**
    * Resets all three statics. The next advance then starts a new worker, and names must be
    * rebuilt, for example with cinitclone, before getLabel or advance can run.
    */
   public static void clears() {
      // Clearing the reference does not stop a worker that is already running; it only lets
      // advance create a new one.
      t = null;
      names = null;
      // Putting the index back to 0 means a later advance moves it to 1.
      index = 0;
   }
}
