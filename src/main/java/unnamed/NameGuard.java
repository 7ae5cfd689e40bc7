/*
 * Cycles through a small set of modes and runs a background watcher whose behaviour depends on the
 * current mode. advance() starts the single worker thread on its first call, then steps the shared
 * static index around the labels array and sets the fade effect state on GameCanvas. The worker
 * loops forever and reads index on each pass. In modes 1 and 3 it checks the main menu's active
 * panel label against a fixed set of decoded names, and sets the menu flag when the label is not
 * among them. The static initializer fills labels through cinitclone(), and clears() resets
 * worker, labels and index together.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public class NameGuard implements Action, Runnable
{
  /**
   * The one watcher thread. It stays null until the first advance() and is set back to null by
   * clears(). run() compares the current thread against it to decide between looping and
   * advancing.
   */
  static Thread worker;
  /**
   * The mode names, filled with four decoded entries by cinitclone(). Its length is the wrap point
   * for index, and currentLabel() appends the entry at index.
   */
  static public String[] labels;
  /**
   * The current mode. advance() keeps it in the range 0 to labels.length - 1, and the worker
   * switches on it each pass, so a change takes effect on the worker's next pass.
   */
  static public int index;

  static
  {
    // Passes 84 to Static.regClass before labels is built. cinitclone() then runs, so labels is
    // set as soon as the class is initialized and before any advance() or currentLabel() call.
    Static.regClass(84);
    cinitclone();
  }

  // encoded texts: each key array is patched at one position before decoding
  static public String currentLabel ()
  {
    // The result is a decoded prefix followed by labels[index], so the text tracks whatever
    // advance() last selected. This requires labels to be non-null, which is not the case after
    // clears() until cinitclone() runs again.
    StringBuffer buffer = new StringBuffer();
    char[] key = "".toCharArray();
    // One position of the key array is altered, then passed to decryptString with a packed int.
    // The packed int holds the first number in bits 16 to 31 and the hex constant in bits 0 to 15;
    // for example, 19512 << 16 | 0x231c puts 19512 in the high half and 0x231c in the low half.
    key[5] ^= 0x63e3;
    return buffer.append(CipherThread.decryptString(key, 19512 << 16 | 0x231c)).append(labels[index]).toString();
  }

  public void advance ()
  {
    // The thread starts only when worker is null, so repeated advances share one thread. It is
    // given this object, so its run() sees itself as the worker and enters the loop.
    if (worker == null)
      (worker = new Thread(this)).start();
    // Increment then modulo wraps the mode. With four labels, index 3 becomes 4, and 4 % 4 gives
    // 0, so the sequence is 0, 1, 2, 3, 0. If labels is null, labels.length throws after index has
    // already been incremented.
    index += 1;
    index %= labels.length;
    // Every advance, including the first, sets fadeEffect.state to 3, whatever mode is being
    // entered.
    GameCanvas.fadeEffect.state = 3;
  }

  public void run ()
  {
    // Any thread other than the worker, such as a caller invoking run() directly, is treated as a
    // request to advance and returns at once. Only the worker reaches the loop.
    if (Thread.currentThread() != worker)
    {
      advance();
      return;
    }
    // The loop has no exit. The worker keeps running until the process ends, and clears() only
    // drops the reference to it.
    while (true)
    {
      switch (index)
      {
        // Mode 0 does no work and falls through to the sleep. Index values above 3 also match no
        // case and do the same.
        case 0: break;
        case 3:
        // Modes 1 and 3 share the same panel check, so they behave identically inside this loop.
        case 1:
        {
          // With no active panel, nothing is checked on this pass and the flag is left as it is.
          if (GameCanvas.mainMenu.activePanel != null)
          {
            // The empty statement after the if means a permitted label does nothing, and only a
            // label outside the set calls setFlag(true). The check repeats on every pass, so
            // setFlag(true) is called again every 50 ms while such a panel stays active.
            if (isPermitted(GameCanvas.mainMenu.activePanel.getLabel()));
            else GameCanvas.mainMenu.setFlag(true);
          }
          break;
        }
        // skips the sleep below
        case 2: continue;
      }
      // The 50 ms sleep paces modes 0, 1 and 3. An interruption or any other exception is
      // swallowed and the loop carries on.
      try { Thread.sleep(50); } catch (Exception e) {}
    }
  }

  // only the first name is compared case-insensitively, the rest exactly
  boolean isPermitted (String name)
  {
    // Every checked label is printed to standard output. Because the worker calls this about every
    // 50 ms in modes 1 and 3, the same label is printed over and over while a panel is open.
    System.out.println(name);
    // A null name throws here before any comparison is made. The lowercased copy is used by the
    // first check only.
    String lower = name.toLowerCase();
    char[] key = "".toCharArray();
    key[7] ^= 0x13ff;
    // Each check builds a fresh key, patches one position, decodes with its own packed int, and
    // returns true on the first match. Later strings are not decoded once a match is found.
    if (lower.equals(CipherThread.decryptString(key, 18833 << 16 | 0x6263))) return true;
    key = "".toCharArray();
    key[3] ^= 0x9dd;
    // This and every later check compares the name exactly as given. Changing the order of the
    // checks changes only how many strings are decoded before a hit, not the result.
    if (name.equals(CipherThread.decryptString(key, 15651 << 16 | 0x77f7))) return true;
    key = "".toCharArray();
    key[5] ^= 0x69a0;
    if (name.equals(CipherThread.decryptString(key, 490 << 16 | 0x326f))) return true;
    key = "".toCharArray();
    key[8] ^= 0x4d4d;
    if (name.equals(CipherThread.decryptString(key, 29156 << 16 | 0x328c))) return true;
    key = "".toCharArray();
    key[7] ^= 0x32b7;
    if (name.equals(CipherThread.decryptString(key, 9340 << 16 | 0x68d2))) return true;
    key = "".toCharArray();
    key[4] ^= 0x1efe;
    if (name.equals(CipherThread.decryptString(key, 17797 << 16 | 0x1e7c))) return true;
    key = "".toCharArray();
    key[0] ^= 0x53f;
    if (name.equals(CipherThread.decryptString(key, 17008 << 16 | 0x99))) return true;
    key = "".toCharArray();
    key[7] ^= 0x2ed1;
    if (name.equals(CipherThread.decryptString(key, 10258 << 16 | 0x7d54))) return true;
    key = "".toCharArray();
    key[4] ^= 0x7d8c;
    if (name.equals(CipherThread.decryptString(key, 478 << 16 | 0x414e))) return true;
    key = "".toCharArray();
    key[6] ^= 0x2db7;
    if (name.equals(CipherThread.decryptString(key, 25747 << 16 | 0x1252))) return true;
    key = "".toCharArray();
    key[7] ^= 0x1a22;
    if (name.equals(CipherThread.decryptString(key, 25679 << 16 | 0x5511))) return true;
    key = "".toCharArray();
    key[2] ^= 0x3c03;
    if (name.equals(CipherThread.decryptString(key, 26744 << 16 | 0xeeb))) return true;
    key = "".toCharArray();
    key[0] ^= 0x45d1;
    if (name.equals(CipherThread.decryptString(key, 13341 << 16 | 0x5fee))) return true;
    key = "".toCharArray();
    key[3] ^= 0x775a;
    if (name.equals(CipherThread.decryptString(key, 24374 << 16 | 0x33b8))) return true;
    key = "".toCharArray();
    key[2] ^= 0x1ab3;
    if (name.equals(CipherThread.decryptString(key, 22507 << 16 | 0x5669))) return true;
    key = "".toCharArray();
    key[0] ^= 0x7ada;
    if (name.equals(CipherThread.decryptString(key, 8893 << 16 | 0x18a5))) return true;
    key = "".toCharArray();
    key[8] ^= 0x2648;
    if (name.equals(CipherThread.decryptString(key, 8024 << 16 | 0x22b3))) return true;
    key = "".toCharArray();
    key[5] ^= 0x5b3f;
    if (name.equals(CipherThread.decryptString(key, 4533 << 16 | 0x17e8))) return true;
    key = "".toCharArray();
    key[7] ^= 0xe35;
    if (name.equals(CipherThread.decryptString(key, 9190 << 16 | 0x4e5f))) return true;
    key = "".toCharArray();
    key[0] ^= 0x4cfc;
    if (name.equals(CipherThread.decryptString(key, 24090 << 16 | 0x23d4))) return true;
    key = "".toCharArray();
    key[7] ^= 0xfd9;
    if (name.equals(CipherThread.decryptString(key, 976 << 16 | 0x1e30))) return true;
    key = "".toCharArray();
    key[5] ^= 0x5294;
    if (name.equals(CipherThread.decryptString(key, 4924 << 16 | 0x101b))) return true;
    key = "".toCharArray();
    key[8] ^= 0x717c;
    if (name.equals(CipherThread.decryptString(key, 14613 << 16 | 0x76cf))) return true;
    key = "".toCharArray();
    key[13] ^= 0x1d09;
    if (name.equals(CipherThread.decryptString(key, 1937 << 16 | 0x38c7))) return true;
    key = "".toCharArray();
    key[7] ^= 0x5cf9;
    if (name.equals(CipherThread.decryptString(key, 19423 << 16 | 0x33c8))) return true;
    key = "".toCharArray();
    key[6] ^= 0x32aa;
    if (name.equals(CipherThread.decryptString(key, 24094 << 16 | 0x6cad))) return true;
    key = "".toCharArray();
    key[3] ^= 0x2c70;
    if (name.equals(CipherThread.decryptString(key, 14135 << 16 | 0x7c5))) return true;
    key = "".toCharArray();
    key[7] ^= 0x2c45;
    if (name.equals(CipherThread.decryptString(key, 25282 << 16 | 0x190))) return true;
    key = "".toCharArray();
    key[0] ^= 0xa78;
    if (name.equals(CipherThread.decryptString(key, 22347 << 16 | 0x7b9d))) return true;
    key = "".toCharArray();
    key[5] ^= 0x1d81;
    if (name.equals(CipherThread.decryptString(key, 11933 << 16 | 0x7e8e))) return true;
    key = "".toCharArray();
    key[11] ^= 0x4eae;
    if (name.equals(CipherThread.decryptString(key, 22911 << 16 | 0x2d01))) return true;
    key = "".toCharArray();
    key[1] ^= 0x1f51;
    if (name.equals(CipherThread.decryptString(key, 17419 << 16 | 0x49a1))) return true;
    key = "".toCharArray();
    key[3] ^= 0x4067;
    if (name.equals(CipherThread.decryptString(key, 30896 << 16 | 0x27af))) return true;
    key = "".toCharArray();
    key[2] ^= 0x5f1a;
    if (name.equals(CipherThread.decryptString(key, 18714 << 16 | 0x73a4))) return true;
    key = "".toCharArray();
    key[12] ^= 0x4dec;
    if (name.equals(CipherThread.decryptString(key, 12690 << 16 | 0x362d))) return true;
    key = "".toCharArray();
    key[5] ^= 0x295b;
    if (name.equals(CipherThread.decryptString(key, 6913 << 16 | 0x2d5e))) return true;
    key = "".toCharArray();
    key[2] ^= 0x76f8;
    if (name.equals(CipherThread.decryptString(key, 22610 << 16 | 0x15d1))) return true;
    key = "".toCharArray();
    key[7] ^= 0x18e;
    if (name.equals(CipherThread.decryptString(key, 20166 << 16 | 0x37bd))) return true;
    key = "".toCharArray();
    key[6] ^= 0x37fc;
    if (name.equals(CipherThread.decryptString(key, 12816 << 16 | 0x1f0c))) return true;
    key = "".toCharArray();
    key[8] ^= 0x3e38;
    if (name.equals(CipherThread.decryptString(key, 16828 << 16 | 0x4cea))) return true;
    key = "".toCharArray();
    key[11] ^= 4;
    // The packed int works the same way even when the high half is small. Here 4 << 16 is 262144,
    // 0x4b63 is 19299, and OR-ing them gives 281443.
    if (name.equals(CipherThread.decryptString(key, 4 << 16 | 0x4b63))) return true;
    key = "".toCharArray();
    key[0] ^= 0x160d;
    if (name.equals(CipherThread.decryptString(key, 10063 << 16 | 0x78ed))) return true;
    key = "".toCharArray();
    key[6] ^= 0x7777;
    if (name.equals(CipherThread.decryptString(key, 21101 << 16 | 0x3260))) return true;
    key = "".toCharArray();
    key[4] ^= 0x65cb;
    if (name.equals(CipherThread.decryptString(key, 27963 << 16 | 0x5f4b))) return true;
    key = "".toCharArray();
    key[4] ^= 0x7b04;
    if (name.equals(CipherThread.decryptString(key, 10831 << 16 | 0x313d))) return true;
    key = "".toCharArray();
    key[4] ^= 0x6369;
    if (name.equals(CipherThread.decryptString(key, 19320 << 16 | 0x1247))) return true;
    key = "".toCharArray();
    key[10] ^= 0x525;
    if (name.equals(CipherThread.decryptString(key, 4568 << 16 | 0x284d))) return true;
    key = "".toCharArray();
    key[8] ^= 0x4f29;
    if (name.equals(CipherThread.decryptString(key, 3730 << 16 | 0x3326))) return true;
    key = "".toCharArray();
    key[1] ^= 0x7f30;
    if (name.equals(CipherThread.decryptString(key, 3324 << 16 | 0x656c))) return true;
    key = "".toCharArray();
    key[8] ^= 0x3974;
    if (name.equals(CipherThread.decryptString(key, 23589 << 16 | 0x5c06))) return true;
    key = "".toCharArray();
    key[3] ^= 0x89a;
    if (name.equals(CipherThread.decryptString(key, 13034 << 16 | 0xb99))) return true;
    key = "".toCharArray();
    key[4] ^= 0x2f80;
    if (name.equals(CipherThread.decryptString(key, 26713 << 16 | 0x4d92))) return true;
    key = "".toCharArray();
    key[11] ^= 0x48fd;
    if (name.equals(CipherThread.decryptString(key, 11451 << 16 | 0x31b0))) return true;
    key = "".toCharArray();
    key[3] ^= 0x78bc;
    if (name.equals(CipherThread.decryptString(key, 3996 << 16 | 0x1ca1))) return true;
    key = "".toCharArray();
    key[2] ^= 0x7a9;
    if (name.equals(CipherThread.decryptString(key, 5833 << 16 | 0x1382))) return true;
    key = "".toCharArray();
    key[1] ^= 0x4539;
    if (name.equals(CipherThread.decryptString(key, 16644 << 16 | 0x1083))) return true;
    key = "".toCharArray();
    key[0] ^= 0x52ac;
    if (name.equals(CipherThread.decryptString(key, 14251 << 16 | 0x6917))) return true;
    key = "".toCharArray();
    key[1] ^= 0x7adc;
    if (name.equals(CipherThread.decryptString(key, 8651 << 16 | 0x165a))) return true;
    key = "".toCharArray();
    key[3] ^= 0x7a40;
    if (name.equals(CipherThread.decryptString(key, 26606 << 16 | 0x47fe))) return true;
    key = "".toCharArray();
    key[5] ^= 0x5b74;
    if (name.equals(CipherThread.decryptString(key, 5300 << 16 | 0x24fc))) return true;
    key = "".toCharArray();
    key[6] ^= 0x6886;
    if (name.equals(CipherThread.decryptString(key, 29333 << 16 | 0x6888))) return true;
    key = "".toCharArray();
    key[6] ^= 0x20e9;
    if (name.equals(CipherThread.decryptString(key, 28073 << 16 | 0x518f))) return true;
    key = "".toCharArray();
    key[9] ^= 0x1ef1;
    if (name.equals(CipherThread.decryptString(key, 14126 << 16 | 0x7607))) return true;
    key = "".toCharArray();
    key[10] ^= 0xcf6;
    if (name.equals(CipherThread.decryptString(key, 24035 << 16 | 0x40f9))) return true;
    key = "".toCharArray();
    key[9] ^= 0x1679;
    if (name.equals(CipherThread.decryptString(key, 12269 << 16 | 0x35b5))) return true;
    key = "".toCharArray();
    key[3] ^= 0x4aa7;
    if (name.equals(CipherThread.decryptString(key, 6870 << 16 | 0x47d7))) return true;
    key = "".toCharArray();
    key[9] ^= 0x52eb;
    if (name.equals(CipherThread.decryptString(key, 24589 << 16 | 0x29b0))) return true;
    key = "".toCharArray();
    key[12] ^= 0x335f;
    if (name.equals(CipherThread.decryptString(key, 32113 << 16 | 0x1671))) return true;
    key = "".toCharArray();
    key[1] ^= 0x75b8;
    if (name.equals(CipherThread.decryptString(key, 13130 << 16 | 0x39db))) return true;
    key = "".toCharArray();
    key[3] ^= 0x40b1;
    if (name.equals(CipherThread.decryptString(key, 27815 << 16 | 0x6feb))) return true;
    key = "".toCharArray();
    key[7] ^= 0x2309;
    if (name.equals(CipherThread.decryptString(key, 31961 << 16 | 0x1a96))) return true;
    key = "".toCharArray();
    key[4] ^= 0x179d;
    if (name.equals(CipherThread.decryptString(key, 30206 << 16 | 0x58d7))) return true;
    key = "".toCharArray();
    key[4] ^= 0x55d1;
    if (name.equals(CipherThread.decryptString(key, 31422 << 16 | 0x348f))) return true;
    key = "".toCharArray();
    key[1] ^= 0x684f;
    // The low half here is just 3, so the packed value is 23524 << 16 with only bits 0 and 1 set
    // below it.
    if (name.equals(CipherThread.decryptString(key, 23524 << 16 | 3))) return true;
    key = "".toCharArray();
    key[1] ^= 0xbda;
    if (name.equals(CipherThread.decryptString(key, 22320 << 16 | 0x70a6))) return true;
    key = "".toCharArray();
    key[0] ^= 0x6ccb;
    if (name.equals(CipherThread.decryptString(key, 14822 << 16 | 0x107f))) return true;
    key = "".toCharArray();
    key[3] ^= 0x2ea5;
    if (name.equals(CipherThread.decryptString(key, 30577 << 16 | 0x48c))) return true;
    key = "".toCharArray();
    key[7] ^= 0xf9b;
    if (name.equals(CipherThread.decryptString(key, 9830 << 16 | 0x5605))) return true;
    key = "".toCharArray();
    key[5] ^= 0x62df;
    if (name.equals(CipherThread.decryptString(key, 31662 << 16 | 0x60b2))) return true;
    key = "".toCharArray();
    key[10] ^= 0x2418;
    if (name.equals(CipherThread.decryptString(key, 13391 << 16 | 0xfd7))) return true;
    key = "".toCharArray();
    key[2] ^= 0x7b4;
    if (name.equals(CipherThread.decryptString(key, 16598 << 16 | 0x6bf))) return true;
    key = "".toCharArray();
    key[9] ^= 0x6435;
    if (name.equals(CipherThread.decryptString(key, 21960 << 16 | 0x77c7))) return true;
    key = "".toCharArray();
    key[9] ^= 0x18a9;
    if (name.equals(CipherThread.decryptString(key, 3981 << 16 | 0x366d))) return true;
    key = "".toCharArray();
    key[3] ^= 0x3140;
    if (name.equals(CipherThread.decryptString(key, 145 << 16 | 0x231b))) return true;
    key = "".toCharArray();
    key[13] ^= 0x335e;
    if (name.equals(CipherThread.decryptString(key, 21630 << 16 | 0x2211))) return true;
    key = "".toCharArray();
    key[3] ^= 0x618e;
    if (name.equals(CipherThread.decryptString(key, 23012 << 16 | 0x50af))) return true;
    key = "".toCharArray();
    key[1] ^= 0x272e;
    if (name.equals(CipherThread.decryptString(key, 5125 << 16 | 0x4d79))) return true;
    key = "".toCharArray();
    key[11] ^= 0x66aa;
    if (name.equals(CipherThread.decryptString(key, 28817 << 16 | 0x1411))) return true;
    key = "".toCharArray();
    key[5] ^= 0x6efb;
    if (name.equals(CipherThread.decryptString(key, 4311 << 16 | 0x1042))) return true;
    key = "".toCharArray();
    key[1] ^= 0x59cc;
    if (name.equals(CipherThread.decryptString(key, 32575 << 16 | 0x25f9))) return true;
    // Reached only when no decoded name matched. The worker then calls setMenu's flag through
    // mainMenu.setFlag(true).
    return false;
  }

  static public void cinitclone ()
  {
    // Exactly four names are decoded, so advance() cycles through indexes 0 to 3. Each uses its
    // own key array, patched at one position, and its own packed int.
    String[] names = new String[4];
    char[] key = "".toCharArray();
    key[0] ^= 0x6c7b;
    names[0] = CipherThread.decryptString(key, 484 << 16 | 0x4794);
    char[] key1 = "".toCharArray();
    key1[7] ^= 0x1f59;
    names[1] = CipherThread.decryptString(key1, 22090 << 16 | 0x6b52);
    char[] key2 = "".toCharArray();
    key2[0] ^= 0x104c;
    names[2] = CipherThread.decryptString(key2, 26186 << 16 | 0x40ee);
    char[] key3 = "".toCharArray();
    key3[10] ^= 0x25cd;
    names[3] = CipherThread.decryptString(key3, 25997 << 16 | 0x30f);
    // labels is assigned only after all four entries are filled, so a reader never sees a partly
    // filled array. Calling this again replaces labels but leaves index unchanged.
    labels = names;
  }

  /**
   * After this, cinitclone() must run again before advance() or currentLabel() reads labels.
   * Because the old thread is not stopped, the next advance() starts a second worker alongside it.
   */
  static public void clears ()
    { worker = null; labels = null; index = 0; }
}
