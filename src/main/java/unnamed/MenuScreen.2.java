package unnamed;

import java.util.Vector;

public final class MenuScreen extends Screen {
    public static MenuScreen instance;
    private int originX;
    private int originY;
    public int width;
    public int height;
    public int cursor;
    public int columns = 7;
    public int mode;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    public int cellHeight;
    public int cellWidth;
    private int listOffsetX;
    private int listOffsetY;
    public static String[] ITEM_LABELS;
    public Vector items;
    public boolean paused;
    public boolean planeUpgradable;
    public boolean tabSelecting;
    private boolean inputActive;
    private int dragStartScroll;
    private int dragStartOffset;
    private static int scrollY;
    public static int scrollOffsetY;
    private static int maxScrollY;
    private static int panelScroll;
    private static int panelScrollBase;
    private static int maxPanelScroll;
    public static int scrollX;
    public static int scrollOffsetX;
    public static int maxScrollX;
    public static int itemId;
    private static int slideOffset;
    private static int slideDirection;
    public static byte[] menuType;
    public int firstLine;
    public int lineCount;
    public Vector itemGroups;
    public Vector types;
    public Vector extraItems;
    public Vector planeAttributes;
    private short[][] planeOffsets;
    private static byte rightArrowFlash;
    private static byte leftArrowFlash;
    public static byte selectedOwnerSlot;
    int cursorAnim;
    private boolean dragScrolled;
    private boolean touched;
    private boolean menuOpen;

