/*
 * Cycles through a four-entry static label list and runs one background polling thread that, while
 * the selected index is 1 or 3, checks the main menu's input text against a fixed set of names and
 * marks the menu blocked when the text matches none of them. The static initializer registers the
 * class and fills labels through cinitclone, so labels is ready once the class is initialized.
 * advance starts the shared worker thread on its first call, then steps index with wrap-around and
 * sets the fade effect's state. run serves both roles: on the worker thread it loops forever, and
 * on any other thread it just calls advance. clears resets the shared static state, after which
 * cinitclone has to run again before advance or currentLabel is used.
 */
package unnamed;

public class BlocklistMonitor implements Action, Runnable {

    /**
     * The one polling thread shared by all instances. It stays null until the first advance call.
     * run compares the current thread against it to tell the polling loop apart from other
     * callers, and clears sets it back to null.
     */
    static Thread worker;
    /**
     * Four entries set by cinitclone. Its length is the modulus advance uses to wrap index, so a
     * different entry count changes the cycle length with no other edits.
     */
    public static String[] labels;
    /**
     * Current position in labels, kept in 0..labels.length-1 by advance and reset to 0 by clears.
     * The worker loop also reads it to choose what to do on each pass, so its value controls both
     * the displayed label and the input checking.
     */
    public static int index;

    static {
        // Runs once during class initialization, before labels is filled on the next line.
        Static.regClass(80);
        // Fills labels during class initialization, so advance and currentLabel work on first use
        // without any setup call.
        cinitclone();
    }

    /**
     * Builds the display text by appending a decoded fixed prefix and then labels[index] to one
     * buffer. With index 2, for example, the result is the prefix followed directly by labels[2].
     * It reads labels, so it fails after clears until cinitclone has refilled the array.
     */
    public static String currentLabel() {
        StringBuffer buffer = new StringBuffer();
        String encrypted = "";
        char[] charArray = encrypted.toCharArray();
        // One character position is XOR-ed with a fixed value before the array goes to the
        // decoder, and the same pattern repeats for every decoded string in this class.
        charArray[5] = (char)(charArray[5]^0x2caf);
        // In the key, << binds tighter than |, so it is (8371 << 16) | 0x3afe. The high 16 bits
        // hold 8371 and the low 16 bits hold 0x3afe. Because the shifted value has zero low bits,
        // the OR acts like an addition: 548601856 + 15102 = 548616958.
        return buffer.append(AesKeyWorker.decryptString(charArray, 8371 << 16 | 0x3afe)).append(labels[index]).toString();
    }

    /**
     * Called both directly and through run from non-worker threads. Each call moves to the next
     * label. The first call also creates the polling thread over this instance, so that instance's
     * run becomes the loop body.
     */
    public void advance() {
        // Start happens only while worker is null: at the first call, or the first call after
        // clears. Later calls from any instance leave the existing thread running.
        if (worker == null) {
            worker = new Thread(this);
            worker.start();
        }
        // Increment first, then wrap. With four labels, index 3 becomes 4 and then 0, so the cycle
        // runs 0, 1, 2, 3, 0. labels must be non-null here, so after clears this line fails until
        // cinitclone has run again.
        ++index;
        index %= labels.length;
        // Set on every advance, including the first call that starts the worker. The fade state is
        // set to 3 no matter which label was reached.
        GameCanvas.fadeEffect.state = 3;
    }

