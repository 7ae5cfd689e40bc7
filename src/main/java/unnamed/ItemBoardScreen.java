/*
 * Shows a board of square tiles that fly out from the screen centre to a 5, 7 or 9 slot layout,
 * lets the player step or tap a selection, and floats a wrapped description up from a chosen tile.
 * loadFrom reads the tile count and name list from a stream, rebuilds one BoardTile per index and
 * lays them out through onShow. Each onHide call then eases every tile toward its target, checks
 * the spread deadline and scrolls the text, and paint draws whatever positions those calls have
 * reached. toggleSpread and the deadline check share the spread, armed and ready flags, and a tap
 * runs the first soft-key action only once ready is set.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * There is one shared instance, reached through getInstance; clears drops it so that the next
 * getInstance builds a fresh board with new menus.
 */
public final class ItemBoardScreen extends GameScreen2 {
    /**
     * Holds BoardTile objects whose type equals their index, because loadFrom assigns i to each
     * one. paint compares the selection with the list index while a tap stores the type, and the
     * two agree only because of that.
     */
    Vector items;
    private int selected;
    /**
     * True while the tiles are gathered at the centre; key navigation and the blinking highlight
     * are both suppressed in that state.
     */
    private boolean spread;
    /**
     * Enables the deadline check in onHide, which clears it when it fires so that the soft-key
     * switch happens only once.
     */
    private boolean armed;
    /**
     * Set when the deadline fires; until then a tap on a tile is consumed but runs nothing.
     */
    private boolean ready;
    MenuItem leftMenu;
    private MenuItem rightMenu;
    private MenuItem backMenu;
    MenuItem centerMenu;
    /**
     * Compared with the current time divided by 1000, so it must hold whole seconds, not
     * milliseconds.
     */
    long deadline;
    public String[] names;
    /**
     * Wrapped description lines, drawn only while textY still differs from textTargetY.
     */
    public String[] lines;
    public int textX;
    public int textY;
    /**
     * textY counts down to this value by one pixel per onHide call.
     */
    public int textTargetY;
    static private ItemBoardScreen instance;

    static {
        // Registers class number 19 and runs the empty cinitclone when the class loads.
        Static.regClass(19);
        cinitclone();
    }

    public static ItemBoardScreen getInstance() {
        if (instance == null) {
            instance = new ItemBoardScreen();
        }
        return instance;
    }

    public final void activate() {
        super.activate();
        onShow();
    }

    /**
     * Returns the board to its unloaded state: flags and selection cleared, soft keys back to left
     * and centre, and all tiles removed. Text entries are blanked in place rather than dropped,
     * and onShow has nothing to lay out until loadFrom runs again.
     */
    public final void reset() {
        this.selected = 0;
        this.spread = false;
        this.ready = false;
        this.armed = false;
        
        // Reset menus
        this.firstItem = leftMenu;
        this.secondItem = centerMenu;
        
        // Reset text
        this.textX = 0;
        this.textY = 0;
        this.textTargetY = 0;
        
        if (lines != null) {
            for (byte i = 0; i < lines.length; i++) {
                lines[i] = "";
            }
        }
        
        items.removeAllElements();
        
        if (names != null) {
            for (byte i = 0; i < names.length; i++) {
                names[i] = "";
            }
        }
    }

    /**
     * Wraps desc to a width of 100 and anchors it at the first tile whose type matches, setting
     * that tile's frameIndex to 1. A target 20 above the tile gives 20 onHide calls of upward
     * scroll before the text is cleared. If no tile matches, only names is replaced.
     */
    public final void showTextFor(byte itemType, String desc, String[] names2) {
        this.names = names2;
        String[] wrapped;
        
        // Wrap text to fit screen
        wrapped = Fonts.font.wrap(desc, 100);
        
        // Find item with matching type
        for (int i = 0; i < this.items.size(); i++) {
            final BoardTile item;
            if ((item = (BoardTile) this.items.elementAt(i)).type == itemType) {
                item.frameIndex = 1;
                int x;
                int y;
                x = item.x;
                y = item.y;
                // Set text position and content
                this.textX = x;
                this.textY = y;
                this.textTargetY = y - 20;
                this.lines = wrapped;
                return;
            }
        }
    }

