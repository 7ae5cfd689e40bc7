/*
 * Cycles a shared index through four decoded labels and runs a background thread that checks the
 * main menu's input text against a fixed list of built-in codes whenever the index sits on certain
 * slots. The static initializer registers the class and then fills labels through cinitclone, so
 * labels holds four entries before advance, run or getLabel can use it. Calling advance, or
 * calling run from any thread other than the worker, moves the index on by one and starts the
 * worker thread if none is recorded. The worker then loops forever on the current index: slots 1
 * and 3 validate the menu input through isValidKey and flag an error on a miss, slot 2 polls again
 * with no pause, and any other slot sleeps 50 ms. clears resets all three static fields, so the
 * next advance starts a fresh worker and cycles from slot 0.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

/**
 * One class serves as both the Action that moves to the next slot and the Runnable body of the
 * worker thread. run tells the two roles apart by checking which thread is calling it. All state
 * is static, so every instance shares one worker, one label array and one index.
 */
public class CycleRunner implements Action, Runnable {
    /**
     * The one background thread that runs the polling loop in run. It stays null until the first
     * advance, and it is null again after clears. run compares the current thread against this
     * field to decide whether it is being called as the worker or as a plain trigger.
     */
    static Thread worker;
    /**
     * Filled by cinitclone with four decoded strings, so its length is the modulus that advance
     * uses to wrap index. clears sets it to null, and cinitclone must run again before advance or
     * getLabel can read it.
     */
    public static String[] labels;
    /**
     * The current slot in labels. It starts at 0, and advance keeps it in the range 0 to
     * labels.length - 1. With four labels the values run 0, 1, 2, 3, 0 and so on. The worker reads
     * it on every pass of its loop to choose what to do, so a change made here takes effect on the
     * worker's next pass.
     */
    public static int index;
    static {
		// Registration happens first, and cinitclone follows it within the same static
		// initializer. As a result the labels array is in place before any other static member of
		// the class can run.
		Static.regClass(79);
		// Builds labels when the class loads. With four entries, the first advance takes index
		// from 0 to 1.
		cinitclone();
    }

    /**
     * Returns a decoded prefix joined directly to the label for the current index. The result
     * follows index, so calling it right after advance yields the next label. It reads
     * labels[index] without a check, so labels must not be null when it is called.
     */
    public static String getLabel() {
        char[] encoded = "".toCharArray();
        // One element of the char array is XORed with a 16-bit mask in place before the array goes
        // to the decoder. The same two steps of flipping one element and then decoding with a
        // packed int key recur throughout this class.
        encoded[1] ^= 0x37ad;
        // The second argument packs two 16-bit halves into one int. The left operand is shifted
        // into the upper half, and the hex literal fills the lower half. For example, 1 << 16 |
        // 0x0002 gives 65538. Unlike the methods below, this one decodes through CipherThread
        // rather than AesKeyWorker. A StringBuffer is used for the join, the prefix is appended
        // first, and the label is appended directly after it with no separator.
        return new StringBuffer().append(CipherThread.decryptString(encoded, 29703 << 16 | 0x127c)).append(labels[index]).toString();
    }

    /**
     * Serves as the Action entry point. It starts the worker on first use, moves the index to the
     * next label, and kicks off the fade effect. The worker reads index on its next pass, so this
     * method never has to signal the worker directly.
     */
    public void advance() {
        // Only the first call, or the first call after clears, creates a thread. Later calls just
        // move the index, because the running worker already polls it.
        if (worker == null) {
            // The field is assigned before start is called. That order matters: when the new
            // thread enters run, it must find itself equal to worker, or it would call advance
            // again instead of entering the loop.
            worker = new Thread(this);
            worker.start();
        }

        // The increment and the wrap are separate statements. For a short moment index can equal
        // labels.length, for example 4 when there are four labels, and the worker's switch sends
        // that value to its default branch.
        index = index + 1;
        // Wraps back to 0 after the last slot. For example, with four labels index 3 becomes 4 and
        // then 4 % 4 = 0. This throws if clears has set labels to null and cinitclone has not run
        // again.
        index = index %labels.length;

        // Sets the fade effect's state to 3 on every advance. The fade runs each time the label
        // changes, including the wrap from the last label back to the first.
        GameCanvas.fadeEffect.state = 3;
    }

