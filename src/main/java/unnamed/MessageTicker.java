/*
 * Either builds a two-entry menu or, on the worker thread, keeps posting stored text lines to the
 * network. run first checks the calling thread. Any thread other than ServiceToggle.worker gets
 * buildMenu, whose first entry is a ServiceToggle and whose second opens a TextInputScreen. The
 * worker thread reads one stored record, splits it into lines and posts one line every three
 * seconds, wrapping to the first line after the last. The static running flag is shared: it picks
 * the toggle's label and keeps the loop alive, and clears resets it to false.
 */
package unnamed;

import java.util.Vector;

public class MessageTicker implements Action, Runnable {
    /**
     * Read once per loop pass, so after it turns false the worker finishes its current
     * three-second sleep and then leaves run.
     */
    public static boolean running;

    static {
        Static.regClass(33);
        cinitclone();
    }

    /**
     * The toggle label is chosen from running at build time, so the menu must be rebuilt to show a
     * changed state.
     */
    public void buildMenu() {
        Vector v = new Vector();
        String label;
        if (running) {
            char[] ca = "".toCharArray();
            ca[0] ^= 19998;
            label = new StringBuffer(AesKeyWorker.decryptString(ca, 18718 << 16 | 0x1fcb)).toString();
        } else {
            char[] ca = "".toCharArray();
            ca[1] ^= 13791;
            label = new StringBuffer(AesKeyWorker.decryptString(ca, 11906 << 16 | 0x32ad)).toString();
        }
        v.addElement((new MenuItem(label, (new ServiceToggle()))));
        String s = "";
        char[] ca2 = s.toCharArray();
        ca2[0] ^= 28500;
        v.addElement((new MenuItem(new StringBuffer(AesKeyWorker.decryptString(ca2, 17186 << 16 | 0x4174)).toString(), (new TextInputScreen(0)))));
        GameCanvas.fadeEffect.setItems(v, 3);
    }

    public void run() {
        // One object serves both as the menu action and as the worker body; only the thread stored
        // in ServiceToggle.worker reaches the posting loop.
        if (Thread.currentThread() != ServiceToggle.worker) {
            buildMenu();
            return;
        }
        String raw;
        String s = "";
        char[] ca = s.toCharArray();
        ca[3] ^= 19872;
        // A missing record becomes an empty string, which splitLines turns into a one-element
        // array, so the loop always has an element to post.
        if (RecordStorage.readRecord(AesKeyWorker.decryptString(ca, 26054 << 16 | 0x22d4)) == null) {
            raw = new String();
        } else {
            char[] ca2 = "".toCharArray();
            ca2[3] ^= 26093;
            raw = new String(RecordStorage.readRecord(AesKeyWorker.decryptString(ca2, 20577 << 16 | 0x55c5)));
        }
        String[] lines = splitLines(raw);
        int i = 0;
        // cycle through the stored lines every three seconds while running
        while (running) {
            Network.getInstance().postMessage(lines[i]);
            ++i;
            // Wraps the index: with three lines the posts go 0, 1, 2, 0, 1, and so on.
            if (i > lines.length - 1) {
                i = 0;
            }
            try {
                // An interrupt is swallowed, and the loop just rechecks running.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Splits on character code 10 (newline) and always returns at least one element; "a\nb\n"
     * gives "a", "b" and "" because the text after the last newline is always added.
     */
    public String[] splitLines(String str) {
        Vector parts = new Vector();
        int pos;
        while ((pos = str.indexOf(10)) != -1) {
            parts.addElement((str.substring(0, pos)));
            str = str.substring(pos + 1);
        }
        parts.addElement((str));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        running = false;
    }
}
