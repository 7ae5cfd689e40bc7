/*
 * Draws and handles a touch keypad taken from the bottom of the screen, in two layouts: a basic 4
 * by 2 grid that sends fixed key codes, and, while the static active flag is set, a larger 4 by 3
 * grid whose labels follow Cursor.shiftState. The constructor shrinks GameCanvas.screenHeight by
 * the panel height and lays out both grids. Each frame, update reads the shared GameCanvas pointer
 * fields, turns a tap into a cell index and a key event, and consumes the touch by clearing those
 * fields; paint then draws whichever grid is current. A short tap on the basic grid's third cell
 * opens the larger grid, and a long press there advances the shift state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Touch keypad panel drawn at the bottom of the screen.
 */
public final class LabelGrid {
    /**
     * Top-left corner of the basic grid; originY2 is the reduced screen height, so the panel
     * begins where the game area now ends.
     */
    private int originX2;
    private int originY2;
    /**
     * Panel size in pixels, shared by both layouts; the width is the full screen width.
     */
    private int panelWidth;
    private int panelHeight;
    /**
     * Basic grid cell size: a quarter of the width and half the panel height.
     */
    private int cellWidth;
    private int cellHeight;
    /**
     * Top-left corner of the larger grid, set to the same point as the basic grid.
     */
    private int panelLeft;
    private int panelTop;
    /**
     * Larger grid cell size: a quarter of the width and a third of the panel height, with any
     * remainder pixels left at the right and bottom edges.
     */
    private int altCellHeight;
    private int altCellWidth;
    /**
     * Grid shapes: 4 by 2 for the basic layout (8 cells, matching labels) and 4 by 3 for the
     * larger one (12 cells, matching each of labelsA, labelsB and labelsC).
     */
    private int columns;
    private int rows;
    private int altColumns;
    private int altRows;
    /**
     * Texts of the basic grid's eight cells; paint checks some of them against decoded strings to
     * draw an icon or the shift-state text instead.
     */
    private String[] labels;
    /**
     * Label sets for the larger grid, one per shift state; selectLabels points activeLabels at one
     * of them, and paint draws activeLabels.
     */
    private String[] labelsA;
    private String[] labelsB;
    private String[] labelsC;
    private String[] activeLabels;
    /**
     * Key code sent for each basic cell, by cell index; entry 2 stays 0 because cell 2 is handled
     * as a tap or a long press rather than as a key.
     */
    private byte[] keyCodes;
    /**
     * Cell under the current press, or -1 for none; paint highlights it and update resets it on
     * release.
     */
    private int selectedIndex = -1;
    /**
     * When true, the larger grid is shown and handled; it is shared by every instance and reset by
     * cinitclone and clears.
     */
    public static boolean active;
    /**
     * Set while the basic grid's cell 2 is held, so that the next pointer release is timed.
     */
    private static boolean pendingPress;
    /**
     * Time cell 2 was pressed, in units of 10 ms (currentTimeMillis / 10); it is -1 until the
     * first press.
     */
    private long pressStartTime;
    /**
     * Image whose frames supply the icons drawn on some basic cells.
     */
    public static AnimatedImage panel;