    /**
     * Has two roles depending on the calling thread. A direct call, or a thread other than worker,
     * only steps the label. The worker thread started in advance stays here for good.
     */
    public void run() {
        // For any non-worker caller, run acts as advance and returns at once, so only the worker
        // ever enters the polling loop below.
        if (Thread.currentThread() != worker) {
            advance();
            return;
        }
        // The loop has no exit, so the worker never ends once started. index is read again on
        // every pass, so a change made by advance takes effect within one pass, roughly 50 ms for
        // the sleeping cases.
        while (true) {
            switch (index) {
                // Index 1 and index 3 share this branch. These are the only positions where the
                // input is inspected.
                case 1:
                case 3: {
                    // The null check comes first, so getText is never called while the menu has no
                    // input. Text that passes isAllowed leaves the blocked flag alone. This loop
                    // only ever sets the flag to true and never clears it. The check runs again on
                    // every pass while the index stays at 1 or 3, and each pass also prints the
                    // text inside isAllowed.
                    if (GameCanvas.mainMenu.input != null && !this.isAllowed(GameCanvas.mainMenu.input.getText())) {
                        GameCanvas.mainMenu.setBlocked(true);
                    }
                    break;
                }
                // Unlike the other branches, index 2 re-enters the switch with no pause. The
                // thread keeps re-reading index without stopping until advance moves it off 2.
                case 2: {
                    // skips the sleep below
                    continue;
                }
                // Index 0, and any value outside 1 to 3, does no work and only paces the loop with
                // the sleep.
                default: {
                    break;
                }
            }
            try {
                // A 50 ms pause gives about twenty checks per second in the input-checking cases.
                Thread.sleep(50L);
            }
            catch (Exception e) {
                // An interrupt or any other exception from sleep just restarts the loop without
                // pausing, so interrupting the worker does not stop it.
                continue;
            }
        }
    }