    // Load items from data stream
    public final void loadFrom(Command2 dis) {
        // The stream holds a tile count byte, a name count byte, then that many UTF strings. A
        // failed read is swallowed, so names may already hold the new list while items still holds
        // the old tiles.
        try {
            byte count;
            // Read item count
            count = dis.data().readByte();
            
            // Initialize names array
            names = new String[dis.data().readByte()];
            
            // Read all names
            for (byte i = 0; i < names.length; i++) {
                names[i] = dis.data().readUTF();
            }
            
            int max;
            // The count is a signed byte, so a value above 127 arrives negative and creates no
            // tiles.
            max = (int) count;
            ItemBoardScreen grid = this;
            
            // Clear and recreate items
            grid.items.removeAllElements();
            
            // Create new items for each type
            for (int i = 0; i < max; i++) {
                final BoardTile item;
                (item = new BoardTile()).type = i;
                (grid.items).addElement(item);
            }
            
            // Lays out the fresh tiles, which all start at the centre.
            onShow();
        } catch (Exception e) {
            // Failed to load item data
        }
    }

    /**
     * Each tile restarts at the screen centre with its target and home set to a layout slot, so
     * the board fans out as onHide eases it. Row 0 of the tables has five slots, row 1 seven and
     * row 2 nine; the item count picks the row and must not exceed that row's length.
     */
    public final void onShow() {
        if (items != null && items.size() > 0) {
            ItemBoardScreen grid = this;
            int w = GameCanvas.screenWidth / 2;
            int h = GameCanvas.screenHeight / 2;
            int type = 0;
            
            // Pre-defined position arrays
            final int[][] xs = new int[][]{
                new int[] {w - GameCanvas.screenWidth / 5, w + GameCanvas.screenWidth / 5, w, w - GameCanvas.screenWidth / 5, w + GameCanvas.screenWidth / 5},
                new int[] {w - GameCanvas.screenWidth / 5, w, w + GameCanvas.screenWidth / 5, w, w - GameCanvas.screenWidth / 5, w, w + GameCanvas.screenWidth / 5},
                new int[] {w - GameCanvas.screenWidth / 5, w, w + GameCanvas.screenWidth / 5, w - GameCanvas.screenWidth / 5, w, w + GameCanvas.screenWidth / 5, w - GameCanvas.screenWidth / 5, w, w + GameCanvas.screenWidth / 5}
            };
            
            // On a 240 by 320 screen, w = 120 and h = 160, and the fifths are 48 and 64. The
            // five-slot row then gives (72,96), (168,96), (120,160), (72,224) and (168,224): four
            // corners and the centre. The seven-slot row is three across the top, one in the
            // middle and three across the bottom; the nine-slot row is a 3 by 3 grid.
            final int[][] ys = new int[][]{
                new int[] {h - GameCanvas.screenHeight / 5, h - GameCanvas.screenHeight / 5, h, h + GameCanvas.screenHeight / 5, h + GameCanvas.screenHeight / 5},
                new int[] {h - GameCanvas.screenHeight / 5, h - GameCanvas.screenHeight / 5, h - GameCanvas.screenHeight / 5, h, h + GameCanvas.screenHeight / 5, h + GameCanvas.screenHeight / 5, h + GameCanvas.screenHeight / 5},
                new int[] {h - GameCanvas.screenHeight / 5, h - GameCanvas.screenHeight / 5, h - GameCanvas.screenHeight / 5, h, h, h, h + GameCanvas.screenHeight / 5, h + GameCanvas.screenHeight / 5, h + GameCanvas.screenHeight / 5}
            };
            
            // Determine layout based on item count
            if (grid.items.size() == 7) {
                type = 1;
            }
            
            if (grid.items.size() == 9) {
                type = 2;
            }
            
            // Position items in layout
            for (int i = 0; i < grid.items.size(); i++) {
                BoardTile item;
                (item = (BoardTile) grid.items.elementAt(i)).x = w;
                item.y = h;
                // Home keeps the slot so that toggleSpread can send the tile back after gathering
                // it.
                item.targetX = xs[type][i];
                item.targetY = ys[type][i];
                item.homeX = item.targetX;
                item.homeY = item.targetY;
            }
        }
        super.onShow();
    }

