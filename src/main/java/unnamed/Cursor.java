/*
 * A single-line text field, drawn with Graphics, that takes keypad input in two ways. One is
 * multi-tap, where pressing the same digit key again steps through a character set and replaces
 * the last character. The other is direct insertion of typed characters. Keys enter through
 * handleKey2, which routes them to backspace, handleDigit, insertChar or a caret move. After each
 * edit, syncDisplay rebuilds the masked copy used in mode 2 and updateScroll keeps the caret
 * inside the visible width. tick must run once per frame to end multi-tap windows, blink the caret
 * and turn pointer taps into focus changes. The key-cycling state (lastKey, shiftState, typing,
 * the tables) is static, so every instance shares it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Cursor extends Component {
    /**
     * Mode-2 copy of text, built by syncDisplay by appending one decoded string per character of
     * text.
     */
    private String masked;
    /**
     * Insertion index into text, from 0 to text.length(); multi-tap replaces the character just
     * before it.
     */
    private int caret;
    /**
     * Frames counted by tick; paint uses the parity of tickCount / 5, so once caretBlink is 0 the
     * caret flips every five ticks.
     */
    private int tickCount;
    /**
     * Input mode. 0 uses letterSets for digit keys, 1 inserts digit keys directly, 2 and 3 use
     * numericSets and accept only letters and digits when typed, and 2 also masks the shown text.
     */
    private int mode;
    private boolean locked;
    /**
     * Focus flag: handleKey2 ignores every key while it is false, and tick sets or clears it on
     * pointer taps.
     */
    public boolean active;
    /**
     * When true, paint fills the focused field with its highlight colour; an unfocused field is
     * always filled.
     */
    private boolean showFocus;
    private String text;
    /**
     * The string paint draws and updateScroll measures: masked in mode 2, text otherwise.
     */
    private String display;
    /**
     * Cap checked only when a character is added (default 500); a multi-tap replacement does not
     * grow text, so it is not checked.
     */
    private int maxLength;
    /**
     * Horizontal text offset, kept at or below 0 by updateScroll and added to the text's x in
     * paint.
     */
    private int scrollX;
    /**
     * Frames left in the current multi-tap window. While it is above 0, paint hides the caret and
     * mode 2 shows the last typed character in the clear; tick ending it closes the cycle.
     */
    private int keyTimer;
    /**
     * Position within the current key's character set; it wraps modulo the set length.
     */
    private int cycleIndex;
    /**
     * Last key code, used to detect a repeated press. -1984 is the value set when no cycle is
     * open, and CYCLE_INTERVAL marks that the shift key was last.
     */
    private static int lastKey;
    /**
     * Frames the caret stays solid after it moves; it is set to 10 on construction and on left or
     * right moves, and tick counts it down.
     */
    private int caretBlink;
    /**
     * Case state cycled by the shift key: 0 lowercase, 1 uppercase for one new character, 2
     * uppercase until changed, 3 takes the last character of the key's set.
     */
    public static int shiftState;
    /**
     * Per-key character sets indexed by key code minus 48, so '0' is index 0; the remapped '*'
     * (58) and '#' (59) are indexes 10 and 11 of the 12 entries.
     */
    private static String[] letterSets;
    private static String[] numericSets;
    /**
     * Sets used on command-key devices, indexed by the group number that handleDigit finds in
     * groups.
     */
    private static String[] symbolSets;
    /**
     * Four labels decoded by cinitclone and exposed publicly; this class does not read them.
     */
    public static String[] extraLabels;
    /**
     * Key code that advances shiftState; cinitclone sets it to 11.
     */
    private static int CYCLE_INTERVAL;
    /**
     * Caret bar height in pixels, the font height plus 1, set by each constructor.
     */
    private static int caretHeight;
    /**
     * Multi-tap window lengths: each new or cycled character sets keyTimer to table[tableIndex],
     * and cinitclone sets tableIndex to 2.
     */
    private static int[] table;
    private static int tableIndex;
    /**
     * Set once a key code from 65 to 122 arrives; after that, non-command-key devices insert every
     * code of 32 or more directly. typingTimer is only reset here.
     */
    private static boolean typing;
    private static int typingTimer;
    /**
     * On command-key devices, groups[g] lists the raw key codes that act as digit key '0' + g.
     */
    private static int[][] groups;
    /**
     * Soft-key item built by initCursor, with a KeyListener on this field.
     */
    public MenuItem item;
    private GameScreen2 screen;
    /**
     * True when a tap on this focused field switched GameCanvas into touch mode, so a later tap
     * outside switches it back.
     */
    private boolean expanded;
    // the kind and the owner id that LabelCycler reads of the world's text input (GameScreen.smallScreen); -1 is no owner
    public int type;
    public int id = -1;

    /**
     * Sets the shared caret height from the current font and builds the soft-key item; when a
     * GameScreen2 owns the field, the item is registered as that screen's secondItem.
     */
    private void initCursor() {
        caretHeight = Fonts.font.getHeight() + 1;
        String encoded = "";
        char[] encodedChars = encoded.toCharArray();
        encodedChars[0] = (char) (encoded.charAt(0) ^ 345);
        this.item = new MenuItem(StringDecoder.decode(encodedChars, 1085554022), new KeyListener(this));
        if (this.screen != null) {
            this.screen.secondItem = this.item;
        }
    }

    /**
     * Field owned by a screen. Its position and size are not set here, and the screen receives the
     * soft-key item.
     */
    public Cursor(GameScreen2 screen) {
        this.text = "";
        this.locked = false;
        this.showFocus = true;
        this.text = "";
        this.masked = "";
        this.display = "";
        this.caret = 0;
        this.tickCount = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        this.keyTimer = 0;
        this.cycleIndex = 0;
        this.caretBlink = 10;
        this.mode = 0;
        this.screen = screen;
        initCursor();
    }

    /**
     * Field with no owning screen; its soft-key item is built but not registered anywhere.
     */
    public Cursor() {
        this.text = "";
        this.locked = false;
        this.showFocus = true;
        this.text = "";
        this.masked = "";
        this.display = "";
        this.caret = 0;
        this.tickCount = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        this.keyTimer = 0;
        this.cycleIndex = 0;
        this.caretBlink = 10;
        this.mode = 0;
        initCursor();
    }

    /**
     * Field with explicit geometry, assigned after initCursor, which reads none of it.
     */
    public Cursor(int x, int y, int width, int height) {
        this.text = "";
        this.locked = false;
        this.showFocus = true;
        this.text = "";
        this.masked = "";
        this.display = "";
        this.caret = 0;
        this.tickCount = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        this.keyTimer = 0;
        this.cycleIndex = 0;
        this.caretBlink = 10;
        this.mode = 0;
        initCursor();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    static {
        // Registers the class with Static and fills the shared tables; clears() is the counterpart
        // that empties them.
        Static.regClass(32);
        cinitclone();
    }

    /**
     * Removes the character before the caret. For example, text "abc" with caret 2 becomes "ac"
     * with caret 1. It does nothing when the caret is at 0.
     */
    public final void backspace() {
        if (this.caret > 0 && this.text.length() > 0) {
            this.text = String.valueOf(String.valueOf(this.text.substring(0, this.caret - 1))) + this.text.substring(this.caret, this.text.length());
            this.caret--;
            updateScroll();
            syncDisplay();
        }
    }

    /**
     * Refreshes display from the mode, then moves scrollX so the caret stays visible; the caret's
     * screen offset is scrollX plus the width of display up to the caret.
     */
    public final void updateScroll() {
        if (this.mode == 2) {
            this.display = this.masked;
        } else {
            this.display = this.text;
        }
        // When scrolled left and the text's end falls short of width - 17, pull the text right so
        // its end sits near width - 10, using the freed space after a deletion.
        if (this.scrollX < 0 && this.scrollX + Fonts.font.stringWidth(this.display) < (this.width - 4) - 13) {
            this.scrollX = (this.width - 10) - Fonts.font.stringWidth(this.display);
        }
        // Caret at or past the left edge: scroll so it sits 40 px in. Caret at or past width - 12:
        // put it at width - 18. Example: width 100, prefix 120 px, scrollX 0; 120 >= 88, so
        // scrollX = 90 - 120 - 8 = -38 and the caret lands at 82.
        if (this.scrollX + Fonts.font.stringWidth(this.display.substring(0, this.caret)) <= 0) {
            this.scrollX = -Fonts.font.stringWidth(this.display.substring(0, this.caret));
            this.scrollX += 40;
        } else if (this.scrollX + Fonts.font.stringWidth(this.display.substring(0, this.caret)) >= this.width - 12) {
            this.scrollX = ((this.width - 10) - Fonts.font.stringWidth(this.display.substring(0, this.caret))) - 8;
        }
        // Never scroll right of the origin, so short text always starts at the left edge.
        if (this.scrollX > 0) {
            this.scrollX = 0;
        }
    }

    /**
     * Multi-tap entry for a digit key. It picks the set table from the device and mode, maps the
     * key to an index and either cycles the character before the caret or adds a new one.
     */
    private void handleDigit(int keyCode) {
        int key;
        String[] sets;
        if (GameCanvas.usesCommandKeys) {
            sets = symbolSets;
        } else if (this.mode == 2 || this.mode == 3) {
            sets = numericSets;
        } else {
            sets = letterSets;
        }
        // Labelled search over groups: the first group whose list holds the raw code gives key '0'
        // + group. A code in no group returns early and leaves lastKey and the text unchanged.
        if (GameCanvas.usesCommandKeys) {
            // map the raw key code to the digit key of the group containing it
            int code = keyCode;
            int group = 0;
            search:
            while (true) {
                if (group < groups.length) {
                    int slot = 0;
                    while (true) {
                        if (slot < groups[group].length) {
                            if (groups[group][slot] == code) {
                                key = group + 48;
                                break search;
                            }
                            slot++;
                        } else {
                            group++;
                            continue search;
                        }
                    }
                } else {
                    key = -1;
                    break;
                }
            }
            if (key == -1) {
                return;
            }
        } else {
            key = keyCode;
        }
        if (key == lastKey) {
            // same key pressed again: replace the last character with the next one in its set
            this.cycleIndex = (this.cycleIndex + 1) % sets[key - 48].length();
            char ch = sets[key - 48].charAt(this.cycleIndex);
            if (shiftState == 0) {
                ch = Character.toLowerCase(ch);
            } else if (shiftState == 1) {
                ch = Character.toUpperCase(ch);
            } else if (shiftState == 2) {
                ch = Character.toUpperCase(ch);
            } else {
                ch = sets[key - 48].charAt(sets[key - 48].length() - 1);
            }
            // Rebuilds text with the character before the caret swapped and the tail after the
            // caret kept.
            String updated = String.valueOf(this.text.substring(0, this.caret - 1)) + ch;
            if (this.caret < this.text.length()) {
                updated = String.valueOf(updated) + this.text.substring(this.caret, this.text.length());
            }
            this.text = updated;
            // Restarts the multi-tap window, so each press extends the time to cycle again.
            this.keyTimer = table[tableIndex];
            syncDisplay();
        } else if (this.text.length() < this.maxLength) {
            // Uppercase once (1) survives for the first new character after a shift, because tick
            // leaves lastKey at -1984 then. Any later new character arrives with another lastKey
            // and drops back to lowercase.
            if (shiftState == 1 && lastKey != -1984) {
                shiftState = 0;
            }
            this.cycleIndex = 0;
            char ch = sets[key - 48].charAt(this.cycleIndex);
            if (shiftState == 0) {
                ch = Character.toLowerCase(ch);
            } else if (shiftState == 1) {
                ch = Character.toUpperCase(ch);
            } else if (shiftState == 2) {
                ch = Character.toUpperCase(ch);
            } else {
                ch = sets[key - 48].charAt(sets[key - 48].length() - 1);
            }
            // Inserts at the caret; the caret advances past it below.
            String updated = String.valueOf(this.text.substring(0, this.caret)) + ch;
            if (this.caret < this.text.length()) {
                updated = String.valueOf(updated) + this.text.substring(this.caret, this.text.length());
            }
            this.text = updated;
            this.keyTimer = table[tableIndex];
            this.caret++;
            syncDisplay();
            // syncDisplay runs first, so the masked copy is current when updateScroll measures
            // display.
            updateScroll();
        }
        // Recorded so the next press of the same key cycles instead of inserting.
        lastKey = key;
    }

    /**
     * Inserts keyCode as one character at the caret, subject to maxLength.
     */
    private void insertChar(int keyCode) {
        // in modes 2 and 3 only letters and digits are accepted
        if ((this.mode == 2 || this.mode == 3)
                && (keyCode < 48 || keyCode > 57)
                && (keyCode < 65 || keyCode > 90)
                && (keyCode < 97 || keyCode > 122)) {
            return;
        }
        // At maxLength the key is ignored silently.
        if (this.text.length() < this.maxLength) {
            String updated = String.valueOf(this.text.substring(0, this.caret)) + ((char) keyCode);
            if (this.caret < this.text.length()) {
                updated = String.valueOf(updated) + this.text.substring(this.caret, this.text.length());
            }
            this.text = updated;
            this.caret++;
            syncDisplay();
            updateScroll();
        }
    }

    /**
     * Advances the shared case state the same way as the shift key in handleKey2. It sets lastKey
     * to CYCLE_INTERVAL so tick keeps a one-shot uppercase, but being static it leaves every
     * keyTimer alone.
     */
    public static void advanceShift() {
        shiftState++;
        if (shiftState > 3) {
            shiftState = 0;
        }
        lastKey = CYCLE_INTERVAL;
        System.currentTimeMillis();
    }

    /**
     * Routes one key code to an edit or a caret move. It returns true when inactive and for most
     * handled edits, and false from the '-' to '_' replacement, the command-key branch, caret
     * moves blocked at an end and unknown codes.
     */
    public final boolean handleKey2(int keyCode) {
        int key = keyCode;
        if (!this.active) {
            return true;
        }
        // Backspace codes differ by device: 8 or 127 with command keys, and 8, -8 or 204
        // otherwise.
        if (GameCanvas.usesCommandKeys) {
            if (key == 8 || key == 127) {
                backspace();
                return true;
            }
        } else if (key == 8 || key == -8 || key == 204) {
            backspace();
            return true;
        }
        // Codes 65 to 122 (ASCII letters and the punctuation between them) switch into direct
        // typing; the second block does the same for both device kinds.
        if (!GameCanvas.usesCommandKeys && key >= 65 && key <= 122) {
            typing = true;
            typingTimer = 0;
        }
        if (key >= 65 && key <= 122) {
            typing = true;
            typingTimer = 0;
        }
        if (typing && !GameCanvas.usesCommandKeys) {
            // Pressing '-' twice while keyTimer is below the window length cuts text at caret - 1
            // and appends '_', turning the '-' just typed into '_' at the end of the text.
            if (key == 45) {
                if (key == lastKey && this.keyTimer < table[tableIndex]) {
                    this.text = String.valueOf(this.text.substring(0, this.caret - 1)) + '_';
                    this.display = this.text;
                    syncDisplay();
                    updateScroll();
                    // Clearing lastKey makes a third '-' insert normally.
                    lastKey = -1984;
                    return false;
                }
                lastKey = 45;
            }
            if (key >= 32) {
                insertChar(key);
                return true;
            }
        }
        // Shift key: cycles 0, 1, 2, 3, then back to 0. keyTimer 1 lets the next tick close the
        // window while lastKey still equals CYCLE_INTERVAL, which keeps a one-shot uppercase.
        if (key == CYCLE_INTERVAL) {
            shiftState++;
            if (shiftState > 3) {
                shiftState = 0;
            }
            this.keyTimer = 1;
            lastKey = key;
            return true;
        }
        // '*' and '#' map to 58 and 59, the indexes after '9' in the 12-entry sets.
        if (key == 42) {
            key = 58;
        }
        if (key == 35) {
            key = 59;
        }
        // Command-key devices send every code of 48 or more here: direct insert once typing,
        // multi-tap in modes 0, 2 and 3, direct insert in mode 1.
        if (GameCanvas.usesCommandKeys && key >= 48) {
            if (typing) {
                insertChar(key);
                this.keyTimer = 1;
            } else if (this.mode == 0 || this.mode == 2 || this.mode == 3) {
                handleDigit(key);
            } else if (this.mode == 1) {
                insertChar(key);
                this.keyTimer = 1;
            }
        } else if (key >= 48 && key <= 59) {
            if (this.mode == 0 || this.mode == 2 || this.mode == 3) {
                handleDigit(key);
            } else if (this.mode == 1) {
                insertChar(key);
                this.keyTimer = 1;
            }
            return true;
        } else {
            // Any other key ends the multi-tap cycle: -3 moves left, -4 moves right, -8 deletes,
            // and other codes are only recorded in lastKey.
            this.cycleIndex = 0;
            lastKey = -1984;
            if (key == -3) {
                if (this.caret > 0) {
                    this.caret += -1;
                    updateScroll();
                    this.caretBlink = 10;
                    return true;
                }
            } else if (key == -4) {
                if (this.caret < this.text.length()) {
                    this.caret++;
                    updateScroll();
                    this.caretBlink = 10;
                    return true;
                }
            } else if (key == -8) {
                backspace();
                return true;
            } else {
                lastKey = key;
            }
        }
        return false;
    }

    /**
     * Draws the box, the text clipped inside its border and offset by scrollX, and the caret.
     */
    public final void paint(Graphics graphics) {
        boolean focused = this.active;
        if (this.mode == 2) {
            this.display = this.masked;
        } else {
            this.display = this.text;
        }
        if (focused) {
            if (this.showFocus) {
                graphics.setColor(16767892);
                graphics.fillRect(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
                graphics.setColor(7950336);
            }
        } else {
            graphics.setColor(11768142);
            graphics.fillRect(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
            graphics.setColor(5979911);
        }
        graphics.drawRect(this.x + 1, this.y + 1, this.width - 2, this.height - 2);
        // The clip is inset from the border so scrolled text never paints over it.
        graphics.setClip(this.x + 3, this.y + 1, this.width - 8, this.height - 4);
        graphics.setColor(0);
        // Text starts at x + 4 + scrollX and is centred vertically from the font height.
        Fonts.font.drawString(graphics, this.display, this.x + 4 + this.scrollX, this.y + ((this.height - Fonts.font.getHeight()) / 2), 0);
        // The caret shows only while focused and no multi-tap window is open; it is solid while
        // caretBlink is above 0 and blinks after that. Its x matches the text origin plus the
        // width of display up to the caret.
        if (this.active && this.keyTimer == 0 && (this.caretBlink > 0 || (this.tickCount / 5) % 2 == 0)) {
            graphics.setColor(0);
            graphics.fillRect((this.x + 5 + this.scrollX + Fonts.font.stringWidth(this.display.substring(0, this.caret))) - 1, this.y + ((this.height - caretHeight) / 2) + 1, 1, caretHeight);
        }
    }

    /**
     * Acts only in mode 2: rebuilds masked with one decoded piece per character of text.
     */
    private void syncDisplay() {
        if (this.mode == 2) {
            // mask every character, keeping the one just typed visible while its key timer runs
            this.masked = "";
            for (int i = 0; i < this.text.length(); i++) {
                String encoded = "";
                char[] encodedChars = encoded.toCharArray();
                encodedChars[0] = (char) (encoded.charAt(0) ^ 19701);
                this.masked = String.valueOf(this.masked) + AesKeyWorker.decryptString(encodedChars, 234372285);
            }
            // During a multi-tap window the character before the caret is spliced in plain. The
            // splice uses the same caret index in masked as in text.
            if (this.keyTimer > 0 && this.caret > 0) {
                this.masked = String.valueOf(String.valueOf(this.masked.substring(0, this.caret - 1))) + this.text.charAt(this.caret - 1) + this.masked.substring(this.caret, this.masked.length());
            }
        }
    }

    /**
     * Per-frame update: counts down the multi-tap window and the caret blink, then turns a pointer
     * release into focus or touch-mode changes.
     */
    public final void tick() {
        this.tickCount++;
        if (this.keyTimer > 0) {
            this.keyTimer--;
            // Window over: reset the cycle, drop a one-shot uppercase unless the shift key was
            // last, mark no open cycle and re-mask so mode 2 hides the last character.
            if (this.keyTimer == 0) {
                this.cycleIndex = 0;
                if (shiftState == 1 && lastKey != CYCLE_INTERVAL) {
                    shiftState = 0;
                }
                lastKey = -1984;
                syncDisplay();
            }
        }
        if (this.caretBlink > 0) {
            this.caretBlink--;
        }
        // Taps count only with no overlay or the progress overlay, and while fadeEffect's list is
        // not ready.
        if (GameCanvas.pointerJustReleased && (GameCanvas.activeOverlay == null || GameCanvas.activeOverlay == GameCanvas.progressScreen)) {
            ItemListMenu fadeEffect = GameCanvas.fadeEffect;
            if (!fadeEffect.listReady && GameCanvas.isPointerInRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight)) {
                // A tap on an unfocused field only focuses it and leaves the release for others. A
                // tap on a focused field consumes it, turns touch mode on if it was off, and sets
                // LabelGrid.active.
                if (GameCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
                    if (!this.active) {
                        this.active = true;
                        return;
                    }
                    GameCanvas.pointerJustReleased = false;
                    if (!GameCanvas.touchActive) {
                        this.expanded = true;
                        GameCanvas.touchActive = true;
                        GameCanvas.instance.sizeChanged(0, 0);
                    }
                    LabelGrid.active = true;
                    return;
                } else if (this.expanded) {
                    GameCanvas.pointerJustReleased = false;
                    GameCanvas.touchActive = false;
                    GameCanvas.instance.sizeChanged(0, 0);
                    this.expanded = false;
                }
                this.active = false;
            }
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Replaces the text, closes any multi-tap cycle and puts the caret at the end; "hello" gives
     * caret 5. A null text is ignored.
     */
    public final void setText(String text) {
        if (text != null) {
            lastKey = -1984;
            this.keyTimer = 0;
            this.cycleIndex = 0;
            this.text = text;
            this.display = text;
            syncDisplay();
            this.caret = text.length();
            // Scrolling runs after the caret is set because it measures display up to the caret.
            updateScroll();
        }
    }

    /** Enter on the touch keypad while the world's chat line is typed (LabelGrid): posts the line and ends the typing. */
    public final void submit() {
        // Empty text is not posted, but it is still cleared and the busy flag is still released.
        if (this.text.length() > 0) {
            Network.getInstance().postMessage(this.text);
        }
        this.setText("");
        GameCanvas.mainMenu.busy = false;
    }

    /**
     * Applies only to later insertions; text already longer is kept.
     */
    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * masked is rebuilt only by edits, setText and the end of a multi-tap window, so existing text
     * is masked after one of those runs in mode 2.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /** Names the field's soft key (the item the screen shows while this field has the focus). */
    public final void setLabel(String label) {
        this.item.label = label;
    }

    /**
     * Zeroes or nulls every static, including the character sets and groups; handleDigit and the
     * key timers need cinitclone to run again before use.
     */
    public static void clears() {
        tableIndex = 0;
        table = null;
        caretHeight = 0;
        letterSets = null;
        numericSets = null;
        symbolSets = null;
        lastKey = 0;
        typing = false;
        typingTimer = 0;
        shiftState = 0;
        extraLabels = null;
        CYCLE_INTERVAL = 0;
        groups = null;
    }

    public static void cinitclone() {
        // Selects which table entry sets keyTimer.
        tableIndex = 2;
        table = new int[]{};
        caretHeight = 0;
        // Twelve multi-tap sets for modes 0 and 1, indexed by key - 48, each decoded by
        // StringDecoder.
        String[] letters = new String[12];
        String letter0 = "";
        char[] letterChars0 = letter0.toCharArray();
        letterChars0[1] = (char) (letter0.charAt(1) ^ 28830);
        letters[0] = StringDecoder.decode(letterChars0, 1007821754);
        String letter1 = "";
        char[] letterChars1 = letter1.toCharArray();
        letterChars1[24] = (char) (letter1.charAt(24) ^ 5784);
        letters[1] = StringDecoder.decode(letterChars1, 583948391);
        String letter2 = "";
        char[] letterChars2 = letter2.toCharArray();
        letterChars2[6] = (char) (letter2.charAt(6) ^ 2604);
        letters[2] = StringDecoder.decode(letterChars2, 1735338961);
        String letter3 = "";
        char[] letterChars3 = letter3.toCharArray();
        letterChars3[9] = (char) (letter3.charAt(9) ^ 19920);
        letters[3] = StringDecoder.decode(letterChars3, 228086789);
        String letter4 = "";
        char[] letterChars4 = letter4.toCharArray();
        letterChars4[5] = (char) (letter4.charAt(5) ^ 21397);
        letters[4] = StringDecoder.decode(letterChars4, 1308246335);
        String letter5 = "";
        char[] letterChars5 = letter5.toCharArray();
        letterChars5[2] = (char) (letter5.charAt(2) ^ 31258);
        letters[5] = StringDecoder.decode(letterChars5, 708587470);
        String letter6 = "";
        char[] letterChars6 = letter6.toCharArray();
        letterChars6[8] = (char) (letter6.charAt(8) ^ 14802);
        letters[6] = StringDecoder.decode(letterChars6, 2012953440);
        String letter7 = "";
        char[] letterChars7 = letter7.toCharArray();
        letterChars7[2] = (char) (letter7.charAt(2) ^ 23270);
        letters[7] = StringDecoder.decode(letterChars7, 1349266718);
        String letter8 = "";
        char[] letterChars8 = letter8.toCharArray();
        letterChars8[14] = (char) (letter8.charAt(14) ^ 32485);
        letters[8] = StringDecoder.decode(letterChars8, 1250432410);
        String letter9 = "";
        char[] letterChars9 = letter9.toCharArray();
        letterChars9[1] = (char) (letter9.charAt(1) ^ 3760);
        letters[9] = StringDecoder.decode(letterChars9, 714822079);
        String letter10 = "";
        char[] letterChars10 = letter10.toCharArray();
        letterChars10[0] = (char) (letter10.charAt(0) ^ 30120);
        letters[10] = StringDecoder.decode(letterChars10, 749542239);
        String letter11 = "";
        char[] letterChars11 = letter11.toCharArray();
        letterChars11[0] = (char) (letter11.charAt(0) ^ 2563);
        letters[11] = StringDecoder.decode(letterChars11, 1682913851);
        letterSets = letters;
        // Twelve sets used in modes 2 and 3, with the same indexing.
        String[] digits = new String[12];
        String digit0 = "";
        char[] digitChars0 = digit0.toCharArray();
        digitChars0[0] = (char) (digit0.charAt(0) ^ 23974);
        digits[0] = StringDecoder.decode(digitChars0, 1497069933);
        String digit1 = "";
        char[] digitChars1 = digit1.toCharArray();
        digitChars1[0] = (char) (digit1.charAt(0) ^ 27562);
        digits[1] = StringDecoder.decode(digitChars1, 1180042934);
        String digit2 = "";
        char[] digitChars2 = digit2.toCharArray();
        digitChars2[0] = (char) (digit2.charAt(0) ^ 22562);
        digits[2] = StringDecoder.decode(digitChars2, 1342914030);
        String digit3 = "";
        char[] digitChars3 = digit3.toCharArray();
        digitChars3[2] = (char) (digit3.charAt(2) ^ 23520);
        digits[3] = StringDecoder.decode(digitChars3, 65876262);
        String digit4 = "";
        char[] digitChars4 = digit4.toCharArray();
        digitChars4[2] = (char) (digit4.charAt(2) ^ 32120);
        digits[4] = StringDecoder.decode(digitChars4, 381827570);
        String digit5 = "";
        char[] digitChars5 = digit5.toCharArray();
        digitChars5[3] = (char) (digit5.charAt(3) ^ 20935);
        digits[5] = StringDecoder.decode(digitChars5, 785347250);
        String digit6 = "";
        char[] digitChars6 = digit6.toCharArray();
        digitChars6[3] = (char) (digit6.charAt(3) ^ 8704);
        digits[6] = StringDecoder.decode(digitChars6, 1060717895);
        String digit7 = "";
        char[] digitChars7 = digit7.toCharArray();
        digitChars7[3] = (char) (digit7.charAt(3) ^ 3161);
        digits[7] = StringDecoder.decode(digitChars7, 1428116974);
        String digit8 = "";
        char[] digitChars8 = digit8.toCharArray();
        digitChars8[2] = (char) (digit8.charAt(2) ^ 3374);
        digits[8] = StringDecoder.decode(digitChars8, 1544685283);
        String digit9 = "";
        char[] digitChars9 = digit9.toCharArray();
        digitChars9[3] = (char) (digit9.charAt(3) ^ 30147);
        digits[9] = StringDecoder.decode(digitChars9, 1546148332);
        String digit10 = "";
        char[] digitChars10 = digit10.toCharArray();
        digitChars10[0] = (char) (digit10.charAt(0) ^ 14201);
        digits[10] = StringDecoder.decode(digitChars10, 1445080454);
        String digit11 = "";
        char[] digitChars11 = digit11.toCharArray();
        digitChars11[0] = (char) (digit11.charAt(0) ^ 27075);
        digits[11] = StringDecoder.decode(digitChars11, 569845505);
        numericSets = digits;
        // Seventeen sets for command-key devices, indexed by group number from groups.
        String[] symbols = new String[17];
        String symbol0 = "";
        char[] symbolChars0 = symbol0.toCharArray();
        symbolChars0[1] = (char) (symbol0.charAt(1) ^ 18772);
        symbols[0] = StringDecoder.decode(symbolChars0, 1686395327);
        String symbol1 = "";
        char[] symbolChars1 = symbol1.toCharArray();
        symbolChars1[1] = (char) (symbol1.charAt(1) ^ 1249);
        symbols[1] = StringDecoder.decode(symbolChars1, 167057542);
        String symbol2 = "";
        char[] symbolChars2 = symbol2.toCharArray();
        symbolChars2[2] = (char) (symbol2.charAt(2) ^ 32104);
        symbols[2] = StringDecoder.decode(symbolChars2, 1015051105);
        String symbol3 = "";
        char[] symbolChars3 = symbol3.toCharArray();
        symbolChars3[2] = (char) (symbol3.charAt(2) ^ 29679);
        symbols[3] = StringDecoder.decode(symbolChars3, 1976463658);
        String symbol4 = "";
        char[] symbolChars4 = symbol4.toCharArray();
        symbolChars4[1] = (char) (symbol4.charAt(1) ^ 27934);
        symbols[4] = StringDecoder.decode(symbolChars4, 1703942929);
        String symbol5 = "";
        char[] symbolChars5 = symbol5.toCharArray();
        symbolChars5[1] = (char) (symbol5.charAt(1) ^ 5672);
        symbols[5] = StringDecoder.decode(symbolChars5, 854685012);
        String symbol6 = "";
        char[] symbolChars6 = symbol6.toCharArray();
        symbolChars6[2] = (char) (symbol6.charAt(2) ^ 30003);
        symbols[6] = StringDecoder.decode(symbolChars6, 2024224434);
        String symbol7 = "";
        char[] symbolChars7 = symbol7.toCharArray();
        symbolChars7[2] = (char) (symbol7.charAt(2) ^ 20449);
        symbols[7] = StringDecoder.decode(symbolChars7, 1119051091);
        String symbol8 = "";
        char[] symbolChars8 = symbol8.toCharArray();
        symbolChars8[0] = (char) (symbol8.charAt(0) ^ 2859);
        symbols[8] = StringDecoder.decode(symbolChars8, 35789288);
        String symbol9 = "";
        char[] symbolChars9 = symbol9.toCharArray();
        symbolChars9[0] = (char) (symbol9.charAt(0) ^ 8978);
        symbols[9] = StringDecoder.decode(symbolChars9, 1033637167);
        String symbol10 = "";
        char[] symbolChars10 = symbol10.toCharArray();
        symbolChars10[0] = (char) (symbol10.charAt(0) ^ 16233);
        symbols[10] = StringDecoder.decode(symbolChars10, 723666128);
        String symbol11 = "";
        char[] symbolChars11 = symbol11.toCharArray();
        symbolChars11[0] = (char) (symbol11.charAt(0) ^ 788);
        symbols[11] = StringDecoder.decode(symbolChars11, 869488814);
        String symbol12 = "";
        char[] symbolChars12 = symbol12.toCharArray();
        symbolChars12[0] = (char) (symbol12.charAt(0) ^ 26392);
        symbols[12] = StringDecoder.decode(symbolChars12, 837550455);
        String symbol13 = "";
        char[] symbolChars13 = symbol13.toCharArray();
        symbolChars13[2] = (char) (symbol13.charAt(2) ^ 13338);
        symbols[13] = StringDecoder.decode(symbolChars13, 2071465993);
        String symbol14 = "";
        char[] symbolChars14 = symbol14.toCharArray();
        symbolChars14[1] = (char) (symbol14.charAt(1) ^ 15461);
        symbols[14] = StringDecoder.decode(symbolChars14, 1832133108);
        String symbol15 = "";
        char[] symbolChars15 = symbol15.toCharArray();
        symbolChars15[1] = (char) (symbol15.charAt(1) ^ 11662);
        symbols[15] = StringDecoder.decode(symbolChars15, 1746273919);
        String symbol16 = "";
        char[] symbolChars16 = symbol16.toCharArray();
        symbolChars16[1] = (char) (symbol16.charAt(1) ^ 10022);
        symbols[16] = StringDecoder.decode(symbolChars16, 2111201291);
        symbolSets = symbols;
        // Start with no open cycle and lowercase.
        lastKey = -1984;
        shiftState = 0;
        String[] labels = new String[4];
        String label0 = "";
        char[] labelChars0 = label0.toCharArray();
        labelChars0[0] = (char) (label0.charAt(0) ^ 28310);
        labels[0] = StringDecoder.decode(labelChars0, 1064896349);
        String label1 = "";
        char[] labelChars1 = label1.toCharArray();
        labelChars1[0] = (char) (label1.charAt(0) ^ 3242);
        labels[1] = StringDecoder.decode(labelChars1, 1712070991);
        String label2 = "";
        char[] labelChars2 = label2.toCharArray();
        labelChars2[1] = (char) (label2.charAt(1) ^ 15896);
        labels[2] = StringDecoder.decode(labelChars2, 2145546638);
        String label3 = "";
        char[] labelChars3 = label3.toCharArray();
        labelChars3[0] = (char) (label3.charAt(0) ^ 16308);
        labels[3] = StringDecoder.decode(labelChars3, 397368991);
        extraLabels = labels;
        // The shift key code that handleKey2 compares against.
        CYCLE_INTERVAL = 11;
        groups = new int[][]{};
    }
}