    // true when the label matches one of the known names; the first one is compared in lower case
    boolean isAllowed(String label) {
        // Prints the raw label to standard output on every call. Because run calls this each pass
        // at index 1 or 3, the text is printed about twenty times a second.
        System.out.println(label);
        // The lower-cased copy is used only in the first comparison. Every later candidate is
        // compared against the original label with case-sensitive equals, so different
        // capitalization can match the first name but no other. A null label fails here before any
        // comparison.
        String lowerLabel = label.toLowerCase();
        String encrypted = "";
        char[] charArray = encrypted.toCharArray();
        charArray[8] = (char)(charArray[8]^0x42d5);
        // Candidates are checked in order and the method returns at the first match. Each one is
        // decoded with StringDecoder afresh on every call and nothing is cached, so a label that
        // matches nothing pays for all ninety decodes.
        if (lowerLabel.equals(StringDecoder.decryptString(charArray, 13459 << 16 | 0xc62))) {
            return true;
        }
        String encrypted2 = "";
        char[] charArray2 = encrypted2.toCharArray();
        charArray2[5] = (char)(charArray2[5]^0x3bce);
        // From this candidate on, each comparison is exact and case-sensitive. Every block uses
        // the same steps with its own character position, XOR value and packed key.
        if (label.equals(StringDecoder.decryptString(charArray2, 10498 << 16 | 0x903))) {
            return true;
        }
        String encrypted3 = "";
        char[] charArray3 = encrypted3.toCharArray();
        charArray3[13] = (char)(charArray3[13]^0x5d4e);
        if (label.equals(StringDecoder.decryptString(charArray3, 5964 << 16 | 0x2b69))) {
            return true;
        }
        String encrypted4 = "";
        char[] charArray4 = encrypted4.toCharArray();
        charArray4[4] = (char)(charArray4[4]^0x369e);
        if (label.equals(StringDecoder.decryptString(charArray4, 30566 << 16 | 0x7ba1))) {
            return true;
        }
        String encrypted5 = "";
        char[] charArray5 = encrypted5.toCharArray();
        charArray5[15] = (char)(charArray5[15]^0x5b95);
        if (label.equals(StringDecoder.decryptString(charArray5, 21296 << 16 | 0x4f74))) {
            return true;
        }
        String encrypted6 = "";
        char[] charArray6 = encrypted6.toCharArray();
        charArray6[3] = (char)(charArray6[3]^0x4cc3);
        if (label.equals(StringDecoder.decryptString(charArray6, 25730 << 16 | 0x6951))) {
            return true;
        }
        String encrypted7 = "";
        char[] charArray7 = encrypted7.toCharArray();
        charArray7[0] = (char)(charArray7[0]^0x18e8);
        if (label.equals(StringDecoder.decryptString(charArray7, 15360 << 16 | 0xb8a))) {
            return true;
        }
        String encrypted8 = "";
        char[] charArray8 = encrypted8.toCharArray();
        charArray8[0] = (char)(charArray8[0]^0xdcc);
        if (label.equals(StringDecoder.decryptString(charArray8, 417 << 16 | 0x951))) {
            return true;
        }
        String encrypted9 = "";
        char[] charArray9 = encrypted9.toCharArray();
        charArray9[4] = (char)(charArray9[4]^0x2a0e);
        if (label.equals(StringDecoder.decryptString(charArray9, 3442 << 16 | 0x41e0))) {
            return true;
        }
        String encrypted10 = "";
        char[] charArray10 = encrypted10.toCharArray();
        charArray10[8] = (char)(charArray10[8]^0x465a);
        if (label.equals(StringDecoder.decryptString(charArray10, 17376 << 16 | 0x2088))) {
            return true;
        }
        String encrypted11 = "";
        char[] charArray11 = encrypted11.toCharArray();
        charArray11[16] = (char)(charArray11[16]^0x6225);
        if (label.equals(StringDecoder.decryptString(charArray11, 10103 << 16 | 0x7261))) {
            return true;
        }
        String encrypted12 = "";
        char[] charArray12 = encrypted12.toCharArray();
        charArray12[6] = (char)(charArray12[6]^0x32b5);
        if (label.equals(StringDecoder.decryptString(charArray12, 12321 << 16 | 0x394a))) {
            return true;
        }
        String encrypted13 = "";
        char[] charArray13 = encrypted13.toCharArray();
        charArray13[9] = (char)(charArray13[9]^0x6f24);
        if (label.equals(StringDecoder.decryptString(charArray13, 19325 << 16 | 0x2dc))) {
            return true;
        }
        String encrypted14 = "";
        char[] charArray14 = encrypted14.toCharArray();
        charArray14[3] = (char)(charArray14[3]^0x593a);
        if (label.equals(StringDecoder.decryptString(charArray14, 4965 << 16 | 0x2d1b))) {
            return true;
        }
        String encrypted15 = "";
        char[] charArray15 = encrypted15.toCharArray();
        charArray15[2] = (char)(charArray15[2]^0x49a5);
        if (label.equals(StringDecoder.decryptString(charArray15, 9375 << 16 | 0x4955))) {
            return true;
        }
        String encrypted16 = "";
        char[] charArray16 = encrypted16.toCharArray();
        charArray16[7] = (char)(charArray16[7]^0x10b5);
        if (label.equals(StringDecoder.decryptString(charArray16, 3369 << 16 | 0x7660))) {
            return true;
        }
        String encrypted17 = "";
        char[] charArray17 = encrypted17.toCharArray();
        charArray17[1] = (char)(charArray17[1]^0x9db);
        if (label.equals(StringDecoder.decryptString(charArray17, 25595 << 16 | 0x1c1))) {
            return true;
        }
        String encrypted18 = "";
        char[] charArray18 = encrypted18.toCharArray();
        charArray18[5] = (char)(charArray18[5]^0x1a41);
        if (label.equals(StringDecoder.decryptString(charArray18, 1255 << 16 | 0x67fd))) {
            return true;
        }
        String encrypted19 = "";
        char[] charArray19 = encrypted19.toCharArray();
        charArray19[4] = (char)(charArray19[4]^0x1b46);
        if (label.equals(StringDecoder.decryptString(charArray19, 18370 << 16 | 0x2dab))) {
            return true;
        }
        String encrypted20 = "";
        char[] charArray20 = encrypted20.toCharArray();
        charArray20[6] = (char)(charArray20[6]^0x792b);
        if (label.equals(StringDecoder.decryptString(charArray20, 1284 << 16 | 0x538))) {
            return true;
        }
        String encrypted21 = "";
        char[] charArray21 = encrypted21.toCharArray();
        charArray21[6] = (char)(charArray21[6]^0x730d);
        if (label.equals(StringDecoder.decryptString(charArray21, 14343 << 16 | 0x949))) {
            return true;
        }
        String encrypted22 = "";
        char[] charArray22 = encrypted22.toCharArray();
        charArray22[2] = (char)(charArray22[2]^9);
        if (label.equals(StringDecoder.decryptString(charArray22, 21359 << 16 | 0x698a))) {
            return true;
        }
        String encrypted23 = "";
        char[] charArray23 = encrypted23.toCharArray();
        charArray23[14] = (char)(charArray23[14]^0x2c0);
        if (label.equals(StringDecoder.decryptString(charArray23, 13893 << 16 | 0x1908))) {
            return true;
        }
        String encrypted24 = "";
        char[] charArray24 = encrypted24.toCharArray();
        charArray24[0] = (char)(charArray24[0]^0x37d3);
        if (label.equals(StringDecoder.decryptString(charArray24, 23541 << 16 | 0x7a92))) {
            return true;
        }
        String encrypted25 = "";
        char[] charArray25 = encrypted25.toCharArray();
        charArray25[12] = (char)(charArray25[12]^0x78f3);
        if (label.equals(StringDecoder.decryptString(charArray25, 13167 << 16 | 0x7d1c))) {
            return true;
        }
        String encrypted26 = "";
        char[] charArray26 = encrypted26.toCharArray();
        charArray26[15] = (char)(charArray26[15]^0xdcc);
        if (label.equals(StringDecoder.decryptString(charArray26, 31018 << 16 | 0x48ac))) {
            return true;
        }
        String encrypted27 = "";
        char[] charArray27 = encrypted27.toCharArray();
        charArray27[3] = (char)(charArray27[3]^0x167e);
        if (label.equals(StringDecoder.decryptString(charArray27, 17434 << 16 | 0x231b))) {
            return true;
        }
        String encrypted28 = "";
        char[] charArray28 = encrypted28.toCharArray();
        charArray28[4] = (char)(charArray28[4]^0x47d6);
        if (label.equals(StringDecoder.decryptString(charArray28, 21415 << 16 | 0x115a))) {
            return true;
        }
        String encrypted29 = "";
        char[] charArray29 = encrypted29.toCharArray();
        charArray29[0] = (char)(charArray29[0]^0x1c38);
        if (label.equals(StringDecoder.decryptString(charArray29, 28168 << 16 | 0x7979))) {
            return true;
        }
        String encrypted30 = "";
        char[] charArray30 = encrypted30.toCharArray();
        charArray30[3] = (char)(charArray30[3]^0x7b48);
        if (label.equals(StringDecoder.decryptString(charArray30, 27378 << 16 | 0x60a8))) {
            return true;
        }
        String encrypted31 = "";
        char[] charArray31 = encrypted31.toCharArray();
        charArray31[2] = (char)(charArray31[2]^0x6bf3);
        if (label.equals(StringDecoder.decryptString(charArray31, 25016 << 16 | 0x3d08))) {
            return true;
        }
        String encrypted32 = "";
        char[] charArray32 = encrypted32.toCharArray();
        charArray32[8] = (char)(charArray32[8]^0x4479);
        if (label.equals(StringDecoder.decryptString(charArray32, 28701 << 16 | 0x1dc3))) {
            return true;
        }
        String encrypted33 = "";
        char[] charArray33 = encrypted33.toCharArray();
        charArray33[6] = (char)(charArray33[6]^0x2a56);
        if (label.equals(StringDecoder.decryptString(charArray33, 16508 << 16 | 0xce7))) {
            return true;
        }
        String encrypted34 = "";
        char[] charArray34 = encrypted34.toCharArray();
        charArray34[6] = (char)(charArray34[6]^0x6931);
        if (label.equals(StringDecoder.decryptString(charArray34, 28218 << 16 | 0x2edb))) {
            return true;
        }
        String encrypted35 = "";
        char[] charArray35 = encrypted35.toCharArray();
        charArray35[11] = (char)(charArray35[11]^0x2af9);
        if (label.equals(StringDecoder.decryptString(charArray35, 30050 << 16 | 0x527))) {
            return true;
        }
        String encrypted36 = "";
        char[] charArray36 = encrypted36.toCharArray();
        charArray36[3] = (char)(charArray36[3]^0x645a);
        if (label.equals(StringDecoder.decryptString(charArray36, 22678 << 16 | 0x6e3a))) {
            return true;
        }
        String encrypted37 = "";
        char[] charArray37 = encrypted37.toCharArray();
        charArray37[4] = (char)(charArray37[4]^0x4f31);
        if (label.equals(StringDecoder.decryptString(charArray37, 10208 << 16 | 0x60e9))) {
            return true;
        }
        String encrypted38 = "";
        char[] charArray38 = encrypted38.toCharArray();
        charArray38[2] = (char)(charArray38[2]^0x2221);
        if (label.equals(StringDecoder.decryptString(charArray38, 30876 << 16 | 0x193c))) {
            return true;
        }
        String encrypted39 = "";
        char[] charArray39 = encrypted39.toCharArray();
        charArray39[8] = (char)(charArray39[8]^0x512c);
        if (label.equals(StringDecoder.decryptString(charArray39, 7264 << 16 | 0x7394))) {
            return true;
        }
        String encrypted40 = "";
        char[] charArray40 = encrypted40.toCharArray();
        charArray40[5] = (char)(charArray40[5]^0x7708);
        if (label.equals(StringDecoder.decryptString(charArray40, 26852 << 16 | 0x78ac))) {
            return true;
        }
        String encrypted41 = "";
        char[] charArray41 = encrypted41.toCharArray();
        charArray41[3] = (char)(charArray41[3]^0x6a1b);
        if (label.equals(StringDecoder.decryptString(charArray41, 16293 << 16 | 0x606c))) {
            return true;
        }
        String encrypted42 = "";
        char[] charArray42 = encrypted42.toCharArray();
        charArray42[0] = (char)(charArray42[0]^0x2451);
        if (label.equals(StringDecoder.decryptString(charArray42, 17439 << 16 | 0x1866))) {
            return true;
        }
        String encrypted43 = "";
        char[] charArray43 = encrypted43.toCharArray();
        charArray43[6] = (char)(charArray43[6]^0x2413);
        if (label.equals(StringDecoder.decryptString(charArray43, 22969 << 16 | 0x5b45))) {
            return true;
        }
        String encrypted44 = "";
        char[] charArray44 = encrypted44.toCharArray();
        charArray44[6] = (char)(charArray44[6]^0x71de);
        if (label.equals(StringDecoder.decryptString(charArray44, 15435 << 16 | 0x7985))) {
            return true;
        }
        String encrypted45 = "";
        char[] charArray45 = encrypted45.toCharArray();
        charArray45[4] = (char)(charArray45[4]^0x1b25);
        if (label.equals(StringDecoder.decryptString(charArray45, 28976 << 16 | 0x263b))) {
            return true;
        }
        String encrypted46 = "";
        char[] charArray46 = encrypted46.toCharArray();
        charArray46[8] = (char)(charArray46[8]^0x4703);
        if (label.equals(StringDecoder.decryptString(charArray46, 3567 << 16 | 0x4889))) {
            return true;
        }
        String encrypted47 = "";
        char[] charArray47 = encrypted47.toCharArray();
        charArray47[8] = (char)(charArray47[8]^0x5754);
        if (label.equals(StringDecoder.decryptString(charArray47, 9119 << 16 | 0x1487))) {
            return true;
        }
        String encrypted48 = "";
        char[] charArray48 = encrypted48.toCharArray();
        charArray48[5] = (char)(charArray48[5]^0x39f6);
        if (label.equals(StringDecoder.decryptString(charArray48, 13125 << 16 | 0x45e8))) {
            return true;
        }
        String encrypted49 = "";
        char[] charArray49 = encrypted49.toCharArray();
        charArray49[4] = (char)(charArray49[4]^0x7ea);
        if (label.equals(StringDecoder.decryptString(charArray49, 31181 << 16 | 0x16a))) {
            return true;
        }
        String encrypted50 = "";
        char[] charArray50 = encrypted50.toCharArray();
        charArray50[0] = (char)(charArray50[0]^0x35c5);
        if (label.equals(StringDecoder.decryptString(charArray50, 22717 << 16 | 0x2519))) {
            return true;
        }
        String encrypted51 = "";
        char[] charArray51 = encrypted51.toCharArray();
        charArray51[4] = (char)(charArray51[4]^0x70ea);
        if (label.equals(StringDecoder.decryptString(charArray51, 2147 << 16 | 0x4594))) {
            return true;
        }
        String encrypted52 = "";
        char[] charArray52 = encrypted52.toCharArray();
        charArray52[9] = (char)(charArray52[9]^0x41d5);
        if (label.equals(StringDecoder.decryptString(charArray52, 948 << 16 | 0x4f90))) {
            return true;
        }
        String encrypted53 = "";
        char[] charArray53 = encrypted53.toCharArray();
        charArray53[1] = (char)(charArray53[1]^0xd9c);
        if (label.equals(StringDecoder.decryptString(charArray53, 25380 << 16 | 0x6f12))) {
            return true;
        }
        String encrypted54 = "";
        char[] charArray54 = encrypted54.toCharArray();
        charArray54[1] = (char)(charArray54[1]^0x10b1);
        if (label.equals(StringDecoder.decryptString(charArray54, 26193 << 16 | 0x5848))) {
            return true;
        }
        String encrypted55 = "";
        char[] charArray55 = encrypted55.toCharArray();
        charArray55[4] = (char)(charArray55[4]^0x4875);
        if (label.equals(StringDecoder.decryptString(charArray55, 16961 << 16 | 0x20be))) {
            return true;
        }
        String encrypted56 = "";
        char[] charArray56 = encrypted56.toCharArray();
        charArray56[0] = (char)(charArray56[0]^0x4997);
        if (label.equals(StringDecoder.decryptString(charArray56, 15476 << 16 | 0x2d75))) {
            return true;
        }
        String encrypted57 = "";
        char[] charArray57 = encrypted57.toCharArray();
        charArray57[1] = (char)(charArray57[1]^0x2bf8);
        if (label.equals(StringDecoder.decryptString(charArray57, 13219 << 16 | 0x5f6a))) {
            return true;
        }
        String encrypted58 = "";
        char[] charArray58 = encrypted58.toCharArray();
        charArray58[2] = (char)(charArray58[2]^0x5714);
        if (label.equals(StringDecoder.decryptString(charArray58, 32031 << 16 | 0x4ba8))) {
            return true;
        }
        String encrypted59 = "";
        char[] charArray59 = encrypted59.toCharArray();
        charArray59[3] = (char)(charArray59[3]^0x794c);
        if (label.equals(StringDecoder.decryptString(charArray59, 5627 << 16 | 0x53bf))) {
            return true;
        }
        String encrypted60 = "";
        char[] charArray60 = encrypted60.toCharArray();
        charArray60[5] = (char)(charArray60[5]^0x7e8f);
        if (label.equals(StringDecoder.decryptString(charArray60, 4334 << 16 | 0x625a))) {
            return true;
        }
        String encrypted61 = "";
        char[] charArray61 = encrypted61.toCharArray();
        charArray61[8] = (char)(charArray61[8]^0x404b);
        if (label.equals(StringDecoder.decryptString(charArray61, 3588 << 16 | 0x29ad))) {
            return true;
        }
        String encrypted62 = "";
        char[] charArray62 = encrypted62.toCharArray();
        charArray62[1] = (char)(charArray62[1]^0x58d7);
        if (label.equals(StringDecoder.decryptString(charArray62, 6631 << 16 | 0x41dc))) {
            return true;
        }
        String encrypted63 = "";
        char[] charArray63 = encrypted63.toCharArray();
        charArray63[9] = (char)(charArray63[9]^0x7fb3);
        if (label.equals(StringDecoder.decryptString(charArray63, 904 << 16 | 0x7911))) {
            return true;
        }
        String encrypted64 = "";
        char[] charArray64 = encrypted64.toCharArray();
        charArray64[11] = (char)(charArray64[11]^0x4c8f);
        if (label.equals(StringDecoder.decryptString(charArray64, 13119 << 16 | 0x7c49))) {
            return true;
        }
        String encrypted65 = "";
        char[] charArray65 = encrypted65.toCharArray();
        charArray65[6] = (char)(charArray65[6]^0x7a8f);
        if (label.equals(StringDecoder.decryptString(charArray65, 11550 << 16 | 0x24cf))) {
            return true;
        }
        String encrypted66 = "";
        char[] charArray66 = encrypted66.toCharArray();
        charArray66[9] = (char)(charArray66[9]^0x72f6);
        if (label.equals(StringDecoder.decryptString(charArray66, 17224 << 16 | 0x7221))) {
            return true;
        }
        String encrypted67 = "";
        char[] charArray67 = encrypted67.toCharArray();
        charArray67[0] = (char)(charArray67[0]^0x659e);
        if (label.equals(StringDecoder.decryptString(charArray67, 7531 << 16 | 0x6ec8))) {
            return true;
        }
        String encrypted68 = "";
        char[] charArray68 = encrypted68.toCharArray();
        charArray68[12] = (char)(charArray68[12]^0x67b0);
        if (label.equals(StringDecoder.decryptString(charArray68, 11820 << 16 | 0x7cbe))) {
            return true;
        }
        String encrypted69 = "";
        char[] charArray69 = encrypted69.toCharArray();
        charArray69[9] = (char)(charArray69[9]^0x52af);
        if (label.equals(StringDecoder.decryptString(charArray69, 828 << 16 | 0x3f74))) {
            return true;
        }
        String encrypted70 = "";
        char[] charArray70 = encrypted70.toCharArray();
        charArray70[5] = (char)(charArray70[5]^0x3975);
        if (label.equals(StringDecoder.decryptString(charArray70, 32122 << 16 | 0x6467))) {
            return true;
        }
        String encrypted71 = "";
        char[] charArray71 = encrypted71.toCharArray();
        charArray71[8] = (char)(charArray71[8]^0x6909);
        if (label.equals(StringDecoder.decryptString(charArray71, 31691 << 16 | 0x5bd2))) {
            return true;
        }
        String encrypted72 = "";
        char[] charArray72 = encrypted72.toCharArray();
        charArray72[7] = (char)(charArray72[7]^0x6c3f);
        if (label.equals(StringDecoder.decryptString(charArray72, 11965 << 16 | 0x3b51))) {
            return true;
        }
        String encrypted73 = "";
        char[] charArray73 = encrypted73.toCharArray();
        charArray73[4] = (char)(charArray73[4]^0x7bf3);
        if (label.equals(StringDecoder.decryptString(charArray73, 20421 << 16 | 0x133d))) {
            return true;
        }
        String encrypted74 = "";
        char[] charArray74 = encrypted74.toCharArray();
        charArray74[5] = (char)(charArray74[5]^0x5dc4);
        if (label.equals(StringDecoder.decryptString(charArray74, 22928 << 16 | 0x5640))) {
            return true;
        }
        String encrypted75 = "";
        char[] charArray75 = encrypted75.toCharArray();
        charArray75[4] = (char)(charArray75[4]^0x16d4);
        if (label.equals(StringDecoder.decryptString(charArray75, 2608 << 16 | 0x1d49))) {
            return true;
        }
        String encrypted76 = "";
        char[] charArray76 = encrypted76.toCharArray();
        charArray76[5] = (char)(charArray76[5]^0x42cf);
        if (label.equals(StringDecoder.decryptString(charArray76, 17049 << 16 | 0x34b))) {
            return true;
        }
        String encrypted77 = "";
        char[] charArray77 = encrypted77.toCharArray();
        charArray77[6] = (char)(charArray77[6]^0x393e);
        if (label.equals(StringDecoder.decryptString(charArray77, 14237 << 16 | 0x5bde))) {
            return true;
        }
        String encrypted78 = "";
        char[] charArray78 = encrypted78.toCharArray();
        charArray78[14] = (char)(charArray78[14]^0x1c61);
        if (label.equals(StringDecoder.decryptString(charArray78, 18894 << 16 | 0x7db1))) {
            return true;
        }
        String encrypted79 = "";
        char[] charArray79 = encrypted79.toCharArray();
        charArray79[12] = (char)(charArray79[12]^0x53bc);
        if (label.equals(StringDecoder.decryptString(charArray79, 22218 << 16 | 0x3cca))) {
            return true;
        }
        String encrypted80 = "";
        char[] charArray80 = encrypted80.toCharArray();
        charArray80[3] = (char)(charArray80[3]^0x169a);
        if (label.equals(StringDecoder.decryptString(charArray80, 3356 << 16 | 0x72b8))) {
            return true;
        }
        String encrypted81 = "";
        char[] charArray81 = encrypted81.toCharArray();
        charArray81[9] = (char)(charArray81[9]^0x13a3);
        if (label.equals(StringDecoder.decryptString(charArray81, 17017 << 16 | 0x16c))) {
            return true;
        }
        String encrypted82 = "";
        char[] charArray82 = encrypted82.toCharArray();
        charArray82[0] = (char)(charArray82[0]^0xcea);
        if (label.equals(StringDecoder.decryptString(charArray82, 25754 << 16 | 0x7061))) {
            return true;
        }
        String encrypted83 = "";
        char[] charArray83 = encrypted83.toCharArray();
        charArray83[0] = (char)(charArray83[0]^0xce8);
        if (label.equals(StringDecoder.decryptString(charArray83, 23149 << 16 | 0x6de4))) {
            return true;
        }
        String encrypted84 = "";
        char[] charArray84 = encrypted84.toCharArray();
        charArray84[0] = (char)(charArray84[0]^0x54d9);
        if (label.equals(StringDecoder.decryptString(charArray84, 6020 << 16 | 0x2a6e))) {
            return true;
        }
        String encrypted85 = "";
        char[] charArray85 = encrypted85.toCharArray();
        charArray85[12] = (char)(charArray85[12]^0x3d31);
        if (label.equals(StringDecoder.decryptString(charArray85, 2634 << 16 | 0x211f))) {
            return true;
        }
        String encrypted86 = "";
        char[] charArray86 = encrypted86.toCharArray();
        charArray86[3] = (char)(charArray86[3]^0x3e3b);
        if (label.equals(StringDecoder.decryptString(charArray86, 24359 << 16 | 0x60f3))) {
            return true;
        }
        String encrypted87 = "";
        char[] charArray87 = encrypted87.toCharArray();
        charArray87[8] = (char)(charArray87[8]^0x1543);
        if (label.equals(StringDecoder.decryptString(charArray87, 8250 << 16 | 0x623))) {
            return true;
        }
        String encrypted88 = "";
        char[] charArray88 = encrypted88.toCharArray();
        charArray88[8] = (char)(charArray88[8]^0x7dfc);
        if (label.equals(StringDecoder.decryptString(charArray88, 21623 << 16 | 0x5f0f))) {
            return true;
        }
        String encrypted89 = "";
        char[] charArray89 = encrypted89.toCharArray();
        charArray89[11] = (char)(charArray89[11]^0x5746);
        if (label.equals(StringDecoder.decryptString(charArray89, 27869 << 16 | 0x4693))) {
            return true;
        }
        String encrypted90 = "";
        char[] charArray90 = encrypted90.toCharArray();
        charArray90[2] = (char)(charArray90[2]^0x3364);
        if (label.equals(StringDecoder.decryptString(charArray90, 15291 << 16 | 0x53d))) {
            return true;
        }
        // Reached only after all ninety comparisons fail. In run, this false result is what sets
        // the main menu to blocked.
        return false;
    }