    public final void tick() {
        if (paused) {
            if (canvas.keyHeld[2]) {
                if (panelHeight >= 100) {
                    // A panel at least 100 px high scrolls 10 px per tick within
                    // 0..maxPanelScroll. Smaller panels call clampScroll2 instead.
                    if ((panelScroll -= 10) < 0) {
                        panelScroll = 0;
                    }
                } else {
                    clampScroll2();
                }
                // keyPressed is cleared so the held key is not taken again as a cursor move.
                canvas.keyPressed[2] = false;
            } else if (canvas.keyHeld[8]) {
                if (panelHeight >= 100) {
                    if ((panelScroll += 10) > maxPanelScroll) {
                        panelScroll = maxPanelScroll;
                    }
                } else {
                    clampScroll2();
                }
                canvas.keyPressed[8] = false;
            }
            canvas.consumeKey(2);
            canvas.consumeKey(8);

            // Dragging inside the panel scrolls its text
            if (canvas.pointerDown && canvas.isPointerInRect(panelX, panelY, panelWidth - 1, panelHeight - 1 + lineCount * 15)) {
                if (!inputActive) {
                    // The drag is anchored at panelScrollBase, and the result is kept within
                    // 0..maxPanelScroll.
                    dragStartOffset = panelScrollBase;
                    inputActive = true;
                }
                if ((panelScroll = dragStartOffset + (canvas.pressStartX - canvas.pointerY)) < 0) {
                    panelScroll = 0;
                }
                if (panelScroll > maxPanelScroll) {
                    panelScroll = maxPanelScroll;
                }
            }
            if (canvas.pointerJustReleased) {
                inputActive = false;
                // Clearing the release here means the arrow-tap check and the list release
                // handling further down never see a release that happened while paused.
                canvas.pointerJustReleased = false;
                // A release outside the panel that moved less than 10 px in both directions counts
                // as a tap.
                if (!canvas.isPointerInRect(panelX, panelY, panelWidth - 1, panelHeight - 1 + lineCount * 15) &&
                        Math.abs(canvas.pressStartX - canvas.pointerY) < 10 &&
                        Math.abs(canvas.pressStartY - canvas.pointerX) < 10)
                {
                    clampScroll2();
                }
            }
        }

        if (canvas.keyPressed[4] || canvas.keyPressed[6]) clampScroll2();

        // A tap on the left or right arrow acts like the matching key
        if (canvas.pointerJustReleased &&
                Math.abs(canvas.pointerY - canvas.pressStartX) <= 10 &&
                Math.abs(canvas.pointerX - canvas.pressStartY) <= 10)
        {
            // The arrow hit areas are 30x35 px. Setting keyPressed lets the tab branch below
            // handle the tap in this same tick.
            if (canvas.isPointerInRect(originX - 5, originY, 30, 35)) {
                tabSelecting = true;
                canvas.keyPressed[4] = true;
            }
            if (canvas.isPointerInRect(originX + 104, originY, 30, 35)) {
                tabSelecting = true;
                canvas.keyPressed[6] = true;
            }
        }

        if (tabSelecting) {
            if (canvas.consumeKey(8)) {
                tabSelecting = false;
                updateButton();
                canvas.keyHeld[8] = false;
                if (menuType[itemId] == 1) cursor = 0;
            } else if (canvas.consumeKey(4)) {
                // itemId wraps around. For example, left from 0 with 4 menu types gives 3. The
                // flash and slide run only when there is more than one type.
                if (--itemId < 0) itemId = menuType.length - 1;
                if (menuType.length > 1) {
                    leftArrowFlash = 5;
                    slideOffset = 100;
                    slideDirection = 1;
                }
                resetState();
                updateButton();
            } else if (canvas.consumeKey(6)) {
                if (++itemId >= menuType.length) itemId = 0;
                if (menuType.length > 1) {
                    rightArrowFlash = 5;
                    slideDirection = -1;
                    slideOffset = -100;
                }
                resetState();
                updateButton();
            }
        } else if (menuType[itemId] != 26 && scrollOffsetY == 0 && columns != 0 && cursor/columns == 0 && canvas.consumeKey(2) && menuType[itemId] != 32) {
            tabSelecting = true;
            textScreen = null;
        }

        boolean shouldStep = false;
        if (canvas.isPointerInRect(originX + listOffsetX, originY + listOffsetY, width, height)) {
            if (menuType[itemId] == 26 && canvas.pointerJustReleased) {
                // Each plane hit box is 23x23 px, starting 3 px above and left of its offset.
                // Entering mode 1 resets both scroll axes.
                for (int i = 0; i < planeOffsets.length; i++) {
                    if (canvas.isPointerInRect(originX + listOffsetX + planeOffsets[i][0] - 3, originY + listOffsetY + planeOffsets[i][1] - 3, 23, 23)) {
                        // Clearing the release flag stops the release block below from also
                        // running for this tap.
                        canvas.pointerJustReleased = false;

                        cursor = i;
                        if (mode != 1) {
                            mode = 1;
                            columns = 5;
                            scrollY = 0;
                            scrollX = 0;
                            scrollOffsetY = 0;
                            scrollOffsetX = 0;
                        }
                    }
                }
            }
            if (menuType[itemId] == 32) {
                // For type 32, taps in the 65 px band from row 1 hit plane slots. Otherwise taps
                // in the 120x20 strip below pick slots 6..11.
                if (canvas.pointerY >= originY + listOffsetY + planeOffsets[1][1] && canvas.pointerY <= planeOffsets[1][1] + 65 + originY + listOffsetY) {
                    if (canvas.pointerJustReleased) {
                        for (int i = 0; i < planeOffsets.length; i++) {
                            if (canvas.isPointerInRect(originX + listOffsetX + planeOffsets[i][0] - 3, originY + listOffsetY + planeOffsets[i][1] - 3, 23, 23)) {
                                canvas.pointerJustReleased = false;
                                cursor = i;
                                if (mode != 1) {
                                    mode = 1;
                                    columns = 5;
                                    scrollY = 0;
                                    scrollX = 0;
                                    scrollOffsetY = 0;
                                    scrollOffsetX = 0;
                                }
                                loadPlantItems();
                            }
                        }
                    }
                } else if (canvas.isPointerInRect(listOffsetX + originX, originY + listOffsetY + 4*cellWidth - 5, 120, 20)) {
                    canvas.pointerJustReleased = false;
                    // Rows are measured with cellWidth and columns as 20 px cells. For example, a
                    // tap 45 px right of the strip's left edge in its first row gives (45-5)/20 =
                    // 2, so the cursor is 8. The result is clamped to 6..11.
                    cursor = (canvas.pointerY - (originY + listOffsetY + 4*cellWidth - 5))/cellWidth*columns
                            + (canvas.pointerX - (listOffsetX + originX + 5))/20 + 6;

                    if (cursor < 6) cursor = 6;
                    else if (cursor > 11) cursor = 11;
                    if (mode != 1) {
                        mode = 1;
                        columns = 6;
                        scrollY = 0;
                        scrollX = 0;
                        scrollOffsetY = 0;
                        scrollOffsetX = 0;
                    }
                    loadPlantItems();
                }
            }

            // The first frame of a press picks the cell under the pointer and records where the
            // drag started. Later frames only mark the press as a drag.
            if (canvas.pointerDown && menuType[itemId] != 1 && !paused) {
                if (!inputActive) {
                    dragStartScroll = scrollOffsetY;
                    dragStartOffset = scrollOffsetX;
                    inputActive = true;
                    // The scroll is added so the hit cell is in list coordinates, not screen
                    // coordinates.
                    int row = (scrollY + canvas.pointerY - (originY + listOffsetY))/cellWidth;
                    int col = (scrollX + canvas.pointerX - (originX + listOffsetX))/cellHeight;
                    if (menuType[itemId] != 3) {
                        if (menuType[itemId] != 32) {
                            shouldStep = true;
                        }
                        updateButton();
                        if (row == 5 && mode != 5 && menuType[itemId] == 26) {
                            cursor = 3;
                            navigate(1, false);
                        } else if (row != 4 && (menuType[itemId] == 21 || menuType[itemId] == 25)) {
                            // For types 21 and 25 outside row 4, columns 1 to 4 all select slot 1,
                            // and column 5 is treated as column 2.
                            if (col > 0 && col < 5) {
                                cursor = 1;
                            } else {
                                if (col == 5) {
                                    col = 2;
                                }
                                cursor = row*columns + col;
                            }
                        } else if (row == 5 && mode != 5 && menuType[itemId] == 32) {
                            cursor = 3;
                            navigate(1, true);
                        } else {
                            // A press in row 4 while the cursor is elsewhere first lays out the
                            // second page with cursor 10. For types other than 32, the cell under
                            // the pointer then replaces the cursor.
                            if ((menuType[itemId] == 21 || menuType[itemId] == 25) && row == 4 && cursor/columns != 4) {
                                    cursor = 10;
                                    layoutSecondPage(1);
                            }

                            if (menuType[itemId] != 32) {
                                cursor = row*columns + col;
                            }
                        }
                    }
                } else {
                    dragScrolled = true;
                }

                menuOpen = true;
                touched = true;

                // While dragging, the scroll may overshoot each end by 10 px. It is clamped back
                // to 0..max only when the cursor is re-centred.
                scrollY = dragStartScroll + (canvas.pressStartX - canvas.pointerY);
                // For type 32, horizontal scrolling follows the drag only below row 1 plus 70 px.
                if (menuType[itemId] != 32 || canvas.pointerY >= planeOffsets[1][1] + 70 + originY + listOffsetY) {
                    scrollX = dragStartOffset + (canvas.pressStartY - canvas.pointerX);
                }

                if (scrollY < -10) scrollY = -10;
                if (scrollY > maxScrollY + 10) scrollY = maxScrollY + 10;
                if (scrollX < -10) scrollX = -10;
                if (scrollX > maxScrollX + 10) scrollX = maxScrollX + 10;
            }

            if (canvas.pointerJustReleased) {
                cursorAnim = -20;
                tabSelecting = false;
                canvas.pointerJustReleased = false;
                inputActive = false;
                if (menuType[itemId] != 1) {
                    if (menuType[itemId] != 3) {
                        if (menuType[itemId] != 32) {
                            updateButton();
                            if (textScreen != null) {
                                textScreen.command.run();
                            }
                        } else if (canvas.pointerY >= planeOffsets[1][1] + 90 + originY + listOffsetY && Math.abs(canvas.pressStartY - canvas.pointerX) <= 10) {
                            int row = (scrollY + canvas.pointerY - (originY + listOffsetY))/cellWidth;
                            int col = (scrollX + canvas.pointerX - (originX + listOffsetX))/cellHeight;
                            // One column per plane attribute plus one per item group, never fewer
                            // than 6. For example, 9 columns and a width of 128 give maxScrollX =
                            // 180 - 120 = 60.
                            columns = planeAttributes.size() + itemGroups.size();
                            if (columns < 6) columns = 6;
                            mode = 5;
                            if ((maxScrollX = columns*20 - (width - 8)) < 0) maxScrollX = 0;
                            // Row 0 is the strip above the grid, so grid rows start at row 1.
                            cursor = (row-1)*columns + col;
                            if (textScreen != null) {
                                textScreen.command.run();
                            }
                        }
                    } else {
                        // The first tap on a column selects it, and a second tap on the selected
                        // column runs its command. The column is clamped to the number of track
                        // labels.
                        int col = (scrollX + canvas.pointerX - (originX + listOffsetX))/cellHeight;
                        if (col < 0) col = 0;
                        else if (col > MenuCanvas.TRACK_LABELS[canvas.mainMenu.menuScreen.type].length-1) col = MenuCanvas.TRACK_LABELS[canvas.mainMenu.menuScreen.type].length-1;
                        if (cursor != col) {
                            cursor = col;
                        } else {
                            updateButton();
                            if (textScreen != null) {
                                textScreen.command.run();
                            }
                        }
                    }
                } else {
                    // Type 1 maps fixed x bands to slots. The command runs only if the pointer
                    // moved less than 10 px.
                    if (canvas.pointerX >= originX + 33 && canvas.pointerX <= originX + 53) {
                        cursor = 4;
                        if (Math.abs(canvas.pressStartX - canvas.pointerY) < 10 && Math.abs(canvas.pressStartY - canvas.pointerX) < 10) {
                            updateButton();
                            if (textScreen != null) textScreen.command.run();
                        }
                    } else if (canvas.pointerX > originX + 80 && canvas.pointerX <= originX + 96) {
                        cursor = 1;
                        if (Math.abs(canvas.pressStartX - canvas.pointerY) < 10 && Math.abs(canvas.pressStartY - canvas.pointerX) < 10) {
                            updateButton();
                            if (textScreen != null) textScreen.command.run();
                        }
                    } else if (canvas.pointerX > originX && canvas.pointerX <= originX + 30) {
                        int row = (canvas.pointerY - (originY + listOffsetY))/cellWidth;
                        int col = (canvas.pointerX - (originX + listOffsetX))/cellHeight;
                        cursor = row*columns + col;
                        // Slots stop at 12 in this band and at 14 in the right band, matching the
                        // fixed 15-slot layout.
                        if (cursor > 12) cursor = 12;
                        if (Math.abs(canvas.pressStartX - canvas.pointerY) < 10 && Math.abs(canvas.pressStartY - canvas.pointerX) < 10) {
                            updateButton();
                            if (textScreen != null) textScreen.command.run();
                        }
                    } else if (canvas.pointerX > originX + 100 && canvas.pointerX <= originX + 120) {
                        int row = (canvas.pointerY - (originY + listOffsetY))/cellWidth;
                        int col = (canvas.pointerX - (originX + listOffsetX))/cellHeight;
                        cursor = row*columns + col + 1;
                        if (cursor > 14) cursor = 14;
                        if (Math.abs(canvas.pressStartX - canvas.pointerY) < 10 && Math.abs(canvas.pressStartY - canvas.pointerX) < 10) {
                            updateButton();
                            if (textScreen != null) textScreen.command.run();
                        }
                    }
                }
            }
        } else {
            inputActive = false;
            // Type 3 allows a vertical drag in the band from 30 to 95 px below the list top, but
            // only for a press that did not begin inside the list.
            if (menuType[itemId] == 3 && !touched && canvas.isPointerInRect(originX + listOffsetX, originY + listOffsetY + 30, width, 65)) {
                dragScrolled = false;
                if (canvas.pointerDown) {
                    if (!menuOpen) {
                        dragStartScroll = scrollOffsetY;
                        menuOpen = true;
                        updateButton();
                    }
                    if ((scrollY = dragStartScroll + (canvas.pressStartX - canvas.pointerY)) < -10) scrollY = -10;
                    if (scrollY > maxScrollY + 10) scrollY = maxScrollY + 10;
                }
                if (canvas.pointerJustReleased) {
                    canvas.pointerJustReleased = false;
                    menuOpen = false;
                }
            }
        }

        // touched is kept until the pointer is up, so a press that began in the list does not turn
        // into a band drag.
        if (!canvas.pointerDown) touched = false;

        if (canvas.consumeKey(2)) {
            cursorAnim = -20;
            if (menuType[itemId] == 32) navigate(-1, true);
            else if (menuType[itemId] == 26) navigate(-1, false);
            else {
                if (menuType[itemId] == 8) layoutFirstPage(-1);
                else if (menuType[itemId] == 21 || menuType[itemId] == 25) layoutSecondPage(-1);
                if (menuType[itemId] != 1) {
                    if (cursor/columns > 0) {
                        shouldStep = true;
                        cursor -= columns;
                        updateButton();
                    }
                } else {
                    // Target slot when moving up in the fixed 15-slot layout
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    // The table is indexed by cursor, so for type 1 the cursor must stay in 0..14.
                    cursor = upTargets[cursor];
                    shouldStep = true;
                    updateButton();
                }
            }
        } else if (canvas.consumeKey(4)) {
            if (menuType[itemId] == 32) {
                --cursor;
                shouldStep = true;
                if (cursor < 0) cursor = 0;
                if (cursor == 5) cursor = 6;
                if (cursor > 12 && cursor < cursor%columns) cursor = mode*columns -1;
            }
            else if (menuType[itemId] != 1) {
                if (columns > 1 && cursor%columns > 0) {
                    // For types 22 and 23, scrollToPage is tried first. If it returns true, the
                    // cursor still moves but the view is not re-centred.
                    if (menuType[itemId] != 22 && menuType[itemId] != 23 || !scrollToPage(-1)) {
                        shouldStep = true;
                    }
                    --cursor;
                    updateButton();
                }
            } else {
                // Target slot when moving left in the fixed 15-slot layout
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                shouldStep = true;
                cursor = leftTargets[cursor];
                updateButton();
            }
        } else if (canvas.consumeKey(6)) {
            if (menuType[itemId] == 32) {
                cursor++;
                shouldStep = true;
                if (cursor == 12) cursor = 11;
                if (cursor == 5) cursor = 4;
                if (cursor > 12 && cursor > mode*columns - 1) cursor = (mode - 1)*columns;
            }
            else if (menuType[itemId] != 1) {
                // mode*columns bounds the last cell, so mode acts as the row count here.
                if (columns > 1 && cursor < mode*columns - 1) {
                    if (menuType[itemId] != 22 && menuType[itemId] != 23 || !scrollToPage(1)) {
                        shouldStep = true;
                    }
                    ++cursor;
                    updateButton();
                }
            } else {
                // Target slot when moving right in the fixed 15-slot layout
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                shouldStep = true;
                cursor = rightTargets[cursor];
                updateButton();
            }
        } else if (canvas.consumeKey(8)) {
            cursorAnim = -20;
            if (menuType[itemId] == 32) {
                navigate(1, true);
            }
            else if (menuType[itemId] == 26) {
                navigate(1, false);
            } else {
                if (menuType[itemId] == 8) {
                    layoutFirstPage(1);
                }
                
                if (menuType[itemId] != 1) {
                    // Down moves a whole row only while the cursor is above the last of the mode
                    // rows.
                    if (cursor/columns < mode - 1) {
                        if (menuType[itemId] == 21 || menuType[itemId] == 25) {
                            layoutSecondPage(1);
                        }
                        shouldStep = true;
                        cursor += columns;
                        updateButton();
                    }
                } else {
                   // Target slot when moving down in the fixed 15-slot layout
                   byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                   cursor = downTargets[cursor];
                   shouldStep = true;
                   updateButton();
                }
            }
        }

        // With no items, held up or down scrolls 10 px per tick instead of re-centring the cursor.
        if (items.size() == 0 && menuType[itemId] != 22 && menuType[itemId] != 23) {
            if (canvas.keyHeld[2]) {
                shouldStep = false;
                if ((scrollY -= 10) < 0) scrollY = 0;
            } else if (canvas.keyHeld[8]) {
                shouldStep = false;
                if ((scrollY += 10) > maxScrollY) scrollY = maxScrollY;
            }
        }

        // Keep the cursor in view after it moved
        if (shouldStep) {
            dragScrolled = false;
            // The cursor's row is centred vertically. For example, cursor 17 with 5 columns,
            // cellWidth 20 and height 80 gives 3*20 - 40 = 20.
            if ((scrollY = (cursor/columns)*cellWidth - height/2) < 0) scrollY = 0;
            if (scrollY > maxScrollY) scrollY = maxScrollY;
            // For type 32, cursors 0..4 leave the horizontal scroll as it is.
            if (menuType[itemId] != 32 || cursor > 4) {
                scrollX = (cursor % columns) * cellHeight - width/2;
            }

            if (scrollX < 0) scrollX = 0;
            if (scrollX > maxScrollX) scrollX = maxScrollX;
        }

        // The base tick runs after all input for this screen has been handled.
        super.tick();
    }

    // Collects the owner's inventory items whose type kind is 14 to 18
    private void buildPlaneAttributes() {
        planeAttributes = new Vector<>();
        int size = GameState.inventory.size();
        for (int i = 0; i < size; i++) {
            Item item = (Item) GameState.inventory.elementAt(i);
            ItemType itemType = ItemTypes.get((int) item.typeId);
            if ((itemType.kind == 14 || itemType.kind == 15 || itemType.kind == 16
                    || itemType.kind == 17 || itemType.kind == 18) && item.ownerSlot == selectedOwnerSlot) {
                planeAttributes.addElement(item);
            }
        }
    }
}