    static {
        // Registers the class, then resets the static flags to false.
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Resets both static flags so the panel starts on the basic grid with no pending press.
     */
    public static void cinitclone() {
        active = false;
        pendingPress = false;
    }

    /**
     * Only when touch is active does construction lay out the panel; otherwise every field keeps
     * its default and the screen height is left unchanged.
     */
    public LabelGrid() {
        if (GameCanvas.touchActive) {
            GameCanvas.touchReady = false;
            // Panel height is (screenHeight / 6) * 2: a height of 320 gives 53 * 2 = 106, leaving
            // 214 rows for the game, so the panel covers rows 214 to 319. Each construction
            // subtracts the panel height from the shared screen height again.
            this.panelHeight = GameCanvas.screenHeight / 6 << 1;
            GameCanvas.screenHeight -= this.panelHeight;
            this.originX2 = 0;
            this.originY2 = GameCanvas.screenHeight;
            this.panelWidth = GameCanvas.screenWidth;
            this.cellWidth = this.panelWidth / 4;
            this.cellHeight = this.panelHeight / 2;
            this.panelLeft = 0;
            this.panelTop = this.originY2;
            this.altCellHeight = this.panelHeight / 3;
            this.altCellWidth = this.panelWidth / 4;
            this.columns = 4;
            this.rows = 2;
            this.altColumns = 4;
            this.altRows = 3;
            // The eight basic labels, filled in cell order row by row.
            String[] names = new String[8];
            char[] cs = "".toCharArray();
            cs[0] ^= 0x421a;
            names[0] = StringDecoder.decode(cs, 23297 << 16 | 0x638a);
            char[] cs1 = "".toCharArray();
            cs1[1] ^= 0x158b;
            names[1] = StringDecoder.decode(cs1, 11160 << 16 | 0x4dd);
            char[] cs2 = "".toCharArray();
            cs2[2] ^= 0x506f;
            names[2] = StringDecoder.decode(cs2, 21072 << 16 | 0x2d23);
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x11b8;
            names[3] = StringDecoder.decode(cs3, 565 << 16 | 0x40a1);
            char[] cs4 = "".toCharArray();
            cs4[2] ^= 0x6a70;
            names[4] = StringDecoder.decode(cs4, 1413 << 16 | 0xbb5);
            char[] cs5 = "".toCharArray();
            cs5[2] ^= 0x377b;
            names[5] = StringDecoder.decode(cs5, 28710 << 16 | 0x4e14);
            char[] cs6 = "".toCharArray();
            cs6[4] ^= 0x1eb;
            names[6] = StringDecoder.decode(cs6, 27992 << 16 | 0x1710);
            char[] cs7 = "".toCharArray();
            cs7[0] ^= 0x78ac;
            names[7] = StringDecoder.decode(cs7, 9307 << 16 | 0x583b);
            this.labels = names;
            // The larger grid's three label sets, twelve entries each, one set per shift state.
            String[] namesA = new String[12];
            char[] cs8 = "".toCharArray();
            cs8[3] ^= 0x5a9e;
            namesA[0] = StringDecoder.decode(cs8, 18480 << 16 | 0x6930);
            char[] cs9 = "".toCharArray();
            cs9[3] ^= 0x65d1;
            namesA[1] = StringDecoder.decode(cs9, 21561 << 16 | 0x851);
            char[] cs10 = "".toCharArray();
            cs10[2] ^= 0x3d8d;
            namesA[2] = StringDecoder.decode(cs10, 7511 << 16 | 0x1d02);
            char[] cs11 = "".toCharArray();
            cs11[1] ^= 0x3ef7;
            namesA[3] = StringDecoder.decode(cs11, 22363 << 16 | 0x5b5d);
            char[] cs12 = "".toCharArray();
            cs12[3] ^= 0x7373;
            namesA[4] = StringDecoder.decode(cs12, 32688 << 16 | 0x5fd);
            char[] cs13 = "".toCharArray();
            cs13[0] ^= 0x2d3b;
            namesA[5] = StringDecoder.decode(cs13, 15749 << 16 | 0x73d6);
            char[] cs14 = "".toCharArray();
            cs14[0] ^= 0x2a9f;
            namesA[6] = StringDecoder.decode(cs14, 32186 << 16 | 0x68d5);
            char[] cs15 = "".toCharArray();
            cs15[3] ^= 0x114c;
            namesA[7] = StringDecoder.decode(cs15, 18807 << 16 | 0x5d55);
            char[] cs16 = "".toCharArray();
            cs16[2] ^= 0x417f;
            namesA[8] = StringDecoder.decode(cs16, 7753 << 16 | 0x52);
            char[] cs17 = "".toCharArray();
            cs17[3] ^= 0x7011;
            namesA[9] = StringDecoder.decode(cs17, 2426 << 16 | 0xafc);
            char[] cs18 = "".toCharArray();
            cs18[3] ^= 0x3cf2;
            namesA[10] = StringDecoder.decode(cs18, 15647 << 16 | 0x6a6);
            char[] cs19 = "".toCharArray();
            cs19[0] ^= 0x199c;
            namesA[11] = StringDecoder.decode(cs19, 28197 << 16 | 0x69f8);
            this.labelsA = namesA;
            String[] namesB = new String[12];
            char[] cs20 = "".toCharArray();
            cs20[3] ^= 0x4f08;
            namesB[0] = StringDecoder.decode(cs20, 19595 << 16 | 0x194a);
            char[] cs21 = "".toCharArray();
            cs21[0] ^= 0x40ad;
            namesB[1] = StringDecoder.decode(cs21, 28355 << 16 | 0x69b5);
            char[] cs22 = "".toCharArray();
            cs22[0] ^= 0x98b;
            namesB[2] = StringDecoder.decode(cs22, 19774 << 16 | 0x2763);
            char[] cs23 = "".toCharArray();
            cs23[2] ^= 0x1da0;
            namesB[3] = StringDecoder.decode(cs23, 17278 << 16 | 0x242f);
            char[] cs24 = "".toCharArray();
            cs24[2] ^= 0x2e1b;
            namesB[4] = StringDecoder.decode(cs24, 19259 << 16 | 0x7ce2);
            char[] cs25 = "".toCharArray();
            cs25[0] ^= 0x7ab1;
            namesB[5] = StringDecoder.decode(cs25, 31154 << 16 | 0x7898);
            char[] cs26 = "".toCharArray();
            cs26[1] ^= 0x25ef;
            namesB[6] = StringDecoder.decode(cs26, 12357 << 16 | 0x1b5c);
            char[] cs27 = "".toCharArray();
            cs27[1] ^= 0xe65;
            namesB[7] = StringDecoder.decode(cs27, 29997 << 16 | 0x1c0c);
            char[] cs28 = "".toCharArray();
            cs28[2] ^= 0x2b6e;
            namesB[8] = StringDecoder.decode(cs28, 25408 << 16 | 0x1eed);
            char[] cs29 = "".toCharArray();
            cs29[1] ^= 0x7e4d;
            namesB[9] = StringDecoder.decode(cs29, 32648 << 16 | 0x500c);
            char[] cs30 = "".toCharArray();
            cs30[0] ^= 0x7ad1;
            namesB[10] = StringDecoder.decode(cs30, 31464 << 16 | 0x5e26);
            char[] cs31 = "".toCharArray();
            cs31[0] ^= 0x5c96;
            namesB[11] = StringDecoder.decode(cs31, 13782 << 16 | 0x6627);
            this.labelsB = namesB;
            String[] namesC = new String[12];
            char[] cs32 = "".toCharArray();
            cs32[0] ^= 0x7474;
            namesC[0] = StringDecoder.decode(cs32, 16712 << 16 | 0x4365);
            char[] cs33 = "".toCharArray();
            cs33[0] ^= 0x351c;
            namesC[1] = StringDecoder.decode(cs33, 4198 << 16 | 0x2001);
            char[] cs34 = "".toCharArray();
            cs34[0] ^= 0x37;
            namesC[2] = StringDecoder.decode(cs34, 28138 << 16 | 0x3d1a);
            char[] cs35 = "".toCharArray();
            cs35[0] ^= 0x66bf;
            namesC[3] = StringDecoder.decode(cs35, 22799 << 16 | 0x7926);
            char[] cs36 = "".toCharArray();
            cs36[0] ^= 0x4b1f;
            namesC[4] = StringDecoder.decode(cs36, 11657 << 16 | 0x19);
            char[] cs37 = "".toCharArray();
            cs37[0] ^= 0x663d;
            namesC[5] = StringDecoder.decode(cs37, 13736 << 16 | 0x553e);
            char[] cs38 = "".toCharArray();
            cs38[0] ^= 0x4365;
            namesC[6] = StringDecoder.decode(cs38, 18599 << 16 | 0x30c2);
            char[] cs39 = "".toCharArray();
            cs39[1] ^= 0x4804;
            namesC[7] = StringDecoder.decode(cs39, 6595 << 16 | 0x2c51);
            char[] cs40 = "".toCharArray();
            cs40[0] ^= 0x1e6f;
            namesC[8] = StringDecoder.decode(cs40, 8624 << 16 | 0x2f59);
            char[] cs41 = "".toCharArray();
            cs41[0] ^= 0x31f2;
            namesC[9] = StringDecoder.decode(cs41, 10077 << 16 | 0x39e5);
            char[] cs42 = "".toCharArray();
            cs42[0] ^= 0x4f2;
            namesC[10] = StringDecoder.decode(cs42, 24571 << 16 | 0x619d);
            char[] cs43 = "".toCharArray();
            cs43[0] ^= 0x99f;
            namesC[11] = StringDecoder.decode(cs43, 2514 << 16 | 0x3a3e);
            this.labelsC = namesC;
            // Indexes match the basic cells: row 0 holds cells 0 to 3 and row 1 holds cells 4 to
            // 7.
            byte[] codes = new byte[8];
            codes[0] = -6;
            codes[1] = -1;
            codes[3] = -7;
            codes[4] = -3;
            codes[5] = -2;
            codes[6] = -4;
            codes[7] = -5;
            this.keyCodes = codes;
            this.pressStartTime = -1L;
            // Picks the label set for the current shift state before the first paint.
            this.selectLabels();
        }
    }

    /**
     * Handles at most one press and one release per call, using GameCanvas.pointerDown,
     * pointerJustReleased and the pointer position, and clears the flags it acts on so a later
     * frame does not handle the same touch again. Presses outside the panel are left to other
     * code.
     */
    public final void update() {
        if (active) {
            LabelGrid grid = this;
            if (GameCanvas.isPointerInRect(this.panelLeft, grid.panelTop, grid.panelWidth, grid.panelHeight)) {
               if (GameCanvas.pointerDown) {
                  // Cell index is row * 4 + column. On a panel 240 wide and 106 high starting at y
                  // 214, cells are 60 by 35, so a tap at (130, 254) gives column 2, row 40 / 35 =
                  // 1, index 6.
                  int column = (GameCanvas.pointerX - grid.panelLeft) / grid.altCellWidth;
                  grid.selectedIndex = (GameCanvas.pointerY - grid.panelTop) / grid.altCellHeight * grid.altColumns + column;
                  int index;
                  // Cells outside the last column send the character codes '1' to '9': index + 49
                  // - index / 4 skips one code per row above, so index 6 gives 6 + 49 - 1 = 54
                  // ('6') and index 10 gives 10 + 49 - 2 = 57 ('9').
                  if ((index = grid.selectedIndex) % 4 != 3) {
                     // On the main menu with no overlay, no ready fade list and no input in
                     // progress, the first tap only marks the menu busy and empties its input;
                     // once the menu is busy, later taps are sent as keys.
                     if (GameCanvas.currentScreen != GameCanvas.mainMenu || GameCanvas.activeOverlay != null || GameCanvas.fadeEffect.listReady || GameCanvas.mainMenu.busy) {
                        GameCanvas.instance.handleKeyPressed(index + 49 - index / 4);
                     } else {
                        GameCanvas.mainMenu.busy = true;
                        GameCanvas.mainMenu.input.setText("");
                     }
                  } else {
                     // The last column holds cells 3, 7 and 11: cell 3 submits the menu input or
                     // runs the screen's second item, cell 7 returns to the basic grid, and cell
                     // 11 sends '0' (48).
                     switch (index) {
                        case 3:
                           // While input is in progress, cell 3 submits it instead of running the
                           // menu item.
                           if (GameCanvas.mainMenu.busy) {
                              GameCanvas.mainMenu.input.submit();
                              break;
                           }

                           // Runs the second item's action only when its label equals the decoded
                           // string; with any other label, cell 3 does nothing.
                           if (GameCanvas.currentScreen.secondItem != null) {
                              String key = GameCanvas.currentScreen.secondItem.label;
                              char[] cs = "".toCharArray();
                              cs[1] ^= 0x5a98;
                              if (key.equals(StringDecoder.decode(cs, 13991 << 16 | 0x524f))) {
                                 GameCanvas.currentScreen.secondItem.action.run();
                              }
                           }
                           break;
                        case 7:
                        case 9:
                           active = false;
                           break;
                        case 10:
                           GameCanvas.instance.handleKeyPressed(48);
                           break;
                        case 11:
                           GameCanvas.instance.handleKeyPressed(48);
                           break;
                        default:
                           break;
                     }
                  }

                  // Clearing both flags makes this press count once, and also drops a release
                  // reported in the same frame, so the highlight stays until the next release.
                  GameCanvas.pointerDown = false;
                  GameCanvas.pointerJustReleased = false;
               }

               // A release inside the panel only clears the highlight, because the larger grid
               // sends no key-release events.
               if (GameCanvas.pointerJustReleased &&
                     grid.selectedIndex != -1) {
                  grid.selectedIndex = -1;
                  GameCanvas.pointerJustReleased = false;
               }
            }
         } else {
            LabelGrid grid = this;
            // This check runs before the panel bounds test, so a release anywhere ends a pending
            // cell 2 press.
            if (pendingPress && GameCanvas.pointerJustReleased) {
               pendingPress = false;
               // Both times are in 10 ms units, so a difference over 40 means a hold of more than
               // 400 ms. Pressed at 1200 and released at 1250 gives 50, a long press that advances
               // the shift state and reloads the larger grid's labels. A shorter hold opens the
               // larger grid with nothing selected.
               if (System.currentTimeMillis() / 10L - grid.pressStartTime > 40L) {
                  Cursor.advanceShift();
                  grid.selectLabels();
               } else {
                  grid.selectedIndex = -1;
                  active = true;
               }
            }

            if (GameCanvas.isPointerInRect(
                  0,
                  grid.originY2,
                  grid.panelWidth,
                  grid.panelHeight
            )) {
               if (GameCanvas.pointerDown) {
                  // The basic grid starts at x 0, so the column is the pointer x divided by the
                  // cell width; with 60 by 53 cells from y 214, a tap at (70, 270) gives column 1,
                  // row 56 / 53 = 1, index 5.
                  int column = GameCanvas.pointerX / grid.cellWidth;
                  grid.selectedIndex = (GameCanvas.pointerY - grid.originY2)
                        / grid.cellHeight * grid.columns + column;
                  int index = grid.selectedIndex;
                  LabelGrid
                        owner = this;
                  // the third cell tells a short tap from a long press
                  if (index == 2) {
                     owner.pressStartTime = System.currentTimeMillis() / 10L;
                     pendingPress = true;
                  } else {
                     // Other cells send a key press now and the matching key release when the
                     // pointer lifts inside the panel.
                     GameCanvas.instance.handleKeyPressed(owner.keyCodes[index]);
                  }

                  GameCanvas.pointerDown = false;
                  GameCanvas.pointerJustReleased = false;
               }

               if (GameCanvas.pointerJustReleased && grid.selectedIndex != -1) {
                  int index = grid.selectedIndex;
                  LabelGrid owner = this;
                  // Cell 2 never sent a press, so it sends no release; the length check keeps the
                  // index within the eight key codes.
                  if (index != 2 && index < owner.keyCodes.length) {
                     GameCanvas.instance.handleKeyReleased(owner.keyCodes[index]);
                  }

                  grid.selectedIndex = -1;
                  GameCanvas.pointerJustReleased = false;
               }
            }
         }
    }

    /**
     * Maps Cursor.shiftState to a label set: 0 and 1 share labelsA, 2 uses labelsB, 3 uses
     * labelsC, and any other value keeps the set already chosen.
     */
    private void selectLabels() {
        switch (Cursor.shiftState) {
            case 0:
            case 1:
                this.activeLabels = this.labelsA;
                return;
            case 2:
                this.activeLabels = this.labelsB;
                return;
            case 3:
                this.activeLabels = this.labelsC;
            default:
        }
    }

    public final void paint(Graphics g) {
        // Undoes any translation left by earlier drawing, because the panel coordinates are
        // absolute screen positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (active) {
            Graphics gfx = g;
            LabelGrid
                    grid = this;
            // Clipping to the panel keeps its drawing out of the game area above it.
            g.setClip(this.panelLeft, grid.panelTop, grid.panelWidth, grid.panelHeight);
            gfx.setColor(15070459);
            gfx.fillRect(grid.panelLeft, grid.panelTop, grid.panelWidth, grid.panelHeight);
            gfx.setColor(1);
            gfx.drawRect(grid.panelLeft, grid.panelTop, grid.panelWidth - 1, grid.panelHeight - 1);

            // Grid lines are one-pixel filled rectangles between columns and rows; the outer
            // border comes from drawRect, where width - 1 keeps it inside the clip.
            for (int i = 1; i < grid.altColumns; ++i) {
                gfx.fillRect(grid.panelLeft + i * grid.altCellWidth, grid.panelTop, 1, grid.panelHeight);
            }

            for (int i = 1; i < grid.altRows; ++i) {
                gfx.fillRect(grid.panelLeft, grid.panelTop + i * grid.altCellHeight, grid.panelWidth, 1);
            }

            // Loops over twelve cells, the length shared by all three label sets; cell i sits at
            // column i % 4 and row i / 4, so cell 6 is column 2, row 1.
            for (int i = 0; i < grid.labelsB.length; ++i) {
                // Each cell's clip reaches 5 pixels above the cell because labels are drawn 5
                // pixels above the cell's centre.
                gfx.setClip(grid.panelLeft + i % grid.altColumns * grid.altCellWidth, grid.panelTop + i / grid.altColumns * grid.altCellHeight - 5, grid.altCellWidth, grid.altCellHeight + 5);
                // The highlight is inset by one pixel on each side so the grid lines stay visible.
                if (grid.selectedIndex == i) {
                    gfx.setColor(16514186);
                    gfx.fillRect(grid.panelLeft + i % grid.altColumns * grid.altCellWidth + 1, grid.panelTop + i / grid.altColumns * grid.altCellHeight + 1, grid.altCellWidth - 2, grid.altCellHeight - 2);
                }

                Fonts.font.drawString(
                        gfx,
                        grid.activeLabels[i],
                        grid.panelLeft + i % grid.altColumns * grid.altCellWidth + grid.altCellWidth / 2,
                        grid.panelTop + i / grid.altColumns * grid.altCellHeight - 5 + grid.altCellHeight / 2,
                        2
                );
            }

        } else {
            Graphics gfx = g;
            LabelGrid
                    grid = this;
            g.setClip(0, grid.originY2, grid.panelWidth, grid.panelHeight);
            gfx.setColor(15070459);
            gfx.fillRect(0, grid.originY2, grid.panelWidth, grid.panelHeight);
            gfx.setColor(1);
            gfx.drawRect(0, grid.originY2, grid.panelWidth - 1, grid.panelHeight - 1);

            for (int i = 1; i < grid.columns; ++i) {
                gfx.fillRect(0 + i * grid.cellWidth, grid.originY2, 1, grid.panelHeight);
            }

            for (int i = 1; i < grid.rows; ++i) {
                gfx.fillRect(0, grid.originY2 + i * grid.cellHeight, grid.panelWidth, 1);
            }

            for (int i = 0; i < grid.labels.length; ++i) {
                if (grid.selectedIndex == i) {
                    gfx.setColor(16514186);
                    gfx.fillRect(0 + i % grid.columns * grid.cellWidth + 1, grid.originY2 + i / grid.columns * grid.cellHeight + 1, grid.cellWidth - 2, grid.cellHeight - 2);
                }

                char[] cs = "".toCharArray();
                cs[1] ^= 0x4d55;
                // Labels matching certain decoded strings are drawn specially: one shows the
                // shift-state text from Cursor.extraLabels, and four others draw frames 4, 7, 0
                // and 2 of the panel image; any other label is drawn as text.
                if (grid.labels[i].equals(StringDecoderA.decryptString(cs, 4166 << 16 | 0x6bcf))) {
                    Fonts.font.drawString(gfx, Cursor.extraLabels[Cursor.shiftState],
                            0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY2 + i / grid.columns * grid.cellHeight - 5 + grid.cellHeight / 2, 2);
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x1642;
                    if (grid.labels[i].equals(StringDecoderA.decryptString(cs1, 14712 << 16 | 0x3c03))) {
                        // Icons are centred on the cell itself, without the 5-pixel upward shift
                        // used for text.
                        panel.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY2 + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 4, 3, gfx);
                    } else {
                        char[] cs2 = "".toCharArray();
                        cs2[1] ^= 0xe63;
                        if (grid.labels[i].equals(StringDecoderA.decryptString(cs2, 32648 << 16 | 0x7238))) {
                            panel.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY2 + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 7, 3, gfx);
                        } else {
                            char[] cs3 = "".toCharArray();
                            cs3[1] ^= 0xa9a;
                            if (grid.labels[i].equals(StringDecoderA.decryptString(cs3, 13604 << 16 | 0x1af0))) {
                                panel.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY2 + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 0, 3, gfx);
                            } else {
                                char[] cs4 = "".toCharArray();
                                cs4[4] ^= 0x6bc2;
                                if (grid.labels[i].equals(StringDecoderA.decryptString(cs4, 26052 << 16 | 0xefa))) {
                                    panel.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY2 + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 2, 3, gfx);
                                } else {
                                    Fonts.font.drawString(
                                            gfx,
                                            grid.labels[i],
                                            0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2,
                                            grid.originY2 + i / grid.columns * grid.cellHeight - 5 + grid.cellHeight / 2,
                                            2
                                    );
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Resets the shared flags and drops the icon image reference, so a later instance shows the
     * basic grid first.
     */
    public static void clears() {
        active = false;
        pendingPress = false;
        panel = null;
    }
}