    /**
     * Fills the label list. It runs from the static initializer and is public, so it can refill
     * labels after clears. Entry i here becomes the label shown when index is i.
     */
    public static void cinitclone() {
        // A local array is filled first, and labels is assigned only after all four slots are
        // decoded.
        String[] labelList = new String[4];
        String encrypted = "";
        char[] charArray = encrypted.toCharArray();
        charArray[0] = (char)(charArray[0]^0xb90);
        // Labels are decoded with AesKeyWorker, the same decoder currentLabel uses for its prefix,
        // while isAllowed uses StringDecoder for its candidates.
        labelList[0] = AesKeyWorker.decryptString(charArray, 32544 << 16 | 0x1cb);
        String encrypted2 = "";
        char[] charArray2 = encrypted2.toCharArray();
        charArray2[2] = (char)(charArray2[2]^0x2d7e);
        labelList[1] = AesKeyWorker.decryptString(charArray2, 8200 << 16 | 0x7fe);
        String encrypted3 = "";
        char[] charArray3 = encrypted3.toCharArray();
        charArray3[2] = (char)(charArray3[2]^0x4f6d);
        labelList[2] = AesKeyWorker.decryptString(charArray3, 1759 << 16 | 0x77c4);
        String encrypted4 = "";
        char[] charArray4 = encrypted4.toCharArray();
        charArray4[3] = (char)(charArray4[3]^0xb3a);
        labelList[3] = AesKeyWorker.decryptString(charArray4, 10701 << 16 | 0x3c6a);
        // Replaces the whole array in one assignment, so readers of labels see either the previous
        // array or the fully filled one.
        labels = labelList;
    }

    /**
     * Resets the three static fields. labels becomes null, so advance and currentLabel fail until
     * cinitclone runs again. worker becomes null, so the next advance creates and starts a new
     * thread. index goes back to 0, the position where the loop only sleeps.
     */
    public static void clears() {
        worker = null;
        labels = null;
        index = 0;
    }

}
