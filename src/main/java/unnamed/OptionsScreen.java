/*
 * Drives an options screen drawn over the main menu, with a settings page holding two numeric
 * fields and two check rows, and an item page with a horizontally scrolling strip of slots. It
 * also has a third page of four linked toggles and a separate mode-picker dialog. Each frame, tick
 * reads the shared GameCanvas key and pointer flags to move the row, page or column cursor and to
 * choose which MenuItem fills the inherited first, second and third command slots. onHide eases
 * the strip scroll and ticks the fields, and paint draws whichever view is current. The static
 * helpers are called from listeners and act on the screen passed in: they validate the fields,
 * toggle checks or open picker menus through GameCanvas.fadeEffect. leftValue, rightValue,
 * nextTick and the scroll state are static, so every instance shares them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A settings screen that reuses the main menu as its backdrop and swaps its command items
 * according to the selected row.
 */
public final class OptionsScreen extends GameScreen2 {

    /**
     * Heading text for the current page; tick sets it again each frame before paint draws it.
     */
    private static String title;
    public byte difficulty;
    /**
     * Page shown when the dialog is closed; the page keys in tick cycle it between 0 and 1, while
     * paint and tick also handle page 2.
     */
    private int page;
    /**
     * Row cursor within a page; 0 is the title bar, where left and right change the page instead
     * of acting on a row.
     */
    private int subIndex;
    /**
     * Selected slot in the page-1 strip, clamped to 0..initTexts()-1 and reset to 0 whenever the
     * strip is not focused.
     */
    private int column;
    /**
     * Shared numeric settings, seeded to 50 by cinitclone and copied from the two input fields by
     * applyValues and startMode.
     */
    public static int leftValue;
    public static int rightValue;
    private Cursor leftField;
    private Cursor rightField;
    private MenuItem mainMenu;
    private MenuItem gameMenu;
    private MenuItem exitMenu;
    private MenuItem clearMenu;
    /**
     * Whether the title bar is drawn in its focused colour; true only while subIndex is 0.
     */
    private boolean highlighted;
    public boolean musicOn;
    /**
     * Drawn as a tick on the fourth row of page 0; this class only clears it, in clears.
     */
    public static boolean confirmed;
    private boolean allOptions;
    private boolean optionX;
    private boolean optionY;
    private boolean optionZ;
    public boolean soloMode;
    public boolean vsMode;
    public boolean coopMode;
    private String[] previewLines;
    /**
     * Frames left of the nudge on the left or right arrow; set to 5 on a press and counted down
     * once per paint, shifting the arrow outward by that many pixels.
     */
    private int leftPressAnim;
    private int rightPressAnim;
    /**
     * When true, tick, paint and onHide serve the mode-picker dialog instead of the pages.
     */
    public boolean dialogOpen;
    /**
     * Five mode titles and five matching descriptions, both indexed by GameScreen.screenMode, so
     * the two arrays must keep the same length.
     */
    private String[] labels;
    private String[] labelsAlt;
    /**
     * Frame numbers drawn in the lower and upper rows of three boxes on page 1; -1 marks an empty
     * box, and at most three entries fit because paint reads positions from a three-element array.
     */
    int[] lowerIcons;
    /**
     * Time in tenths of a second set by startMode one second ahead of the moment a mode starts.
     */
    public static int nextTick;
    int[] upperIcons;
    /**
     * Fixed-point easing state for the page-1 strip: scrollPos is the applied pixel offset,
     * scrollTarget where it should settle, scrollVel carries sub-pixel remainders in its low four
     * bits, and scrollMax bounds the target.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollDelta;
    private static int scrollMax;

    /**
     * Resets the layout, restores the default second command and closes the dialog before the base
     * class activates the screen.
     */
    public final void activate() {
        onShow();
        // Relabels whichever item currently occupies the second slot, which can be gameMenu,
        // exitMenu or clearMenu, before mainMenu is put back there.
        MenuItem command = secondItem;
        char[] chars = "".toCharArray();
        chars[3] ^= 0x7e4a;
        command.label = StringDecoder.decode(chars, 13767 << 16 | 0x6a91);
        secondItem = mainMenu;
        dialogOpen = false;
        super.activate();
    }

    /**
     * Places both fields on the centre column, the left one 50 px and the right one 25 px above
     * centre, and returns focus to the title bar of page 0.
     */
    public final void onShow() {
        rightField.x = leftField.x = GameCanvas.centerX;
        leftField.y = GameCanvas.centerY - 50;
        rightField.y = GameCanvas.centerY - 25;
        subIndex = 0;
        page = 0;
        leftField.active = false;
        rightField.active = false;
        highlighted = true;
    }