    /**
     * Builds the four soft-key items, but only leftMenu is installed here. rightMenu and backMenu
     * stay unused until the deadline in onHide swaps them in, and centerMenu is installed by
     * reset.
     */
    public ItemBoardScreen() {
        items = new Vector<BoardTile>();
        
        char[] str = "".toCharArray();
        str[6] ^= 0x37bc;
        leftMenu = new MenuItem(StringDecoder.decode(str, 32664 << 16 | 0xe57), new LeftMenuAction(this));
        
        str = "".toCharArray();
        str[3] ^= 0x6c52;
        rightMenu = new MenuItem(StringDecoder.decode(str, 28926 << 16 | 0x4821), new RightMenuAction(this));
        
        centerMenu = new MenuItem("", new CenterMenuAction(this));
        
        // Set default left menu
        this.firstItem = leftMenu;
        
        // Create back menu
        str = "".toCharArray();
        str[3] ^= 0x444e;
        backMenu = new MenuItem(StringDecoder.decode(str, 192 << 16 | 0x7695), new DialogAction(this));
    }

    /**
     * Draws back to front: background, panel, title, each tile, then the rising text, with
     * super.paint last so its content sits on top.
     */
    public final void paint(Graphics g) {
        // Paint background and menu panel
        GameCanvas.mainMenu.drawScreen(g);
        GameResources.drawHeaderPanel(g, 10, 20, 
            GameCanvas.screenWidth - 20, 
            GameCanvas.screenHeight - 60);
        
        // Draw title
        char[] title = "".toCharArray();
        title[10] ^= 0x2f40;
        Fonts.titleFont.drawString(g, CipherThread.decryptString(title, 32156 << 16 | 0xf88), 
            GameCanvas.centerX, 25, 2);
            
        // Draw all items
        for (int i = 0; i < items.size(); i++) {
            BoardTile it;
            if ((it = (BoardTile) items.elementAt(i)) == null) {
                continue;
            }
            
            Graphics g2 = g;
            int w = 16;
            BoardTile shown = it;
            g2.setColor(15852810);
            // Draws a 32 pixel square centred on the tile (w << 1 = 32), with a 28 pixel fill
            // inset by 2. The touch test in tick uses the same ±16 box.
            g2.fillRect(shown.x - w, shown.y - w, w << 1, w << 1);
            g2.setColor(34949);
            g2.fillRect(shown.x - w + 2, shown.y - w + 2, 28, 28);
            // Anchor 3 is HCENTER | VCENTER, which centres the badge on the tile; frameIndex
            // becomes 1 once showTextFor picks this tile.
            g2.drawImage(GameResources.badgeImages[shown.frameIndex], shown.x, shown.y, 3);
            
            // Draw selection highlight
            if (GameCanvas.frameCounter % 4 == 0 && 
                getSelected(this) == i && 
                !spread) {
                // Draws a white outline one pixel outside the tile. It appears only on every
                // fourth frame, so it blinks, and it is hidden while the tiles are gathered.
                g.setColor(16777215);
                g.drawRect(it.x - 17, it.y - 17, 34, 34);
            }
        }
        
        // Draw description text
        if (textY != textTargetY) {
            for (byte i = 0; i < lines.length; i++) {
                Fonts.fonts[0].drawString(g, lines[i], textX, 
                    textY + i * 14, 2);
            }
        }
        super.paint(g);
    }