    /**
     * Acts in one of two ways depending on the calling thread. Any thread other than the worker is
     * treated as a request to advance. The worker thread itself enters an endless polling loop
     * driven by index.
     */
    public void run() {
        // When worker is still null, this test is true for every caller. advance then creates and
        // starts the worker, and the new thread re-enters run and passes this test. The test runs
        // only once on entry, so a worker that is already looping keeps going even after clears
        // sets the field to null.
        if (Thread.currentThread() != worker) {
            advance();
            return;
        }
        // The loop has no exit condition. Each pass re-reads the static index, so the behaviour
        // changes as soon as another thread calls advance.
        while (true) {
            // With four labels, index 0 and any other value not listed fall to default, 1 and 3
            // validate the input, and 2 skips the sleep.
            switch ( index ) {
            // Slots 1 and 3 share the input check below, so the check runs every 50 ms for as long
            // as index rests on either slot.
            case 1:
            case 3:
                // Nothing is checked while the menu has no input field. When it does, the current
                // text is passed to isValidKey, which lower-cases it and so needs the text to be
                // non-null. On every pass where the text matches none of the built-in codes, the
                // error flag is set.
                if (GameCanvas.mainMenu.input != null && !isValidKey(GameCanvas.mainMenu.input.getText())) {
                    // Only raises the error flag. This loop never clears it, even after a matching
                    // code is typed, so resetting the error is left to the menu or to other code.
                    GameCanvas.mainMenu.setError(true);
                }
                break;
            // Slot 2 neither checks input nor sleeps, so the worker re-reads index without a break
            // until another thread moves it off this slot.
            case 2:
                // Polls again at once, without the pause below.
                continue;
            // Covers slot 0 and any index outside 1 to 3, including the brief value equal to
            // labels.length during advance. These slots do no work beyond the sleep that follows.
            default:
                break;
            }
            // Any exception from the sleep, including an interrupt, is swallowed and the loop
            // carries on. Interrupting the worker therefore does not stop it.
            try {
                // The 50 ms pause sets how often the menu input is checked on slots 1 and 3, which
                // is about twenty times a second.
                Thread.sleep(50L);
            } catch (Exception e) {
            }
        }
    }