    /**
     * Builds the mode texts, the two 30 by 20 input fields seeded from the shared values, and one
     * MenuItem per listener; mainMenu starts in the second slot, a back item in the third, and the
     * first slot stays empty.
     */
    public OptionsScreen() {
        String[] options = new String[5];
        char[] arr = "".toCharArray();
        arr[11] ^= 0x6894;
        options[0] = StringDecoderA.decode(arr, 25915 << 16 | 0x77f9);
        char[] arr2 = "".toCharArray();
        arr2[5] ^= 0x3207;
        options[1] = StringDecoderA.decode(arr2, 138 << 16 | 0x2730);
        char[] arr3 = "".toCharArray();
        arr3[6] ^= 0x7730;
        options[2] = StringDecoderA.decode(arr3, 6492 << 16 | 0xa11);
        char[] arr4 = "".toCharArray();
        arr4[11] ^= 0x6943;
        options[3] = StringDecoderA.decode(arr4, 29738 << 16 | 0x9de);
        char[] arr5 = "".toCharArray();
        arr5[13] ^= 0x1558;
        options[4] = StringDecoderA.decode(arr5, 25947 << 16 | 0x3621);
        labels = options;
        String[] previews = new String[5];
        char[] arr6 = "".toCharArray();
        arr6[10] ^= 0x7bd;
        previews[0] = StringDecoderA.decode(arr6, 5956 << 16 | 0x4162);
        char[] arr7 = "".toCharArray();
        arr7[27] ^= 0x15a4;
        previews[1] = StringDecoderA.decode(arr7, 2255 << 16 | 0x7aff);
        char[] arr8 = "".toCharArray();
        arr8[7] ^= 0x2020;
        previews[2] = StringDecoderA.decode(arr8, 32676 << 16 | 0x4a27);
        char[] arr9 = "".toCharArray();
        arr9[0] ^= 0x4215;
        previews[3] = StringDecoderA.decode(arr9, 8934 << 16 | 0x610a);
        char[] arr10 = "".toCharArray();
        arr10[15] ^= 0x7c9a;
        previews[4] = StringDecoderA.decode(arr10, 13265 << 16 | 0x4b01);
        labelsAlt = previews;
        // Both icon rows start empty, so page 1 draws no box icons until other code fills them.
        lowerIcons = new int[] {};
        upperIcons = new int[] {};
        leftField = new Cursor();
        leftField.width = 30;
        leftField.height = 20;
        leftField.active = false;
        // Both fields use mode 1 and start inactive, so onShow and tick decide which one receives
        // keys.
        leftField.setMode(1);
        leftField.setText(String.valueOf(leftValue));
        rightField = new Cursor();
        rightField.width = 30;
        rightField.height = 20;
        rightField.active = false;
        rightField.setMode(1);
        rightField.setText(String.valueOf(rightValue));
        mainMenu = new MenuItem("", new ResumeListener(this));
        secondItem = mainMenu;
        gameMenu = new MenuItem("", new SoloListener(this));
        exitMenu = new MenuItem("", new ExitListener(this));
        clearMenu = new MenuItem("", new ClearListener(this));
        char[] arr11 = "".toCharArray();
        arr11[1] ^= 0x474f;
        thirdItem = new MenuItem(StringDecoderA.decode(arr11, 3031 << 16 | 0x3c34), new BackListener(this));
        firstItem = null;
    }

    /**
     * Copies both field texts into the shared values; if the left text parses but the right does
     * not, leftValue is already updated and rightValue keeps its old value, and the failure is
     * swallowed.
     */
    public final void applyValues() {
        try {
            leftValue = Integer.parseInt(leftField.getText());
            rightValue = Integer.parseInt(rightField.getText());
        } catch (Exception localException) {
            return;
        }
    }

    /**
     * Sets one play-mode flag and the two GameScreen switches from mode: 0 sets autoMode only, 1
     * sets bonusMode only, 2 sets both, and any other value clears both with no mode flag set.
     */
    public final void startMode(int mode) {
        soloMode = false;
        coopMode = false;
        vsMode = false;
        if (mode == 0) {
            soloMode = true;
            GameScreen.autoMode = true;
            GameScreen.bonusMode = false;
        } else if (mode == 1) {
            vsMode = true;
            GameScreen.autoMode = false;
            GameScreen.bonusMode = true;
        } else if (mode == 2) {
            coopMode = true;
            GameScreen.autoMode = true;
            GameScreen.bonusMode = true;
        } else {
            GameScreen.autoMode = false;
            GameScreen.bonusMode = false;
        }
        // Unlike applyValues, a field holding non-numeric text here lets NumberFormatException
        // escape before the main menu is activated.
        leftValue = Integer.parseInt(leftField.getText());
        rightValue = Integer.parseInt(rightField.getText());
        // Current time in tenths of a second plus 10, so nextTick lies one second ahead; for
        // example 123456789 ms gives 1234567 + 10 = 1234577.
        nextTick = (int) (System.currentTimeMillis() / 100L);
        nextTick += 10;
        GameCanvas.mainMenu.activate();
        // In auto mode the player's icon and name references are pointed at two other player
        // fields after activate has run.
        if (GameScreen.autoMode) {
            GameCanvas.mainMenu.player.icons = GameCanvas.mainMenu.player.aimCursor;
            GameCanvas.mainMenu.player.itemNames = GameCanvas.mainMenu.player.dirtyFlag;
        }
    }