    /**
     * Each call eases the tiles, checks the deadline and steps the text, then defers to the
     * superclass; all motion here relies on repeated calls.
     */
    public final void onHide() {
        // Animate items moving to targets
        for (int i = 0; i < items.size(); i++) {
            BoardTile it;
            if ((it = (BoardTile) items.elementAt(i)) == null) {
                continue;
            }
            
            BoardTile item;
            // Move X towards target
            if ((item = it).x != item.targetX) {
                // Each call moves half the remaining distance and snaps when that half rounds to
                // zero. From 120 toward 72 the path is 96, 84, 78, 75, 73, 72. The arithmetic
                // shift turns a gap of -3 into -2 and -1 into -1, so negative gaps still close.
                if (item.targetX - item.x >> 1 == 0) {
                    item.x = item.targetX;
                } else {
                    item.x += item.targetX - item.x >> 1;
                }
            }
            
            // Move Y towards target
            if (item.y != item.targetY) {
                if (item.targetY - item.y >> 1 == 0) {
                    item.y = item.targetY;
                } else {
                    item.y += item.targetY - item.y >> 1;
                }
            }
        }
        
        // Handle deadline expiration
        if (spread && deadline - System.currentTimeMillis() / 1000L <= 0L && armed) {
            armed = false;
            toggleSpread();
            firstItem = rightMenu;
            secondItem = backMenu;
            ready = true;
        }
        
        ItemBoardScreen grid;
        // Animate text
        if ((grid = this).textY != grid.textTargetY) {
            // Moves one pixel up per call; starting 20 below the target, this takes 20 calls.
            grid.textY--;
        } else {
            // After the target is reached, every later call blanks the lines again, so nothing is
            // left to draw.
            grid.textY = grid.textTargetY;
            
            // Clear lines when text animation complete
            if (grid.lines != null) {
                for (byte i = 0; i < grid.lines.length; i++) {
                    grid.lines[i] = "";
                }
            }
        }
        super.onHide();
    }

    public final void tick() {
        // Move selection back
        if (GameCanvas.keyPressed[4]) {
            GameCanvas.keyPressed[4] = false;
            if (!this.spread) {
                // Keeps the selection within 0 to size-1; key navigation is ignored while the
                // tiles are gathered.
                if (--this.selected < 0) {
                    this.selected = 0;
                }
            }
        }
        // Move selection forward
        else if (GameCanvas.keyPressed[6]) {
            GameCanvas.keyPressed[6] = false;
            if (!this.spread) {
                if (++this.selected > this.items.size() - 1) {
                    this.selected = this.items.size() - 1;
                }
            }
        }
        
        // Handle touch input
        if (GameCanvas.pointerJustReleased && 
            this.items.size() > 0) {
            ItemBoardScreen grid;
            // Check if touch within any item bounds
            for (int i = 0; i < (grid = this).items.size(); i++) {
                BoardTile item;
                if ((item = (BoardTile) grid.items.elementAt(i)) == null) {
                    continue;
                }
                
                // The hit box matches the drawn 32 pixel square. The release is consumed even when
                // the board is not ready, though the loop still checks the later tiles.
                if (GameCanvas.pointerX >= item.x - 16 && 
                    GameCanvas.pointerX <= item.x + 16 && 
                    GameCanvas.pointerY >= item.y - 16 && 
                    GameCanvas.pointerY <= item.y + 16) {
                    // Touch inside item bounds
                    GameCanvas.pointerJustReleased = false;
                    if (grid.ready) {
                        // Auto-select and run action
                        grid.selected = item.type;
                        // The selection takes the tile's type, which equals its index, then the
                        // action of the current first soft key runs (rightMenu once the deadline
                        // has fired).
                        grid.firstItem.action.run();
                        break;
                    }
                }
            }
        }
        super.tick();
    }

    // Gather items in the center or return them to their home positions
    public final void toggleSpread() {
        // Only sets the targets; the tiles actually move over later onHide calls.
        this.spread = !this.spread;
        
        for (int i = 0; i < this.items.size(); i++) {
            BoardTile item = (BoardTile) this.items.elementAt(i);
            
            if (this.spread) {
                // Move to center
                item.targetX = GameCanvas.screenWidth / 2;
                item.targetY = GameCanvas.screenHeight / 2;
            } else {
                // Return to home position
                item.targetX = item.homeX;
                item.targetY = item.homeY;
            }
        }
    }

    /**
     * Static accessors give other classes access to private state. The clear variants set fixed
     * values and ignore their extra argument.
     */
    static void setArmed(ItemBoardScreen grid, boolean bl) {
        grid.armed = bl;
    }

    static int getSelected(ItemBoardScreen grid) {
        return grid.selected;
    }

    static void clearSelected(ItemBoardScreen grid, int i) {
        grid.selected = 0;
    }

    static void clearSpread(ItemBoardScreen grid, boolean bl) {
        grid.spread = false;
    }

    static void clearReady(ItemBoardScreen grid, boolean bl) {
        grid.ready = false;
    }

    public static void cinitclone() {
    }

    /**
     * Dropping the instance makes the next getInstance create a new board.
     */
    public static void clears() {
        instance = null;
    }
}