    // Accepts the input if it matches one of the built-in codes; only the first one is compared in lower case.
    boolean isValidKey(String key) {
        // Writes every candidate key to standard output. Because the worker calls this method on
        // each pass of slots 1 and 3, the same text is printed about twenty times a second while
        // that slot is active.
        System.out.println(key);
        // Throws if key is null. The first comparison alone uses this lower-cased copy, so that
        // one code is matched whatever the case of the typed text.
        String lowerKey = key.toLowerCase();
        char[] encoded = "".toCharArray();
        // Decodes the first of ninety codes. The array is modified in place and then passed with a
        // packed key. The upper half of every packed key in this method is below 32768, so each
        // combined value stays a positive int. For example, 519 << 16 | 0x5bf8 is 34013184 + 23544
        // = 34036728.
        encoded[5] ^= 0x6ff7;
        // The method is one chain of nested tests. Each level goes one step deeper only when its
        // code does not match. A match at any level skips the rest of the nest and falls straight
        // through to return true. Codes are decoded afresh on each call and only up to the first
        // match, so a key matching the third code costs three decodes.
        if (!lowerKey.equals(AesKeyWorker.decryptString(encoded, 519 << 16 | 0x5bf8))) {
            char[] encoded1 = "".toCharArray();
            encoded1[9] ^= 0x1c7b;
            // From the second code onward the comparison uses key exactly as typed, so these codes
            // match only when the case is the same.
            if (!key.equals(AesKeyWorker.decryptString(encoded1, 27018 << 16 | 0x5a71))) {
                char[] encoded2 = "".toCharArray();
                encoded2[15] ^= 0x5adf;
                // The third code. Every level has the same shape: a new array, one element XORed
                // with its own mask, a decode with its own packed key, then an exact comparison.
                if (!key.equals(AesKeyWorker.decryptString(encoded2, 14403 << 16 | 0x6ebe))) {
                    char[] encoded3 = "".toCharArray();
                    encoded3[0] ^= 0x7edd;
                    if (!key.equals(AesKeyWorker.decryptString(encoded3, 14865 << 16 | 0x6517))) {
                        char[] encoded4 = "".toCharArray();
                        encoded4[8] ^= 0x7fd1;
                        // The element index that each level flips varies from 0 to 20 across the
                        // chain, and so does the mask. A level cannot be copied without also
                        // copying both values from its own lines.
                        if (!key.equals(AesKeyWorker.decryptString(encoded4, 28124 << 16 | 0x1adf))) {
                            char[] encoded5 = "".toCharArray();
                            encoded5[9] ^= 0x1b27;
                            if (!key.equals(AesKeyWorker.decryptString(encoded5, 1563 << 16 | 0x5558))) {
                                char[] encoded6 = "".toCharArray();
                                encoded6[12] ^= 0x130b;
                                if (!key.equals(AesKeyWorker.decryptString(encoded6, 29810 << 16 | 0x1f3f))) {
                                    char[] encoded7 = "".toCharArray();
                                    encoded7[6] ^= 0x67e9;
                                    if (!key.equals(AesKeyWorker.decryptString(encoded7, 5269 << 16 | 0x3e5a))) {
                                        char[] encoded8 = "".toCharArray();
                                        encoded8[8] ^= 0x23be;
                                        if (!key.equals(AesKeyWorker.decryptString(encoded8, 28014 << 16 | 0x3189))) {
                                            char[] encoded9 = "".toCharArray();
                                            encoded9[6] ^= 0x1916;
                                            // The tenth code. The first ten levels are tried in
                                            // order, so a key that matches only here costs ten
                                            // decodes.
                                            if (!key.equals(AesKeyWorker.decryptString(encoded9, 20374 << 16 | 0x2d7d))) {
                                                char[] encoded10 = "".toCharArray();
                                                encoded10[7] ^= 0x421a;
                                                if (!key.equals(AesKeyWorker.decryptString(encoded10, 14650 << 16 | 0x1253))) {
                                                    char[] encoded11 = "".toCharArray();
                                                    encoded11[6] ^= 0x72b7;
                                                    if (!key.equals(AesKeyWorker.decryptString(encoded11, 3381 << 16 | 0x6352))) {
                                                        char[] encoded12 = "".toCharArray();
                                                        encoded12[15] ^= 0x30b7;
                                                        if (!key.equals(AesKeyWorker.decryptString(encoded12, 17765 << 16 | 0x7bb2))) {
                                                            char[] encoded13 = "".toCharArray();
                                                            encoded13[6] ^= 0x249c;
                                                            if (!key.equals(AesKeyWorker.decryptString(encoded13, 14594 << 16 | 0x1e13))) {
                                                                char[] encoded14 = "".toCharArray();
                                                                encoded14[6] ^= 0x58dc;
                                                                if (!key.equals(AesKeyWorker.decryptString(encoded14, 17865 << 16 | 0x66b3))) {
                                                                    char[] encoded15 = "".toCharArray();
                                                                    encoded15[20] ^= 0x273a;
                                                                    // This level flips element 20, the highest index
                                                                    // used anywhere in the chain.
                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded15, 3077 << 16 | 0x5ce8))) {
                                                                        char[] encoded16 = "".toCharArray();
                                                                        encoded16[9] ^= 0x1ce1;
                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded16, 24353 << 16 | 0x356e))) {
                                                                            char[] encoded17 = "".toCharArray();
                                                                            encoded17[14] ^= 0x63bc;
                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded17, 2949 << 16 | 0x7d6c))) {
                                                                                char[] encoded18 = "".toCharArray();
                                                                                encoded18[4] ^= 0x4d93;
                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded18, 6015 << 16 | 0x2399))) {
                                                                                    char[] encoded19 = "".toCharArray();
                                                                                    encoded19[9] ^= 0x59ae;
                                                                                    // The twentieth code. Each call tries the levels in
                                                                                    // source order, so the codes placed earlier are
                                                                                    // found more cheaply.
                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded19, 29298 << 16 | 0x6a20))) {
                                                                                        char[] encoded20 = "".toCharArray();
                                                                                        encoded20[11] ^= 0x1f21;
                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded20, 5660 << 16 | 0xf0f))) {
                                                                                            char[] encoded21 = "".toCharArray();
                                                                                            encoded21[0] ^= 0x562d;
                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded21, 23024 << 16 | 0x37a6))) {
                                                                                                char[] encoded22 = "".toCharArray();
                                                                                                encoded22[1] ^= 0x3f08;
                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded22, 30355 << 16 | 0x45a6))) {
                                                                                                    char[] encoded23 = "".toCharArray();
                                                                                                    encoded23[17] ^= 0x1f13;
                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded23, 26694 << 16 | 0x538b))) {
                                                                                                        char[] encoded24 = "".toCharArray();
                                                                                                        encoded24[7] ^= 0x1039;
                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded24, 2249 << 16 | 0x1661))) {
                                                                                                            char[] encoded25 = "".toCharArray();
                                                                                                            encoded25[14] ^= 0x449f;
                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded25, 15277 << 16 | 0x20b1))) {
                                                                                                                char[] encoded26 = "".toCharArray();
                                                                                                                encoded26[9] ^= 0x30c3;
                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded26, 32348 << 16 | 0xd76))) {
                                                                                                                    char[] encoded27 = "".toCharArray();
                                                                                                                    encoded27[3] ^= 0x6f2f;
                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded27, 2572 << 16 | 0x2ad7))) {
                                                                                                                        char[] encoded28 = "".toCharArray();
                                                                                                                        encoded28[0] ^= 0x57b8;
                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded28, 675 << 16 | 0x61c8))) {
                                                                                                                            char[] encoded29 = "".toCharArray();
                                                                                                                            encoded29[2] ^= 0x389d;
                                                                                                                            // The thirtieth code. Decoding always goes through
                                                                                                                            // AesKeyWorker in this method, unlike getLabel,
                                                                                                                            // which uses CipherThread.
                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded29, 16251 << 16 | 0x1ea7))) {
                                                                                                                                char[] encoded30 = "".toCharArray();
                                                                                                                                encoded30[6] ^= 0x31ec;
                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded30, 12265 << 16 | 0x4866))) {
                                                                                                                                    char[] encoded31 = "".toCharArray();
                                                                                                                                    encoded31[1] ^= 0x5905;
                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded31, 16776 << 16 | 0x5968))) {
                                                                                                                                        char[] encoded32 = "".toCharArray();
                                                                                                                                        encoded32[8] ^= 0x2413;
                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded32, 14731 << 16 | 0x453b))) {
                                                                                                                                            char[] encoded33 = "".toCharArray();
                                                                                                                                            encoded33[9] ^= 0x27ff;
                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded33, 17147 << 16 | 0x1e90))) {
                                                                                                                                                char[] encoded34 = "".toCharArray();
                                                                                                                                                encoded34[4] ^= 0x5a5b;
                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded34, 10499 << 16 | 0x362d))) {
                                                                                                                                                    char[] encoded35 = "".toCharArray();
                                                                                                                                                    encoded35[7] ^= 0x7d5a;
                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded35, 24516 << 16 | 0x2c63))) {
                                                                                                                                                        char[] encoded36 = "".toCharArray();
                                                                                                                                                        encoded36[4] ^= 0x66ac;
                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded36, 14339 << 16 | 0x7f5d))) {
                                                                                                                                                            char[] encoded37 = "".toCharArray();
                                                                                                                                                            encoded37[6] ^= 0x47d1;
                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded37, 21858 << 16 | 0x317e))) {
                                                                                                                                                                char[] encoded38 = "".toCharArray();
                                                                                                                                                                encoded38[9] ^= 0x684d;
                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded38, 11954 << 16 | 0x3b56))) {
                                                                                                                                                                    char[] encoded39 = "".toCharArray();
                                                                                                                                                                    encoded39[7] ^= 0x15c;
                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded39, 3370 << 16 | 0x431c))) {
                                                                                                                                                                        char[] encoded40 = "".toCharArray();
                                                                                                                                                                        encoded40[1] ^= 0xe30;
                                                                                                                                                                        // The fortieth code. A key that matches none of the
                                                                                                                                                                        // codes passes through all ninety decodes on every
                                                                                                                                                                        // call. During slots 1 and 3 that happens about
                                                                                                                                                                        // twenty times a second.
                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded40, 18490 << 16 | 0x5cf4))) {
                                                                                                                                                                            char[] encoded41 = "".toCharArray();
                                                                                                                                                                            encoded41[1] ^= 0x7c8;
                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded41, 19247 << 16 | 0x6287))) {
                                                                                                                                                                                char[] encoded42 = "".toCharArray();
                                                                                                                                                                                encoded42[4] ^= 0xa38;
                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded42, 32162 << 16 | 0x32c2))) {
                                                                                                                                                                                    char[] encoded43 = "".toCharArray();
                                                                                                                                                                                    encoded43[3] ^= 0x36a7;
                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded43, 8010 << 16 | 0x2191))) {
                                                                                                                                                                                        char[] encoded44 = "".toCharArray();
                                                                                                                                                                                        encoded44[4] ^= 0x70ca;
                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded44, 11532 << 16 | 0x49a7))) {
                                                                                                                                                                                            char[] encoded45 = "".toCharArray();
                                                                                                                                                                                            encoded45[5] ^= 0x4bc8;
                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded45, 18292 << 16 | 0x534c))) {
                                                                                                                                                                                                char[] encoded46 = "".toCharArray();
                                                                                                                                                                                                encoded46[7] ^= 0x1056;
                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded46, 27124 << 16 | 0x11bb))) {
                                                                                                                                                                                                    char[] encoded47 = "".toCharArray();
                                                                                                                                                                                                    encoded47[9] ^= 0x44d8;
                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded47, 18643 << 16 | 0xc1b))) {
                                                                                                                                                                                                        char[] encoded48 = "".toCharArray();
                                                                                                                                                                                                        encoded48[4] ^= 0x39f;
                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded48, 30664 << 16 | 0x13a1))) {
                                                                                                                                                                                                            char[] encoded49 = "".toCharArray();
                                                                                                                                                                                                            encoded49[9] ^= 0x50e5;
                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded49, 29515 << 16 | 0x8bd))) {
                                                                                                                                                                                                                char[] encoded50 = "".toCharArray();
                                                                                                                                                                                                                encoded50[4] ^= 0xe02;
                                                                                                                                                                                                                // The fiftieth code. Adding a code means adding one
                                                                                                                                                                                                                // more level inside the innermost test, together
                                                                                                                                                                                                                // with one more closing brace.
                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded50, 16946 << 16 | 0x3d04))) {
                                                                                                                                                                                                                    char[] encoded51 = "".toCharArray();
                                                                                                                                                                                                                    encoded51[7] ^= 0x4d5b;
                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded51, 23078 << 16 | 0x249b))) {
                                                                                                                                                                                                                        char[] encoded52 = "".toCharArray();
                                                                                                                                                                                                                        encoded52[10] ^= 0x431c;
                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded52, 20422 << 16 | 0x573b))) {
                                                                                                                                                                                                                            char[] encoded53 = "".toCharArray();
                                                                                                                                                                                                                            encoded53[4] ^= 0x1e11;
                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded53, 32034 << 16 | 0x6c9f))) {
                                                                                                                                                                                                                                char[] encoded54 = "".toCharArray();
                                                                                                                                                                                                                                encoded54[4] ^= 0x74d;
                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded54, 24503 << 16 | 0x75c5))) {
                                                                                                                                                                                                                                    char[] encoded55 = "".toCharArray();
                                                                                                                                                                                                                                    encoded55[11] ^= 0x384a;
                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded55, 8908 << 16 | 0x7cd3))) {
                                                                                                                                                                                                                                        char[] encoded56 = "".toCharArray();
                                                                                                                                                                                                                                        encoded56[9] ^= 0x5b39;
                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded56, 29064 << 16 | 0x2420))) {
                                                                                                                                                                                                                                            char[] encoded57 = "".toCharArray();
                                                                                                                                                                                                                                            encoded57[4] ^= 0x5c7c;
                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded57, 15852 << 16 | 0x51f3))) {
                                                                                                                                                                                                                                                char[] encoded58 = "".toCharArray();
                                                                                                                                                                                                                                                encoded58[4] ^= 0x7a6d;
                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded58, 29281 << 16 | 0x1925))) {
                                                                                                                                                                                                                                                    char[] encoded59 = "".toCharArray();
                                                                                                                                                                                                                                                    encoded59[4] ^= 0x197e;
                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded59, 30267 << 16 | 0x1d34))) {
                                                                                                                                                                                                                                                        char[] encoded60 = "".toCharArray();
                                                                                                                                                                                                                                                        encoded60[10] ^= 0x6408;
                                                                                                                                                                                                                                                        // The sixtieth code. Its packed key is 11271 << 16 |
                                                                                                                                                                                                                                                        // 0x2ec, and the lower half 0x2ec is 748.
                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded60, 11271 << 16 | 0x2ec))) {
                                                                                                                                                                                                                                                            char[] encoded61 = "".toCharArray();
                                                                                                                                                                                                                                                            encoded61[2] ^= 0x6d80;
                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded61, 22682 << 16 | 0x45db))) {
                                                                                                                                                                                                                                                                char[] encoded62 = "".toCharArray();
                                                                                                                                                                                                                                                                encoded62[2] ^= 0x658;
                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded62, 29906 << 16 | 0x5823))) {
                                                                                                                                                                                                                                                                    char[] encoded63 = "".toCharArray();
                                                                                                                                                                                                                                                                    encoded63[8] ^= 0x45a;
                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded63, 1742 << 16 | 0x16c5))) {
                                                                                                                                                                                                                                                                        char[] encoded64 = "".toCharArray();
                                                                                                                                                                                                                                                                        encoded64[12] ^= 0x72fb;
                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded64, 16496 << 16 | 0x3963))) {
                                                                                                                                                                                                                                                                            char[] encoded65 = "".toCharArray();
                                                                                                                                                                                                                                                                            encoded65[3] ^= 0x49ba;
                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded65, 24079 << 16 | 0x48d9))) {
                                                                                                                                                                                                                                                                                char[] encoded66 = "".toCharArray();
                                                                                                                                                                                                                                                                                encoded66[9] ^= 0x39b;
                                                                                                                                                                                                                                                                                // The upper half here is only 12, so the packed key
                                                                                                                                                                                                                                                                                // is 12 * 65536 + 0x79a2 = 786432 + 31138 = 817570.
                                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded66, 12 << 16 | 0x79a2))) {
                                                                                                                                                                                                                                                                                    char[] encoded67 = "".toCharArray();
                                                                                                                                                                                                                                                                                    encoded67[5] ^= 0x7510;
                                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded67, 15857 << 16 | 0x21fe))) {
                                                                                                                                                                                                                                                                                        char[] encoded68 = "".toCharArray();
                                                                                                                                                                                                                                                                                        encoded68[8] ^= 0x4c49;
                                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded68, 14932 << 16 | 0x3fc1))) {
                                                                                                                                                                                                                                                                                            char[] encoded69 = "".toCharArray();
                                                                                                                                                                                                                                                                                            encoded69[3] ^= 0x54e3;
                                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded69, 21968 << 16 | 0x376c))) {
                                                                                                                                                                                                                                                                                                char[] encoded70 = "".toCharArray();
                                                                                                                                                                                                                                                                                                encoded70[5] ^= 0x5a46;
                                                                                                                                                                                                                                                                                                // The seventieth code. The packed keys are all
                                                                                                                                                                                                                                                                                                // different, and no shown line reuses one.
                                                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded70, 5951 << 16 | 0x33e9))) {
                                                                                                                                                                                                                                                                                                    char[] encoded71 = "".toCharArray();
                                                                                                                                                                                                                                                                                                    encoded71[4] ^= 0x7072;
                                                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded71, 13631 << 16 | 0x55f1))) {
                                                                                                                                                                                                                                                                                                        char[] encoded72 = "".toCharArray();
                                                                                                                                                                                                                                                                                                        encoded72[2] ^= 0x73;
                                                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded72, 19534 << 16 | 0x58a7))) {
                                                                                                                                                                                                                                                                                                            char[] encoded73 = "".toCharArray();
                                                                                                                                                                                                                                                                                                            encoded73[0] ^= 0x15a7;
                                                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded73, 9114 << 16 | 0x2ad4))) {
                                                                                                                                                                                                                                                                                                                char[] encoded74 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                encoded74[1] ^= 0x254c;
                                                                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded74, 9063 << 16 | 0x70c9))) {
                                                                                                                                                                                                                                                                                                                    char[] encoded75 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                    encoded75[12] ^= 0x352b;
                                                                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded75, 947 << 16 | 0x822))) {
                                                                                                                                                                                                                                                                                                                        char[] encoded76 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                        encoded76[14] ^= 0x1102;
                                                                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded76, 5401 << 16 | 0x8f3))) {
                                                                                                                                                                                                                                                                                                                            char[] encoded77 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                            encoded77[17] ^= 0x7359;
                                                                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded77, 9813 << 16 | 0x2c32))) {
                                                                                                                                                                                                                                                                                                                                char[] encoded78 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                encoded78[2] ^= 0x15a2;
                                                                                                                                                                                                                                                                                                                                // The lower half of this packed key is 0x30, which
                                                                                                                                                                                                                                                                                                                                // is 48, so the value is 13917 * 65536 + 48.
                                                                                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded78, 13917 << 16 | 0x30))) {
                                                                                                                                                                                                                                                                                                                                    char[] encoded79 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                    encoded79[13] ^= 0x4ac5;
                                                                                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded79, 23965 << 16 | 0x514f))) {
                                                                                                                                                                                                                                                                                                                                        char[] encoded80 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                        encoded80[3] ^= 0x3bc0;
                                                                                                                                                                                                                                                                                                                                        // The eightieth code. From here ten more levels
                                                                                                                                                                                                                                                                                                                                        // remain before the innermost test.
                                                                                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded80, 26047 << 16 | 0x193f))) {
                                                                                                                                                                                                                                                                                                                                            char[] encoded81 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                            encoded81[2] ^= 0x129e;
                                                                                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded81, 2349 << 16 | 0x301b))) {
                                                                                                                                                                                                                                                                                                                                                char[] encoded82 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                encoded82[1] ^= 0x6923;
                                                                                                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded82, 32087 << 16 | 0x1ee2))) {
                                                                                                                                                                                                                                                                                                                                                    char[] encoded83 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                    encoded83[2] ^= 0x5c87;
                                                                                                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded83, 238 << 16 | 0x5e0))) {
                                                                                                                                                                                                                                                                                                                                                        char[] encoded84 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                        encoded84[9] ^= 0x6922;
                                                                                                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded84, 28209 << 16 | 0x7b13))) {
                                                                                                                                                                                                                                                                                                                                                            char[] encoded85 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                            encoded85[6] ^= 0x5121;
                                                                                                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded85, 18399 << 16 | 0x2acf))) {
                                                                                                                                                                                                                                                                                                                                                                char[] encoded86 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                                encoded86[0] ^= 0x3a32;
                                                                                                                                                                                                                                                                                                                                                                if (!key.equals(AesKeyWorker.decryptString(encoded86, 29491 << 16 | 0x146))) {
                                                                                                                                                                                                                                                                                                                                                                    char[] encoded87 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                                    encoded87[12] ^= 0x3d01;
                                                                                                                                                                                                                                                                                                                                                                    if (!key.equals(AesKeyWorker.decryptString(encoded87, 30167 << 16 | 0x3767))) {
                                                                                                                                                                                                                                                                                                                                                                        char[] encoded88 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                                        encoded88[9] ^= 0x6a9a;
                                                                                                                                                                                                                                                                                                                                                                        if (!key.equals(AesKeyWorker.decryptString(encoded88, 18948 << 16 | 0x1987))) {
                                                                                                                                                                                                                                                                                                                                                                            char[] encoded89 = "".toCharArray();
                                                                                                                                                                                                                                                                                                                                                                            encoded89[2] ^= 0x1ad;
                                                                                                                                                                                                                                                                                                                                                                            // The ninetieth and last code. Only when this
                                                                                                                                                                                                                                                                                                                                                                            // comparison also fails does the method return
                                                                                                                                                                                                                                                                                                                                                                            // false.
                                                                                                                                                                                                                                                                                                                                                                            if (!key.equals(AesKeyWorker.decryptString(encoded89, 29208 << 16 | 0x60b6))) {
                                                                                                                                                                                                                                                                                                                                                                                // The only false result. It is reached only when the
                                                                                                                                                                                                                                                                                                                                                                                // typed text differs from all ninety codes, counting
                                                                                                                                                                                                                                                                                                                                                                                // the case-insensitive first one.
                                                                                                                                                                                                                                                                                                                                                                                return false;
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached as soon as any level finds a match. The method returns nothing more than a yes
        // or no, so callers learn whether a code matched but not which one.
        return true;
    }

     /**
      * Decodes the four labels into a new local array and only then stores it in the static field.
      * No partly filled array is ever stored in labels. Calling it again replaces the whole array,
      * and it is the way to refill labels after clears.
      */
     public static void cinitclone(){
        // The fixed size of 4 sets labels.length, and through it the wrap in advance and the slot
        // numbers 0 to 3 that run handles.
        String[] decoded = new String[4];
        char[] encoded = "".toCharArray();
        // Each label follows the same pattern as the key checks: flip one element of its own
        // array, then decode it through AesKeyWorker with a packed key.
        encoded[2] ^= 0x62c4;
        // Slot 0 holds the label shown while the worker only sleeps. Slots 1 and 3 hold the labels
        // during which menu input is validated, and slot 2 holds the one during which the worker
        // polls without pausing.
        decoded[0] = AesKeyWorker.decryptString(encoded, 30215 << 16 | 0xf9);
        char[] encoded1 = "".toCharArray();
        encoded1[12] ^= 0x65ec;
        decoded[1] = AesKeyWorker.decryptString(encoded1, 32012 << 16 | 0x487);
        char[] encoded2 = "".toCharArray();
        encoded2[0] ^= 0xa11;
        decoded[2] = AesKeyWorker.decryptString(encoded2, 27435 << 16 | 0x441c);
        char[] encoded3 = "".toCharArray();
        encoded3[3] ^= 0x3d5;
        decoded[3] = AesKeyWorker.decryptString(encoded3, 25757 << 16 | 0x3498);
        // The single assignment publishes all four entries together. It also replaces any earlier
        // array without changing index, so index stays valid only while the new array is at least
        // as long as the old one.
        labels = decoded;
     }

    /**
     * Resets the static state to its starting point. It does not stop a worker that is already
     * running: that thread keeps looping on the shared index, and the next advance starts another
     * one.
     */
    public static void clears() {
        // Dropping the reference makes the next advance create and start a new thread. The old
        // thread, which never checks this field again, keeps running.
        worker = null;
        // After this, advance and getLabel fail until cinitclone fills labels again. The worker
        // does not touch labels itself, so a running worker is not affected.
        labels = null;
        // Returns the cycle to slot 0, where the worker only sleeps. After cinitclone runs again,
        // the next advance moves to slot 1 and input checking starts again.
        index = 0;
    }
}