    /**
     * Runs every frame despite its name: it forwards to the main menu, advances the strip scroll
     * and ticks both fields, all skipped while the dialog is open.
     */
    public final void onHide() {
        GameCanvas.mainMenu.onHide();
        if (!dialogOpen) {
            // ease the strip's scroll position towards its target
            if (scrollTarget != scrollPos) {
                // The gap is scaled by 4 and added to the velocity, and a sixteenth of that moves
                // the position, so each step covers about a quarter of the gap. From pos 0 to
                // target 46 with vel 0: vel 184, pos moves 11, vel keeps 184 & 15 = 8; next step
                // vel 140 + 8 = 148, pos moves 9 to 20.
                scrollDelta = scrollTarget - scrollPos << 2;
                scrollVel += scrollDelta;
                scrollPos += scrollVel >> 4;
                scrollVel &= 15;
            }
            // Once the strip has nearly settled outside its range, the target snaps back to the
            // nearer end, 0 or scrollMax.
            if ((Math.abs(scrollTarget - scrollPos) < 15) && (scrollPos < 0)) {
                scrollTarget = 0;
            }
            if ((Math.abs(scrollTarget - scrollPos) < 10) && (scrollPos > scrollMax)) {
                scrollTarget = scrollMax;
            }
            // The fields tick only while the dialog is closed, so no field state changes
            // underneath the picker.
            leftField.tick();
            rightField.tick();
        }
        super.onHide();
    }

    /**
     * Handles input for the current frame, reading the GameCanvas key flags; the dialog branch
     * consumes its key flags, while the page branch only reads them.
     */
    public final void tick() {
        if (dialogOpen) {
            int left = 0;
            int right = 0;
            // The 150 by 30 band above the dialog centre is split in two; the left half acts as
            // key 4 and the right half as key 6.
            if (GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2 - 75, GameCanvas.screenHeight / 2 - 80, 75, 30)) {
                left = 1;
            } else if (GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 80, 75, 30)) {
                right = 1;
            }
            // A pointer release over either half is turned into the matching key press and
            // cleared, so the key handling just below treats taps and keys alike.
            if (GameCanvas.pointerJustReleased) {
                if (left != 0) {
                    GameCanvas.keyPressed[4] = true;
                    GameCanvas.pointerJustReleased = false;
                } else if (right != 0) {
                    GameCanvas.keyPressed[6] = true;
                    GameCanvas.pointerJustReleased = false;
                }
            }
            if (GameCanvas.keyPressed[4]) {
                GameCanvas.keyPressed[4] = false;
                // Cycles screenMode through the labels: stepping back from 0 wraps to 4 with five
                // labels, and stepping past 4 wraps to 0; loadMenuItems then rewraps the
                // description and rebuilds the commands.
                if (--GameScreen.screenMode < 0) {
                    GameScreen.screenMode = (byte) (labels.length - 1);
                }
                loadMenuItems();
                leftPressAnim = 5;
            } else if (GameCanvas.keyPressed[6]) {
                GameCanvas.keyPressed[6] = false;
                if (++GameScreen.screenMode > labels.length - 1) {
                    GameScreen.screenMode = 0;
                }
                loadMenuItems();
                rightPressAnim = 5;
            }
        } else {
            // With the dialog closed, key 2 moves the row cursor up and key 8 moves it down, and
            // the new row decides which field is active and which item sits in the second slot.
            switch (page) {
                case 0: {
                    char[] chars = "".toCharArray();
                    chars[0] ^= 0x52ce;
                    title = StringDecoder.decode(chars, 2731 << 16 | 0x600d);
                    if (GameCanvas.keyPressed[2]) {
                        subIndex -= 1;
                        // Returning to row 0 drops focus from both fields, restores mainMenu as
                        // the second command and empties the first slot.
                        if (subIndex == 0) {
                            highlighted = true;
                            leftField.active = false;
                            rightField.active = false;
                            MenuItem command = secondItem;
                            char[] labelChars = "".toCharArray();
                            labelChars[0] ^= 0x4ad6;
                            command.label = StringDecoder.decode(labelChars, 9326 << 16 | 0x79a9);
                            secondItem = mainMenu;
                            firstItem = null;
                        }
                        if (subIndex < 0) {
                            subIndex = 0;
                        }
                    } else if (GameCanvas.keyPressed[8]) {
                        highlighted = false;
                        subIndex += 1;
                        if (subIndex > 4) {
                            subIndex = 4;
                        }
                    }
                    // Rows 1 and 2 focus one field each and expose its own item in the first slot;
                    // rows 3 and 4 put gameMenu or exitMenu in the second slot with both fields
                    // inactive.
                    if (subIndex == 1) {
                        leftField.active = true;
                        rightField.active = false;
                        firstItem = leftField.item;
                    } else if (subIndex == 2) {
                        leftField.active = false;
                        rightField.active = true;
                        firstItem = rightField.item;
                        MenuItem command = secondItem;
                        char[] labelChars = "".toCharArray();
                        labelChars[3] ^= 0x7f7b;
                        command.label = StringDecoder.decode(labelChars, 23012 << 16 | 0x541e);
                        secondItem = mainMenu;
                    } else if (subIndex == 3) {
                        leftField.active = false;
                        rightField.active = false;
                        MenuItem command = secondItem;
                        char[] labelChars = "".toCharArray();
                        labelChars[3] ^= 0x41b0;
                        command.label = StringDecoder.decode(labelChars, 22820 << 16 | 0x63e2);
                        secondItem = gameMenu;
                        break;
                    } else if (subIndex == 4) {
                        leftField.active = false;
                        rightField.active = false;
                        MenuItem command = secondItem;
                        char[] labelChars = "".toCharArray();
                        labelChars[0] ^= 0x36fc;
                        command.label = StringDecoder.decode(labelChars, 4790 << 16 | 0x4a7c);
                        secondItem = exitMenu;
                    }
                }
                break;
                case 1: {
                    char[] chars = "".toCharArray();
                    chars[1] ^= 0x656;
                    title = StringDecoder.decode(chars, 25008 << 16 | 0x7542);
                    // The strip is 23 px per slot with about 114 px unscrolled; with 8 slots
                    // scrollMax is 8 * 23 - 114 = 70, and with 4 slots the negative result is
                    // clamped to 0.
                    scrollMax = GameCanvas.mainMenu.player.initTexts() * 23 - 114;
                    if (scrollMax < 0) {
                        scrollMax = 0;
                    }
                    if (GameCanvas.keyPressed[2]) {
                        subIndex -= 1;
                        if (subIndex < 0) {
                            subIndex = 0;
                        }
                        if (subIndex == 0) {
                            highlighted = true;
                            secondItem = mainMenu;
                            MenuItem command = secondItem;
                            char[] labelChars = "".toCharArray();
                            labelChars[1] ^= 0x43eb;
                            command.label = StringDecoder.decode(labelChars, 32182 << 16 | 0x76cd);
                            secondItem = mainMenu;
                        }
                    } else if (GameCanvas.keyPressed[8]) {
                        subIndex += 1;
                        highlighted = false;
                        if (subIndex > 1) {
                            subIndex = 1;
                        }
                        // Entering row 1 puts clearMenu in the second slot with an empty label,
                        // and key 5 on that row runs its action directly.
                        if (subIndex == 1) {
                            secondItem = clearMenu;
                            secondItem.label = "";
                        }
                    }
                    if (subIndex == 1) {
                        // Left and right move the strip selection one slot at a time, stopping at
                        // both ends instead of wrapping.
                        if (GameCanvas.keyPressed[4]) {
                            column -= 1;
                            if (column < 0) {
                                column = 0;
                            }
                        } else if (GameCanvas.keyPressed[6]) {
                            column += 1;
                            if (column > GameCanvas.mainMenu.player.initTexts() - 1) {
                                column = GameCanvas.mainMenu.player.initTexts() - 1;
                            }
                        } else if (GameCanvas.keyPressed[5]) {
                            secondItem.action.run();
                        }
                    }
                }
                break;
                case 2: {
                    char[] chars = "".toCharArray();
                    chars[1] ^= 0x41e6;
                    title = StringDecoder.decode(chars, 26476 << 16 | 0x5847);
                    // Page 2 has rows 0 to 4; leaving to row 0 picks one of two labels for the
                    // second slot depending on whether either GameScreen switch is on.
                    if (GameCanvas.keyPressed[2]) {
                        subIndex -= 1;
                        if (subIndex == 0) {
                            highlighted = true;
                            if (!GameScreen.autoMode && !GameScreen.bonusMode) {
                                MenuItem command = secondItem;
                                char[] labelChars = "".toCharArray();
                                labelChars[0] ^= 0x67bb;
                                command.label = StringDecoder.decode(labelChars, 10530 << 16 | 0x78bb);
                            } else {
                                MenuItem command = secondItem;
                                char[] labelChars = "".toCharArray();
                                labelChars[1] ^= 0x3c30;
                                command.label = StringDecoder.decode(labelChars, 14372 << 16 | 0x2ab7);
                            }
                            secondItem = mainMenu;
                        }
                        if (subIndex < 0) {
                            subIndex = 0;
                        }
                    } else if (GameCanvas.keyPressed[8]) {
                        highlighted = false;
                        subIndex += 1;
                        // Entering row 1 puts gameMenu back in the second slot; deeper rows keep
                        // it there.
                        if (subIndex == 1) {
                            secondItem = gameMenu;
                            MenuItem command = secondItem;
                            char[] labelChars = "".toCharArray();
                            labelChars[1] ^= 0x14ab;
                            command.label = StringDecoder.decode(labelChars, 5041 << 16 | 0x5c3);
                        }
                        if (subIndex > 4) {
                            subIndex = 4;
                        }
                    }
                }
            }
            // Only on the title row do left and right change pages, wrapping between 0 and 1 and
            // starting the matching arrow nudge.
            if (subIndex == 0) {
                if (GameCanvas.keyPressed[4]) {
                    page -= 1;
                    leftPressAnim = 5;
                    if (page < 0) {
                        page = 1;
                    }
                } else if (GameCanvas.keyPressed[6]) {
                    page += 1;
                    rightPressAnim = 5;
                    if (page > 1) {
                        page = 0;
                    }
                }
            }
            // Keeps the selected slot roughly centred: column 5 gives 5 * 23 - 57 = 58, clamped to
            // 0..scrollMax; any other state resets the scroll and the column at once.
            if ((page == 1) && (subIndex == 1)) {
                scrollTarget = column % GameCanvas.mainMenu.player.initTexts() * 23 - 57;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
                if (scrollTarget > scrollMax) {
                    scrollTarget = scrollMax;
                }
            } else {
                scrollTarget = 0;
                scrollPos = 0;
                column = 0;
            }
        }
        super.tick();
    }

    /**
     * Gives the active field the first chance at a key; only keys it does not consume reach the
     * base class.
     */
    public final boolean handleKey(int key) {
        if (leftField.active) {
            boolean handled;
            if (handled = leftField.handleKey2(key)) {
                return true;
            }
        } else if (rightField.active) {
            boolean handled;
            if (handled = rightField.handleKey2(key)) {
                return true;
            }
        }
        return super.handleKey(key);
    }

    /**
     * Rewraps the current mode description to 135 px and replaces all three command slots with
     * confirm, cancel and preview items for the dialog.
     */
    public final void loadMenuItems() {
        previewLines = Fonts.fonts[0].wrap(labelsAlt[GameScreen.screenMode], 135);
        char[] chars = "".toCharArray();
        chars[0] ^= 0x655d;
        secondItem = new MenuItem(StringDecoderA.decode(chars, 23336 << 16 | 0x4eb5), new ConfirmListener(this));
        char[] chars2 = "".toCharArray();
        chars2[0] ^= 0x1678;
        firstItem = new MenuItem(StringDecoderA.decode(chars2, 28674 << 16 | 0x5f6b), new CancelListener(this));
        thirdItem = new MenuItem("", new PreviewListener(this));
    }

    /**
     * Draws the main menu first so this screen appears over it; the press animations count down
     * here, once per painted frame.
     */
    public final void paint(Graphics g) {
        GameCanvas.mainMenu.paint(g);
        if (leftPressAnim > 0) {
            leftPressAnim -= 1;
        }
        if (rightPressAnim > 0) {
            rightPressAnim -= 1;
        }
        if (dialogOpen) {
            // The dialog is a 160 by 160 panel centred on screen; the right arrow is the same
            // image drawn mirrored with transform 2, both centred by anchor 3.
            GameResources.drawHeaderPanel(g, GameCanvas.screenWidth / 2 - 80, GameCanvas.screenHeight / 2 - 80, 160, 160);
            g.drawImage(GameResources.dividerImage, GameCanvas.screenWidth / 2 - 65 - leftPressAnim, GameCanvas.screenHeight / 2 - 66, 3);
            g.drawRegion(GameResources.dividerImage, 0, 0, 11, 7, 2, GameCanvas.screenWidth / 2 + 65 + rightPressAnim, GameCanvas.screenHeight / 2 - 66, 3);
            Fonts.fonts[0].drawString(g, labels[GameScreen.screenMode], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 73, 2);
            // Wrapped description lines start 50 px above centre and are spaced by the shared line
            // height.
            for (int i = 0; i < previewLines.length; i++) {
                Fonts.fonts[0].drawString(g, previewLines[i], GameCanvas.screenWidth / 2 - 72, GameCanvas.screenHeight / 2 - 50 + i * GameScreen2.lineHeight, 0);
            }
            super.paint(g);
            return;
        }
        // Panel, arrows and title bar are drawn in coordinates relative to a 140-wide box whose
        // origin sits 70 px left of and 80 px above the centre; the page bodies below use absolute
        // centre-based coordinates.
        g.translate(GameCanvas.centerX - 70, GameCanvas.centerY - 80);
        GameResources.drawHeaderPanel(g, 2, 2, 140, 145);
        g.drawImage(GameResources.dividerImage, 13 - leftPressAnim, 16, 3);
        g.drawRegion(GameResources.dividerImage, 0, 0, 11, 7, 2, 127 + rightPressAnim, 17, 3);
        g.setColor(7961465);
        g.fillRect(27, 8, 88, 16);
        g.fillRect(26, 9, 90, 14);
        // The title fill switches colour with highlighted so the focused title bar stands out.
        g.setColor(highlighted ? 30611 : 2368548);
        g.fillRect(27, 9, 88, 14);
        Fonts.fonts[0].drawString(g, title, 72, 9, 2);
        GameCanvas.resetClip(g);
        switch (page) {
            case 0: {
                Fonts font0 = Fonts.fonts[0];
                char[] chars1 = "".toCharArray();
                chars1[3] ^= 0x1b01;
                font0.drawString(g, StringDecoder.decode(chars1, 5054 << 16 | 0x7b04), GameCanvas.centerX - 60, GameCanvas.centerY - 45, 0);
                Fonts font1 = Fonts.fonts[0];
                char[] chars2 = "".toCharArray();
                chars2[3] ^= 0xba3;
                font1.drawString(g, StringDecoder.decode(chars2, 4331 << 16 | 0x7aa0), GameCanvas.centerX - 60, GameCanvas.centerY - 20, 0);
                Fonts font2 = Fonts.fonts[0];
                char[] chars3 = "".toCharArray();
                chars3[0] ^= 0x53c4;
                font2.drawString(g, StringDecoder.decode(chars3, 6162 << 16 | 0x394d), GameCanvas.centerX + 45, GameCanvas.centerY - 45, 1);
                Fonts font3 = Fonts.fonts[0];
                char[] chars4 = "".toCharArray();
                chars4[0] ^= 0x2a02;
                font3.drawString(g, StringDecoder.decode(chars4, 31811 << 16 | 0x71a8), GameCanvas.centerX + 45, GameCanvas.centerY - 20, 1);
                g.setColor(16777215);
                g.fillRect(GameCanvas.centerX - 65, GameCanvas.centerY + 5, 135, 1);
                Fonts font4 = Fonts.fonts[0];
                char[] chars5 = "".toCharArray();
                chars5[0] ^= 0x6034;
                font4.drawString(g, StringDecoder.decode(chars5, 8001 << 16 | 0x3235), GameCanvas.centerX - 60, GameCanvas.centerY + 15, 0);
                // Each check box uses frame 1 when its row is selected and frame 0 otherwise, and
                // frame 2 is overlaid on top when its flag is on.
                GameResources.buttonCursor.drawFrame(subIndex == 3 ? 1 : 0, GameCanvas.centerX + 30, GameCanvas.centerY + 23, 0, 3, g);
                Fonts font5 = Fonts.fonts[0];
                char[] chars6 = "".toCharArray();
                chars6[0] ^= 0x7ff1;
                font5.drawString(g, StringDecoder.decode(chars6, 15872 << 16 | 0x6bef), GameCanvas.centerX - 60, GameCanvas.centerY + 35, 0);
                GameResources.buttonCursor.drawFrame(subIndex == 4 ? 1 : 0, GameCanvas.centerX + 30, GameCanvas.centerY + 43, 0, 3, g);
                if (musicOn) {
                    GameResources.buttonCursor.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 23, 0, 3, g);
                }
                if (confirmed) {
                    GameResources.buttonCursor.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 43, 0, 3, g);
                }
                // The clip is reset between the two fields so that whatever clip the left field
                // sets does not cut off the right one.
                leftField.paint(g);
                GameCanvas.resetClip(g);
                rightField.paint(g);
                break;
            }
            case 1: {
                Fonts font = Fonts.fonts[0];
                char[] chars1 = "".toCharArray();
                chars1[0] ^= 0x2036;
                font.drawString(g, StringDecoder.decode(chars1, 18228 << 16 | 0x4396), GameCanvas.centerX - 15, GameCanvas.centerY - 50, 0);
                g.setColor(16777215);
                g.drawRect(GameCanvas.centerX - 50, GameCanvas.centerY - 35, 17, 17);
                g.drawRect(GameCanvas.centerX - 8, GameCanvas.centerY - 35, 17, 17);
                g.drawRect(GameCanvas.centerX + 35, GameCanvas.centerY - 35, 17, 17);
                Fonts font6 = Fonts.fonts[0];
                char[] chars2 = "".toCharArray();
                chars2[1] ^= 0x7bac;
                font6.drawString(g, StringDecoder.decode(chars2, 8427 << 16 | 0x7fa0), GameCanvas.centerX - 15, GameCanvas.centerY - 8, 0);
                g.setColor(16777215);
                g.drawRect(GameCanvas.centerX - 50, GameCanvas.centerY + 7, 17, 17);
                g.drawRect(GameCanvas.centerX - 8, GameCanvas.centerY + 7, 17, 17);
                g.drawRect(GameCanvas.centerX + 35, GameCanvas.centerY + 7, 17, 17);
                g.fillRect(GameCanvas.centerX - 65, GameCanvas.centerY + 33, 135, 1);
                Graphics g3 = g;
                OptionsScreen o = this;
                // The slot strip is clipped to a 125 by 26 window and shifted left by scrollPos,
                // so slot i sits at i * 23 within the scrolled row.
                g3.setClip(GameCanvas.centerX - 60, GameCanvas.centerY + 35, 125, 26);
                g3.translate(-scrollPos, 0);
                for (int i2 = 0; i2 < GameCanvas.mainMenu.player.initTexts(); i2++) {
                    SpriteCache.sprite.drawFrame(i2, i2 * 23 + 11 + GameCanvas.centerX - 60, GameCanvas.centerY + 48, 0, 3, g3);
                    g3.drawImage(GameResources.scrollImage, i2 * 23 + 11 + GameCanvas.centerX - 60, GameCanvas.centerY + 48, 3);
                    // Each slot shows its count from Unit.itemCounts, so that array must cover
                    // every index below initTexts().
                    Fonts.fonts[1].drawString(g3, Unit.itemCounts[i2] + "", i2 * 23 + 23 - 4 + GameCanvas.centerX - 60, GameCanvas.centerY + 48 + 5, 1);
                }
                // The selection frame is drawn on 6 of every 10 frames (frameCounter % 10 of 4 to
                // 9), which makes it blink.
                if ((subIndex == 1) && (GameCanvas.frameCounter % 10 > 3)) {
                    g3.setColor(16388369);
                    g3.drawRect(column * 23 + GameCanvas.centerX - 60, GameCanvas.centerY + 38, 21, 21);
                }
                GameCanvas.resetClip(g3);
                // x positions of the three boxes in each icon row; a -1 entry leaves its box
                // empty.
                int[] cols = {GameCanvas.centerX - 51, GameCanvas.centerX - 9, GameCanvas.centerX + 34};
                if (o.upperIcons != null) {
                    for (int j = 0; j < o.upperIcons.length; j++) {
                        if (o.upperIcons[j] != -1) {
                            SpriteCache.sprite.drawFrame(o.upperIcons[j], cols[j], GameCanvas.centerY - 36, 0, 0, g3);
                        }
                    }
                }
                if (o.lowerIcons != null) {
                    for (int j2 = 0; j2 < o.lowerIcons.length; j2++) {
                        if (o.lowerIcons[j2] != -1) {
                            SpriteCache.sprite.drawFrame(o.lowerIcons[j2], cols[j2], GameCanvas.centerY + 6, 0, 0, g3);
                        }
                    }
                }
                break;
            }
            case 2: {
                Fonts font2 = Fonts.fonts[0];
                char[] chars1 = "".toCharArray();
                chars1[3] ^= 0x316a;
                font2.drawString(g, StringDecoder.decode(chars1, 17541 << 16 | 0x3f03), GameCanvas.centerX - 60, GameCanvas.centerY - 45, 0);
                // Page 2 has four check rows, linked by toggleOption so that the fourth follows
                // the first three.
                GameResources.buttonCursor.drawFrame(subIndex == 1 ? 1 : 0, GameCanvas.centerX + 30, GameCanvas.centerY - 38, 0, 3, g);
                if (optionX) {
                    GameResources.buttonCursor.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY - 38, 0, 3, g);
                }
                Fonts font7 = Fonts.fonts[0];
                char[] chars2 = "".toCharArray();
                chars2[7] ^= 0x1dcf;
                font7.drawString(g, StringDecoder.decode(chars2, 14786 << 16 | 0x23e6), GameCanvas.centerX - 60, GameCanvas.centerY - 25, 0);
                GameResources.buttonCursor.drawFrame(subIndex == 2 ? 1 : 0, GameCanvas.centerX + 30, GameCanvas.centerY - 18, 0, 3, g);
                if (optionY) {
                    GameResources.buttonCursor.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY - 18, 0, 3, g);
                }
                Fonts font8 = Fonts.fonts[0];
                char[] chars3 = "".toCharArray();
                chars3[9] ^= 0x7a65;
                font8.drawString(g, StringDecoder.decode(chars3, 15388 << 16 | 0x3774), GameCanvas.centerX - 60, GameCanvas.centerY - 5, 0);
                GameResources.buttonCursor.drawFrame(subIndex == 3 ? 1 : 0, GameCanvas.centerX + 30, GameCanvas.centerY + 2, 0, 3, g);
                if (optionZ) {
                    GameResources.buttonCursor.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 2, 0, 3, g);
                }
                Fonts font9 = Fonts.fonts[0];
                char[] chars4 = "".toCharArray();
                chars4[4] ^= 0x7410;
                font9.drawString(g, StringDecoder.decode(chars4, 27339 << 16 | 0x2af9), GameCanvas.centerX - 60, GameCanvas.centerY + 15, 0);
                GameResources.buttonCursor.drawFrame(subIndex == 4 ? 1 : 0, GameCanvas.centerX + 30, GameCanvas.centerY + 22, 0, 3, g);
                if (allOptions) {
                    GameResources.buttonCursor.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 22, 0, 3, g);
                }
                break;
            }
        }
        super.paint(g);
    }

    // true when the selected column is listed for the player's current view mode
    private boolean isLocked() {
        byte[][] exceptions = {};

        // Each row of exceptions belongs to one view mode and lists column numbers; the player's
        // viewMode picks the row.
        for (int i = 0; i < exceptions[GameCanvas.mainMenu.player.viewMode].length; i++) {
            if (column == exceptions[GameCanvas.mainMenu.player.viewMode][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers three choices labelled with a fixed prefix and the odd numbers 1, 3 and 5 (1 + 2i),
     * each listener carrying its index, the column as level and the hasAdditional flag.
     */
    private void showPicker(int level, boolean hasAdditional) {
        Vector items = new Vector();
        for (int i = 0; i < 3; i++) {
            final int index = i;
            char[] chars = "".toCharArray();
            chars[1] ^= 0x520a;
            items.addElement(new MenuItem(StringDecoder.decode(chars, 24477 << 16 | 0x50ca) + (1 + (i << 1)), new PickerListener(this, hasAdditional, index, level)));
        }
        GameCanvas.fadeEffect.setItems(items, 2);
    }

    /**
     * Checks the field texts before offering the save choices, showing a message and returning for
     * empty text or a value above 100; any exception, such as non-numeric text, shows a third
     * message instead.
     */
    static void validateAndSave(OptionsScreen screen) {
        OptionsScreen options = screen;
        try {
            if ((options.leftField.getText().equals("")) || (options.rightField.getText().equals(""))) {
                char[] chars = "".toCharArray();
                chars[10] ^= 0x54bd;
                GameCanvas.showText(StringDecoderA.decode(chars, 26954 << 16 | 0x6b26));
                return;
            }
            // Only values above 100 are rejected here; for example 100 and 50 pass on to the menu,
            // while 101 stops it.
            if ((Integer.parseInt(options.leftField.getText()) > 100) || (Integer.parseInt(options.rightField.getText()) > 100)) {
                char[] chars = "".toCharArray();
                chars[10] ^= 0x65ed;
                GameCanvas.showText(StringDecoderA.decode(chars, 13791 << 16 | 0x7ca4));
                return;
            }
            Vector items = new Vector();
            String[] which = new String[3];
            String[] saveMenu = which;
            char[] chars1 = "".toCharArray();
            chars1[8] ^= 0x5fc8;
            which[0] = StringDecoderA.decode(chars1, 17012 << 16 | 0x5226);
            char[] chars2 = "".toCharArray();
            chars2[6] ^= 0x599c;
            which[1] = StringDecoderA.decode(chars2, 14918 << 16 | 0x6bbd);
            char[] chars3 = "".toCharArray();
            chars3[13] ^= 0x7bb2;
            which[2] = StringDecoderA.decode(chars3, 14122 << 16 | 0x6d14);
            // When either GameScreen switch is on, a four-entry list replaces the three-entry one;
            // each entry's listener receives its position in the list.
            if ((GameScreen.autoMode) || (GameScreen.bonusMode)) {
                String[] alternatives = new String[4];
                char[] chars4 = "".toCharArray();
                chars4[7] ^= 0x4a3f;
                alternatives[0] = StringDecoderA.decode(chars4, 18015 << 16 | 0x3b3d);
                char[] chars5 = "".toCharArray();
                chars5[5] ^= 0x17fc;
                alternatives[1] = StringDecoderA.decode(chars5, 13999 << 16 | 0x3a5d);
                char[] chars6 = "".toCharArray();
                chars6[9] ^= 0x7d5d;
                alternatives[2] = StringDecoderA.decode(chars6, 9080 << 16 | 0x1c3d);
                char[] chars7 = "".toCharArray();
                chars7[0] ^= 0x35ce;
                alternatives[3] = StringDecoderA.decode(chars7, 611 << 16 | 0x7bae);
                saveMenu = alternatives;
            }
            for (int i = 0; i < saveMenu.length; i++) {
                final int idx = i;
                items.addElement(new MenuItem(saveMenu[i], new PickListener(options, idx)));
            }
            GameCanvas.fadeEffect.setItems(items, 2);
        } catch (Exception e) {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x560b;
            GameCanvas.showText(StringDecoderA.decode(chars, 32226 << 16 | 0x56a0));
        }
    }

    /**
     * Flips the check selected on the current page: on page 0 it always toggles musicOn, whatever
     * the row; on page 2 it toggles the row's flag, and any other page changes nothing.
     */
    static void toggleOption(OptionsScreen screen) {
        OptionsScreen o = screen;
        if (screen.page == 0) {
            o.musicOn = (!o.musicOn);
        } else if (o.page == 2) {
            switch (o.subIndex) {
                case 1: {
                    o.optionX = (!o.optionX);
                    break;
                }
                case 2: {
                    o.optionY = (!o.optionY);
                    break;
                }
                case 3: {
                    o.optionZ = (!o.optionZ);
                    break;
                }
                case 4: {
                    // Row 4 drives the other three: turning it on sets all three, turning it off
                    // clears all three.
                    o.allOptions = (!o.allOptions);
                    if (o.allOptions) {
                        o.optionX = true;
                        o.optionY = true;
                        o.optionZ = true;
                    } else {
                        o.optionX = false;
                        o.optionY = false;
                        o.optionZ = false;
                    }
                    break;
                }
            }
            // allOptions is then recomputed as the AND of the three, so it stays in step with
            // individual toggles; turning on Z while X and Y are on makes it true.
            if ((o.optionX) && (o.optionY) && (o.optionZ)) {
                o.allOptions = true;
            } else {
                o.allOptions = false;
            }
        }
    }

    /**
     * Acts on the selected strip slot: a count of -1 or a count of 0 or less shows a message, a
     * locked slot does nothing, and otherwise a picker opens, apart from slot 6 in view mode 2,
     * which shows a message.
     */
    static void chooseColumn(OptionsScreen screen) {
        OptionsScreen o = screen;
        if (Unit.itemCounts[o.column] == -1) {
            char[] chars = "".toCharArray();
            chars[37] ^= 0x768e;
            GameCanvas.showText(AesKeyWorker.decryptString(chars, 24635 << 16 | 0x79ef));
            return;
        }
        Vector items = new Vector();
        boolean hasAdditional;
        // hasAdditional records whether the column is listed for the view mode; a listed column is
        // fully locked only when its moveMasks entry at column - 4 is -1, so listed columns must
        // be 4 or more.
        boolean isLocked = (hasAdditional = o.isLocked()) && (LookupTables.moveMasks[GameCanvas.mainMenu.player.viewMode][o.column - 4] == -1);
        if (!isLocked) {
            if (Unit.itemCounts[o.column] > 0) {
                if (GameCanvas.mainMenu.player.viewMode != 2) {
                    o.showPicker(o.column, hasAdditional);
                } else if (o.column == 6) {
                    char[] chars = "".toCharArray();
                    chars[15] ^= 0x3fb2;
                    GameCanvas.showText(AesKeyWorker.decryptString(chars, 17081 << 16 | 0x564));
                } else {
                    o.showPicker(o.column, hasAdditional);
                }
            } else {
                char[] chars = "".toCharArray();
                chars[1] ^= 0x74cd;
                GameCanvas.showText(AesKeyWorker.decryptString(chars, 9436 << 16 | 0x5148));
            }
        }
    }

    /**
     * Zeroes every static field, clearing title to null, so that cinitclone can later restore the
     * defaults.
     */
    public static void clears() {
        leftValue = 0;
        rightValue = 0;
        nextTick = 0;
        title = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollDelta = 0;
        scrollMax = 0;
        confirmed = false;
    }

    static {
        // Registers the class with the shared Static registry under 57 and then applies the
        // default static values.
        Static.regClass(57);
        cinitclone();
    }

    /**
     * Default static values: both settings at 50, nextTick at 1 and an empty title.
     */
    public static void cinitclone() {
        leftValue = 50;
        rightValue = 50;
        nextTick = 1;
        title = "";
    }
}
