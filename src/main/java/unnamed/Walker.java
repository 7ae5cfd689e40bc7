/*
 * Holds the player's state as a Unit subclass, plus static lists shared by all instances. Each
 * update steps the walker along a queued path of grid cells, one cell per frame. It sends its
 * position to Network once a time gate has passed, and with pointer input it halts when the cell
 * ahead is blocked. loadSlots builds a 2×5 Layout grid once, then overrides it from a stored
 * record only when the record's first string matches the current player's name. Static helpers
 * keep a nodes list unique by name and removed by id, and clears nulls the statics. buildInfoLines
 * picks multi-line text from LookupTables by the levels entry, a marked flag and category.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import ixtatec.microedition.crypto.PointerCanvas;

public final class Walker extends Unit {

    public boolean active;
    public boolean visible;
    public boolean locked;

    /**
     * Shared by every Walker: created once by loadSlots as 2 rows of 5 Layouts and dropped by
     * clears, which lets loadSlots build it again on its next call.
     */
    public static Layout[][] slots;

    public Vector visited;
    public Vector waypoints;

    /**
     * Set by update when pointer-driven movement finds the point ahead blocked, and cleared on any
     * frame where a path is present and the walker isn't frozen; isBlocked reports it.
     */
    private boolean blocked;
    /**
     * Whether pointerEvent was 1 on the previous update; the blocked-ahead probe runs only when
     * the pointer was already held then and is still held now.
     */
    private boolean pointerHeld;
    public byte state;
    public static short[] offsets;
    /**
     * These four lists, and nodes, are created by cinitclone from the static initializer and set
     * to null by clears.
     */
    public static Vector entries;
    public static Vector pending;
    public static Vector history;
    public static Vector queue;
    public static Frame[] frames;

    public boolean paused;
    public short anchorX;
    public short originX;
    public short originY;
    /**
     * Count of path steps already taken; update scans path from index length - 1 - stepIndex
     * downward, so steps are consumed from the end of the array.
     */
    public int stepIndex = 0;
    /**
     * Each positive entry packs a cell offset: the high byte is added to GameScreen.gridA for x
     * and the low byte to GameScreen.gridB for y. For example 0x0305 means 3 cells across and 5
     * down. Taken entries are overwritten with -1 and non-positive entries are skipped.
     */
    public short[] path;
    public short mode;
    public int spawnX;
    public int spawnY;
    public String label;
    /**
     * False while a position report is due; update sends one when the time gate allows and sets it
     * true, and taking a later path step or finishing the path clears it again.
     */
    public boolean notified;
    public byte viewMode;
    public int attack;
    public int slotState;
    public short agility;
    public long gold;
    /**
     * The instance initializers run in source order before any constructor body. They make
     * leftList, equippedItems and party one list (items), and rightList, storedItems and storage
     * one new Vector. A change made through one name shows through its aliases.
     */
    public Vector leftList;
    public Vector rightList;
    public int points;
    public int category;
    public int[] quantities;
    public int[] unitCounts;
    public int heroCount;
    public int ownerKind;
    public GameUnit loadingA;
    public int pointCount;
    public int attackType;
    public boolean frozen;
    /**
     * Pixel offset added to cell × 16 whenever a path cell is turned into a position, so every
     * step lands at the same spot inside its cell.
     */
    public int offset;
    /**
     * The value 1 is read as the pointer being held; update copies that into pointerHeld at the
     * end of each frame.
     */
    public int pointerEvent;
    public short companionId;
    public boolean companionReady;
    public Vector equippedItems;
    public Vector storedItems;
    public int pageNumber;
    public long coins;
    public int tickets;
    public Object tradeOffer;
    public int petCount;
    public int gems;
    public int portraitFrame;
    public long[] timers;
    public short nameWidth;
    public int hpBase;
    public int experience;
    public short strength;
    public short vitality;
    public short honor;
    public short critRate;
    public short dodgeRate;
    public short hitRate;
    public short blockRate;
    public short moveSpeed;
    public short attackMin;
    public short attackMax;
    public short skillPoints;
    public boolean pkFlag;
    public byte pkState;
    public byte gender;
    public short petId;
    public int petExp;
    public short petLevel;
    public int guildId;
    public String guildName;
    public int accountId;
    public short hairId;
    public short headId;
    public short bodyId;
    public short legId;
    public int weaponSlot;
    public int weaponStyle;
    public short helmId;
    public short helmLevel;
    public int balance;
    public static short[] favorites;
    public long buffStart;
    public int activeTab;
    public boolean confirmed;
    public MenuItem ticker;
    public short slotX;
    public short slotY;
    public int badgeFrame;
    public int index;
    public int buffTwoActive;
    public int animating;
    public Vector party;
    public int tierExtra;
    public short tierC;
    public short tierA;
    public short tierB;
    public short slot;
    public short progress;
    public int slotFlag;
    public Image overlay;
    public int overlayX;
    public int overlayY;
    public int maxLevel;
    public Object heldItem;
    /**
     * isFull allows 42 entries per unit of capacity.
     */
    public int capacity;
    public long clampedY;
    public int buffActive;
    /**
     * NodeRef entries, at most one per name (addPending skips a repeated name); takePending
     * removes them by id.
     */
    public static Vector nodes;
    public Vector aimCursor;
    public Vector dirtyFlag;
    public Vector itemNames;
    public Vector storage;
    public int battleWins;
    public int battleLosses;
    public int wins;
    public int losses;
    public int winRate;
    public int friendCount;
    public int giftCount;
    public int itemCount;
    public int loginDays;
    public int questCount;
    public boolean listAvailable;
    public int leftCounter;
    public int rightCounter;
    public int extraCounter;
    public int firstStat;
    public int secondStat;
    public int thirdStat;
    public int fourthStat;
    public int fifthStat;
    public int sixthStat;
    /**
     * Indexed by level; getExperienceCap checks the bounds before reading.
     */
    public static int[] experienceCaps;

    { visited = new Vector(); }

    { waypoints = new Vector(); }

    { paused = false; }

    { label = ""; }
    { leftList = equippedItems = party = items; rightList = storedItems = storage = new Vector(); }

    { notified = false; }

    static { Static.regClass(77); cinitclone(); } public static void cinitclone() { nodes = new Vector(); entries = new Vector(); pending = new Vector();  history = new Vector(); queue = new Vector();  }

    /**
     * Runs only once, while slots is null. The defaults set first are these: row 0 columns 0 and 1
     * are set up only when levels[1] or levels[2] is above 0, row 0 column 2 gets setupEnabled(0,
     * false), and columns 3 and 4 of both rows get setup(1) and setup(4). Row 1 columns 0 to 2
     * stay fresh Layouts.
     */
    public final void loadSlots() {
        if(slots != null) return;
        slots = new Layout[2][5];

        for(int i = 0; i < 5; i++) {
            slots[0][i] = new Layout();
            slots[1][i] = new Layout();
        }

        if(levels[1] > 0) slots[0][0].setupEnabled(1, false);
        if(levels[2] > 0) slots[0][1].setupEnabled(2, false);

        slots[0][2].setupEnabled(0, false);

        slots[0][3].setup(1);
        slots[0][4].setup(4);
        slots[1][3].setup(1);
        slots[1][4].setup(4);

        char[] cs = "".toCharArray();
        cs[5] ^= 0x3ef9;
        // With no stored record, the defaults built above stay as the result.
        byte[] record = RecordStorage.readRecord(StringDecoderA.decode(cs, 13139 << 16 | 0x636b));

        if(record == null) {
            return;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(record);
        DataInputStream dis = new DataInputStream(bais);

        // The record is a UTF name followed by 4 bytes for each of the 10 slots, in row-major
        // order: an unsigned kind byte, a signed size byte, an enabled boolean and a map byte.
        try {

            // the saved slots only apply to the current session's user
            if(!dis.readUTF().equals(GameCanvas.mainMenu.player.name)) {
                return;
            }

            // The reading order must match the order in which the record was written, row 0
            // columns 0 to 4 and then row 1; any other order puts values in the wrong slots.
            for(int i = 0; i < slots.length; i++) {
                for(int j = 0; j < slots[i].length; j++) {
                    Layout slot = slots[i][j];

                    slot.kind = dis.readUnsignedByte();
                    byte size = dis.readByte();
                    slot.enabled = dis.readBoolean();

                    // Kind 2 is built with setup(size) and does not pass the stored enabled flag
                    // on. Every other kind hands both the size and the flag to setupEnabled.
                    if(slot.kind == 2) {
                        slot.setup(size);
                    } else {
                        slot.setupEnabled(size, slot.enabled);
                    }

                    // Each slot's last byte is written to GameScreen.currentMap, so after the loop
                    // it holds the tenth slot's value.
                    GameScreen.currentMap = dis.readByte();
                }
            }

            dis.close();
        } catch(IOException e) {
            return;
        }
    }

    /**
     * Splits level into its tens and units digits with text from StringDecoderA between and after
     * them. Level 37 gives "3", the text, "7", then the closing text; level 125 gives "12" and
     * "5".
     */
    public final String buildLabel() {
        StringBuffer buffer = new StringBuffer(String.valueOf(level / 10));
        char[] cs = "".toCharArray();
        cs[0] ^= 0x6ab4;
        StringBuffer buffer1 = buffer.append(StringDecoderA.decode(cs, 28450 << 16 | 0x4c15)).append(level % 10);
        char[] cs1 = "".toCharArray();
        cs1[19] ^= 0x1840;
        return buffer1.append(StringDecoderA.decode(cs1, 19650 << 16 | 0x140c)).toString();
    }

    /**
     * Linear scan by name with equals. A NodeRef whose name is already listed is dropped even when
     * its id differs, so the first one added for a name is kept.
     */
    public static void addPending(NodeRef ner) {
        for(int i = 0; i < nodes.size(); i++) {
            if(( (NodeRef) nodes.elementAt(i)).name.equals(ner.name))
                return;
        }

        nodes.addElement(ner);
    }

    /**
     * Removes only the first entry with a matching id and returns its name, or "" when no entry
     * matches; ids aren't kept unique, so a later duplicate stays listed.
     */
    public static String takePending(short id) {
        for(int i = 0; i < nodes.size(); i++) {
            if(( (NodeRef) nodes.elementAt(i)).id == id) {
                String name = ((NodeRef) nodes.elementAt(i)).name;
                nodes.removeElementAt(i);
                return name;
            }
        }

        return "";
    }

    /** The timed buff of packet 86 (Unit.buffText for Unit.buffMinutes from buffStart) as the countdown the timer popups read. */
    public final void refreshCountdown() {
        ItemInfo info = null;
        // When buffMinutes is 0 or less, countdown becomes null, clearing any earlier countdown.
        if(Unit.buffMinutes > 0) {
            info = new ItemInfo();
            info.kind = 1;
            info.text = Unit.buffText;
            info.duration = Unit.buffMinutes;
            info.startTime = buffStart;
        }
        countdown = info;
    }

    /**
     * Runs Unit's update first, then three stages in order: advance along path, send a position
     * report when due, then with pointer input probe ahead for blocked ground.
     */
    public final void update() {
        super.update();
        if(!frozen && path != null) {
            Walker self = this;
            // A new step starts only once the walker is within 3 pixels of refX/refY on both axes.
            // For example, posX 100 with refX 102 qualifies but posX 100 with refX 104 does not.
            if(MathUtil.abs(posX - self.refX) <= 3 && MathUtil.abs(self.posY - self.refY) <= 3)
                for(int i = self.path.length - 1 - self.stepIndex; i >= 0; i--)
                    if(self.path[i] > 0) {
                        // Any step after the first clears notified, so a new position report goes
                        // out once the time gate next opens.
                        if(self.stepIndex > 0)
                            self.notified = false;
                        // Cell numbers are turned to pixels by shifting left 4 (× 16) and adding
                        // offset. With gridA 10 and a high byte of 3, cellX is 13 and the x target
                        // is 208 + offset.
                        byte cellX = (byte)(GameScreen.gridA + (self.path[i] >> 8));
                        byte cellY = (byte)(GameScreen.gridB + (self.path[i] & 0xff));
                        // The blocked test applies only outside attackMode 2 and only when facing
                        // direction 1 or under LevelRules.strictMode; a blocked cell drops the
                        // whole path and resets stepIndex.
                        if(GameScreen.attackMode != 2 && (self.direction == 1 || LevelRules.strictMode) && GameCanvas.mainMenu.isBlockedAt((cellX << 4) + self.offset, (cellY << 4) + self.offset, self.direction)) {
                            self.path = null;
                            self.stepIndex = 0;
                            break;
                        }
                        // An occupied target also drops the path, but this case leaves stepIndex
                        // as it is.
                        if(GameCanvas.mainMenu.isOccupied((cellX << 4) + self.offset, (cellY << 4) + self.offset)) {
                            self.path = null;
                            break;
                        }
                        // Marks the cell as taken with -1 so the next scan skips it, and breaks so
                        // that at most one cell is started per frame.
                        self.moveTo((short)((cellX << 4) + self.offset), (short)((cellY << 4) + self.offset));
                        GameCanvas.mainMenu.markTarget((short)((cellX << 4) + self.offset), (short)((cellY << 4) + self.offset));
                        self.path[i] = -1;
                        self.stepIndex++;
                        break;
                    } else
                        if(i == 0) {
                            self.path = null;
                            self.stepIndex = 0;
                            self.notified = false;
                            break;
                        }

            // Cleared whenever a path exists and the walker isn't frozen, whether or not a step
            // was taken this frame.
            blocked = false;
        }
        // The gate opens when the clock reaches GameScreen.nextActionTime, and the next opening is
        // set lastKey milliseconds later. With lastKey 500, reports are at least 500 ms apart, and
        // there is only one per clearing of notified.
        if(!notified && System.currentTimeMillis() - GameScreen.nextActionTime >= 0L) {
            GameScreen.nextActionTime = System.currentTimeMillis() + GameScreen.lastKey;
            notified = true;
            Network.getInstance().reportPosition(posX, posY);
        }
        Walker self = this;
        // Pointer handling is skipped in attackMode 2 and on canvases without pointer events.
        if(((PointerCanvas)GameCanvas.instance).hasPointerEvents() && GameScreen.attackMode != 2) {
            // The probe needs the pointer held on both the previous frame and this one, and no
            // block found yet.
            if(self.pointerHeld && !self.blocked && self.pointerEvent == 1) {
                int i = 0;
                int j = 0;
                // The probe point lies 32 pixels (two cells) ahead in the facing direction: 2 is
                // −x, 3 is +x, 0 is +y and 1 is −y.
                if(self.direction == 2)
                    i = -32;
                else
                    if(self.direction == 3)
                        i = 32;
                if(self.direction == 0)
                    j = 32;
                else
                    if(self.direction == 1)
                        j = -32;
                // The probe applies only after moving at least 16 pixels from originX/originY on
                // either axis. When it hits, the path is dropped and the early return leaves
                // pointerHeld unchanged.
                if((Math.abs(self.posX - self.originX) >= 16 || Math.abs(self.posY - self.originY) >= 16) && GameCanvas.mainMenu.isBlockedAt(self.posX + i, self.posY + j, self.direction)) {
                    self.path = null;
                    self.blocked = true;
                    return;
                }
            }
            // Saves this frame's pointer state for the next update's held-pointer check.
            if(self.pointerEvent == 1)
                self.pointerHeld = true;
            else
                self.pointerHeld = false;
        }
    }

    /**
     * levels[levelIdx] of −1 gives two lines ending in tileFlags[levelIdx][1], and 0 gives two
     * lines ending in describeLevel. Any other value gives five lines when MenuScreen isn't
     * marked. When it is marked, the category switch applies, and a pairing it doesn't list (say
     * category 0 with index 6, or category 5) returns null.
     */
    public final String[] buildInfoLines(int levelIdx) {
        String[] lines = null;

        if(levels[levelIdx] == -1) {
            lines = new String[2];
            char[] cs = "".toCharArray();
            cs[7] ^= 0x58fb;
            lines[0] = StringDecoderA.decode(cs, 715 << 16 | 0x7915);
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x6f0f;
            lines[1] = new StringBuffer(StringDecoderA.decode(cs1, 4655 << 16 | 0x25b9)).append(LookupTables.tileFlags[levelIdx][1]).toString();
        } else
            if(levels[levelIdx] == 0) {
                lines = new String[2];
                char[] cs = "".toCharArray();
                cs[4] ^= 0x63c8;
                lines[0] = StringDecoderA.decode(cs, 12402 << 16 | 0x1939);
                lines[1] = describeLevel(levelIdx);
            } else
                if(!MenuScreen.getInstance().isMarked()) {
                    // The fifth line is "" when levels[levelIdx] is 9 or more; tileFlags is read
                    // only for values below 9.
                    lines = new String[5];
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x1457;
                    StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs, 15334 << 16 | 0x5ed7)).append(LookupTables.getLongValue((byte)levelIdx, levels[levelIdx]));
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x260d;
                    lines[0] = buffer.append(StringDecoderA.decode(cs1, 12016 << 16 | 0x18da)).toString();
                    StringBuffer buffer1 = new StringBuffer(String.valueOf(LookupTables.labels[category][levelIdx])).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                    char[] cs2 = "".toCharArray();
                    cs2[17] ^= 0x10bc;
                    lines[1] = buffer1.append(StringDecoderA.decode(cs2, 22159 << 16 | 0x1942)).toString();
                    char[] cs3 = "".toCharArray();
                    cs3[8] ^= 0x9e6;
                    lines[2] = new StringBuffer(StringDecoderA.decode(cs3, 16556 << 16 | 0x7126)).append(LookupTables.fixedValue((byte) levelIdx)).toString();
                    char[] cs4 = "".toCharArray();
                    cs4[2] ^= 0x7c;
                    lines[3] = new StringBuffer(StringDecoderA.decode(cs4, 24537 << 16 | 0x5332)).append(LookupTables.getIndexValue(levelIdx, levels[levelIdx])).toString();
                    String last;
                    if(levels[levelIdx] < 9) {
                        char[] cs5 = "".toCharArray();
                        cs5[11] ^= 0x4765;
                        last = new StringBuffer(StringDecoderA.decode(cs5, 20831 << 16 | 0x772c)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                    } else {
                        last = "";
                    }
                    lines[4] = last;
                } else {
                    // Row per category naming which scoreRows entry to use, picked by levelIdx −
                    // 4. After the two assignments rows 3 and 4 are {0, 1} and {0, 3}. Category 2
                    // with index 7 reads markRows[2][3] = 6, and category 1 with index 4 reads
                    // markRows[1][0] = 1.
                    byte[][] markRows = {
                        new byte[]{1, 5},
                        new byte[]{1, 2},
                        new byte[]{3, 4, 5, 6},
                        new byte[2],
                        new byte[2]
                    };
                    markRows[3][1] = 1;
                    markRows[4][1] = 3;
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x2c2b;
                    // Built once before the switch and reused as the shared line in most of the
                    // marked cases.
                    String indexStr = new StringBuffer(StringDecoderA.decode(cs, 4545 << 16 | 0x1ec3)).append(LookupTables.getIndexValue(levelIdx, levels[levelIdx])).toString();

                    // Each category handles only certain indices: 0 takes 4 and 5; 1, 3 and 4 take
                    // 5 and 4; 2 takes 5, 4, 6 and 7.
                    switch(category) {
                        case 0:
                            if(levelIdx == 4) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[3] ^= 0x24f4;
                                lines[0] = StringDecoderA.decode(cs1, 16093 << 16 | 0x28a5);
                                char[] cs2 = "".toCharArray();
                                cs2[4] ^= 0x2c52;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs2, 2135 << 16 | 0x6a47)).append(LookupTables.scoreTable[category][levelIdx][levels[levelIdx]]);
                                char[] cs3 = "".toCharArray();
                                cs3[23] ^= 0x7192;
                                lines[1] = buffer.append(StringDecoderA.decode(cs3, 4239 << 16 | 0x51bc)).toString();
                                lines[2] = indexStr;
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs4 = "".toCharArray();
                                    cs4[9] ^= 0x6175;
                                    last = new StringBuffer(StringDecoderA.decode(cs4, 23137 << 16 | 0x50a1)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[3] = last;
                                break;
                            }
                            if(levelIdx == 5) {
                                lines = new String[6];
                                char[] cs1 = "".toCharArray();
                                cs1[3] ^= 0x9a2;
                                lines[0] = StringDecoderA.decode(cs1, 10716 << 16 | 0x2d3);
                                char[] cs2 = "".toCharArray();
                                cs2[18] ^= 0x2da0;
                                lines[1] = StringDecoderA.decode(cs2, 22844 << 16 | 0x7a44);
                                char[] cs3 = "".toCharArray();
                                cs3[8] ^= 0x3bc8;
                                // For category 0 and index 5 the row is markRows[0][1] = 5.
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs3, 12717 << 16 | 0x2835)).append(LookupTables.scoreRows[markRows[category][levelIdx - 4]][levels[levelIdx]]);
                                char[] cs4 = "".toCharArray();
                                cs4[0] ^= 0x6210;
                                lines[2] = buffer.append(StringDecoderA.decode(cs4, 5529 << 16 | 0x1ae1)).toString();
                                char[] cs5 = "".toCharArray();
                                cs5[2] ^= 0x1c53;
                                StringBuffer buffer1 = new StringBuffer(StringDecoderA.decode(cs5, 21650 << 16 | 0x3be0)).append(LookupTables.scoreTable[category][levelIdx][levels[levelIdx]]);
                                char[] cs6 = "".toCharArray();
                                cs6[9] ^= 0x5625;
                                lines[3] = buffer1.append(StringDecoderA.decode(cs6, 10922 << 16 | 0x3d70)).toString();
                                lines[4] = indexStr;
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs7 = "".toCharArray();
                                    cs7[1] ^= 0x611f;
                                    last = new StringBuffer(StringDecoderA.decode(cs7, 19981 << 16 | 0x1432)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[5] = last;
                            }

                            // In category 0, index 4 gives four lines and index 5 gives six; any
                            // other index leaves lines null.
                            break;
                        case 1:
                            // For index 5 this category builds its score line from getScore rather
                            // than scoreTable.
                            if(levelIdx == 5) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[14] ^= 0x3a70;
                                lines[0] = StringDecoderA.decode(cs1, 29169 << 16 | 0x714e);
                                char[] cs2 = "".toCharArray();
                                cs2[2] ^= 0x24bc;
                                lines[1] = StringDecoderA.decode(cs2, 28242 << 16 | 0x2cba);
                                char[] cs3 = "".toCharArray();
                                cs3[4] ^= 0x4723;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs3, 27826 << 16 | 0x6193)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs4 = "".toCharArray();
                                cs4[3] ^= 0x49f0;
                                lines[2] = buffer.append(StringDecoderA.decode(cs4, 30611 << 16 | 0x74fa)).toString();
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs5 = "".toCharArray();
                                    cs5[11] ^= 0x7947;
                                    last = new StringBuffer(StringDecoderA.decode(cs5, 24409 << 16 | 0x523e)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[3] = last;
                                break;
                            }
                            if(levelIdx == 4) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[10] ^= 0x6f39;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs1, 7206 << 16 | 0x246b)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs2 = "".toCharArray();
                                cs2[11] ^= 0x6f97;
                                lines[0] = buffer.append(StringDecoderA.decode(cs2, 18368 << 16 | 0x28ea)).toString();
                                char[] cs3 = "".toCharArray();
                                cs3[4] ^= 0x21e4;
                                StringBuffer buffer1 = new StringBuffer(StringDecoderA.decode(cs3, 12661 << 16 | 0x58b2)).append(LookupTables.scoreRows[markRows[category][levelIdx - 4]][levels[levelIdx]]);
                                char[] cs4 = "".toCharArray();
                                cs4[0] ^= 0x76c5;
                                lines[1] = buffer1.append(StringDecoderA.decode(cs4, 348 << 16 | 0x393b)).toString();
                                lines[2] = indexStr;
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs5 = "".toCharArray();
                                    cs5[6] ^= 0x4146;
                                    last = new StringBuffer(StringDecoderA.decode(cs5, 29012 << 16 | 0x5930)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[3] = last;
                            }

                            // Category 1 uses scoreRows only for index 4, through markRows[1][0].
                            break;
                        case 2:
                            if(levelIdx == 5) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[5] ^= 0x40bf;
                                lines[0] = StringDecoderA.decode(cs1, 23078 << 16 | 0x2936);
                                char[] cs2 = "".toCharArray();
                                cs2[7] ^= 0x180e;
                                lines[1] = StringDecoderA.decode(cs2, 31896 << 16 | 0xa23);
                                char[] cs3 = "".toCharArray();
                                cs3[6] ^= 0x462;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs3, 12989 << 16 | 0x52f1)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs4 = "".toCharArray();
                                cs4[16] ^= 0x6e7b;
                                lines[2] = buffer.append(StringDecoderA.decode(cs4, 28805 << 16 | 0x4825)).toString();
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs5 = "".toCharArray();
                                    cs5[9] ^= 0x38f0;
                                    last = new StringBuffer(StringDecoderA.decode(cs5, 1212 << 16 | 0x5a8d)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[3] = last;
                                break;
                            }
                            if(levelIdx == 4) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[10] ^= 0x6bd9;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs1, 12199 << 16 | 0x187a)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs2 = "".toCharArray();
                                cs2[0] ^= 0x2b1e;
                                lines[0] = buffer.append(StringDecoderA.decode(cs2, 27820 << 16 | 0x2504)).toString();
                                char[] cs3 = "".toCharArray();
                                cs3[0] ^= 0x5b9;
                                StringBuffer buffer1 = new StringBuffer(StringDecoderA.decode(cs3, 13564 << 16 | 0x5c55)).append(LookupTables.scoreRows[markRows[category][levelIdx - 4]][levels[levelIdx]]);
                                char[] cs4 = "".toCharArray();
                                cs4[0] ^= 0x1dc2;
                                lines[1] = buffer1.append(StringDecoderA.decode(cs4, 15781 << 16 | 0x5ca5)).toString();
                                lines[2] = indexStr;
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs5 = "".toCharArray();
                                    cs5[10] ^= 0x15cb;
                                    last = new StringBuffer(StringDecoderA.decode(cs5, 27897 << 16 | 0x36de)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[3] = last;
                                break;
                            }
                            // Index 6 has no scoreRows line; only index 7 reaches markRows[2][3].
                            if(levelIdx == 6) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[7] ^= 0x1654;
                                lines[0] = StringDecoderA.decode(cs1, 7843 << 16 | 0x12b2);
                                char[] cs2 = "".toCharArray();
                                cs2[1] ^= 0x1b95;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs2, 12912 << 16 | 0x151)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs3 = "".toCharArray();
                                cs3[11] ^= 0x7acd;
                                lines[1] = buffer.append(StringDecoderA.decode(cs3, 13825 << 16 | 0x60e7)).toString();
                                lines[2] = indexStr;
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs4 = "".toCharArray();
                                    cs4[10] ^= 0x392c;
                                    last = new StringBuffer(StringDecoderA.decode(cs4, 14500 << 16 | 0x1b8c)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[3] = last;
                                break;
                            }
                            if(levelIdx == 7) {
                                lines = new String[7];
                                char[] cs1 = "".toCharArray();
                                cs1[1] ^= 0x64b0;
                                lines[0] = StringDecoderA.decode(cs1, 23450 << 16 | 0x3a1f);
                                char[] cs2 = "".toCharArray();
                                cs2[17] ^= 0x1a16;
                                lines[1] = StringDecoderA.decode(cs2, 32688 << 16 | 0x12f8);
                                char[] cs3 = "".toCharArray();
                                cs3[4] ^= 0x7263;
                                lines[2] = StringDecoderA.decode(cs3, 13542 << 16 | 0x766a);
                                char[] cs4 = "".toCharArray();
                                cs4[4] ^= 0x2a19;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs4, 2579 << 16 | 0x7b11)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs5 = "".toCharArray();
                                cs5[1] ^= 0x26ff;
                                lines[3] = buffer.append(StringDecoderA.decode(cs5, 31862 << 16 | 0x3eb6)).toString();
                                char[] cs6 = "".toCharArray();
                                cs6[7] ^= 0x5cba;
                                StringBuffer buffer1 = new StringBuffer(StringDecoderA.decode(cs6, 11473 << 16 | 0x5ab4)).append(LookupTables.scoreRows[markRows[category][levelIdx - 4]][levels[levelIdx]]);
                                char[] cs7 = "".toCharArray();
                                cs7[0] ^= 0x113c;
                                lines[4] = buffer1.append(StringDecoderA.decode(cs7, 17973 << 16 | 0x3db2)).toString();
                                lines[5] = indexStr;
                                String last;
                                if(levels[levelIdx] < 9) {
                                    char[] cs8 = "".toCharArray();
                                    cs8[11] ^= 0x7847;
                                    last = new StringBuffer(StringDecoderA.decode(cs8, 6636 << 16 | 0x3234)).append(LookupTables.tileFlags[levelIdx][levels[levelIdx]]).toString();
                                } else {
                                    last = "";
                                }
                                lines[6] = last;
                            }

                            break;
                        case 3:
                            if(levelIdx == 5) {
                                lines = new String[4];
                                char[] cs1 = "".toCharArray();
                                cs1[7] ^= 0x55b2;
                                lines[0] = StringDecoderA.decode(cs1, 31759 << 16 | 0x609b);
                                char[] cs2 = "".toCharArray();
                                cs2[6] ^= 0x351c;
                                lines[1] = StringDecoderA.decode(cs2, 8624 << 16 | 0x620f);
                                char[] cs3 = "".toCharArray();
                                cs3[1] ^= 0xe01;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs3, 9620 << 16 | 0x17cb)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs4 = "".toCharArray();
                                cs4[22] ^= 0x60e2;
                                lines[2] = buffer.append(StringDecoderA.decode(cs4, 32553 << 16 | 0x1a0c)).toString();
                                // Category 3 ends its lines with describeLevel, which applies the
                                // same below-9 rule as the inline tail lines in other categories.
                                lines[3] = describeLevel(levelIdx);
                                break;
                            }
                            if(levelIdx == 4) {
                                lines = new String[6];
                                char[] cs1 = "".toCharArray();
                                cs1[3] ^= 0x19f0;
                                lines[0] = StringDecoderA.decode(cs1, 20049 << 16 | 0x675);
                                char[] cs2 = "".toCharArray();
                                cs2[2] ^= 0x775a;
                                lines[1] = StringDecoderA.decode(cs2, 2025 << 16 | 0x55df);
                                char[] cs3 = "".toCharArray();
                                cs3[2] ^= 0x2722;
                                lines[2] = StringDecoderA.decode(cs3, 32300 << 16 | 0x5216);
                                char[] cs4 = "".toCharArray();
                                cs4[9] ^= 0x39f2;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs4, 18638 << 16 | 0x5e5a)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs5 = "".toCharArray();
                                cs5[5] ^= 0x2e6a;
                                lines[3] = buffer.append(StringDecoderA.decode(cs5, 858 << 16 | 0x1840)).toString();
                                lines[4] = indexStr;
                                lines[5] = describeLevel(levelIdx);
                            }

                            break;
                        case 4:
                            if(levelIdx == 5) {
                                lines = new String[3];
                                char[] cs1 = "".toCharArray();
                                cs1[6] ^= 0x279e;
                                lines[0] = StringDecoderA.decode(cs1, 27627 << 16 | 0x7ec);
                                char[] cs2 = "".toCharArray();
                                cs2[10] ^= 0x21ef;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs2, 31648 << 16 | 0x5e83)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs3 = "".toCharArray();
                                cs3[25] ^= 0x1496;
                                lines[1] = buffer.append(StringDecoderA.decode(cs3, 31036 << 16 | 0x316c)).toString();
                                lines[2] = describeLevel(levelIdx);
                                break;
                            }
                            if(levelIdx == 4) {
                                lines = new String[5];
                                char[] cs1 = "".toCharArray();
                                cs1[16] ^= 0x1dfb;
                                lines[0] = StringDecoderA.decode(cs1, 14302 << 16 | 0x7e2c);
                                char[] cs2 = "".toCharArray();
                                cs2[0] ^= 0x1b90;
                                // Both this line and the next append the same getScore value, each
                                // after its own text.
                                lines[1] = new StringBuffer(StringDecoderA.decode(cs2, 20622 << 16 | 0x2585)).append(LookupTables.getScore(levelIdx, levels[levelIdx])).toString();
                                char[] cs3 = "".toCharArray();
                                cs3[8] ^= 0x5868;
                                StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs3, 19666 << 16 | 0x11c4)).append(LookupTables.getScore(levelIdx, levels[levelIdx]));
                                char[] cs4 = "".toCharArray();
                                cs4[0] ^= 0x2cc6;
                                lines[2] = buffer.append(StringDecoderA.decode(cs4, 21074 << 16 | 0x1787)).toString();
                                lines[3] = indexStr;
                                lines[4] = describeLevel(levelIdx);
                            }

                            break;
                        default:
                            break;
                    }
                }

        return lines;
    }

    /**
     * Returns "" from 9 up; below that it gives text from StringDecoder followed by
     * tileFlags[i][levels[i]].
     */
    private static String describeLevel(int i) {
        if(levels[i] >= 9) {
            return "";
        }
        char[] cs = "".toCharArray();
        cs[8] ^= 0x40df;
        return new StringBuffer(StringDecoder.decode(cs, 3701 << 16 | 0x5451)).append(LookupTables.tileFlags[i][levels[i]]).toString();
    }

    /**
     * Sidesteps around an obstacle by one cell (16 pixels). For horizontal movement it tries up,
     * then down, and for vertical movement left, then right. Each try needs both the side cell and
     * the diagonal cell toward the target to be clear in mode 2. It moves at most once; targetX
     * takes priority when both are nonzero, and both zero returns false.
     */
    public final boolean tryNudge(int targetX, int targetY) {
        short saveX = posX;
        if(targetX != 0) {
            // Example: at (64, 80) with targetX 16 it checks (80, 64) and (64, 64); if both are
            // clear it moves to (64, 64).
            if(!LevelRules.isBlocked(posX + targetX, posY - 16, 2) && !LevelRules.isBlocked(posX, posY - 16, 2)) {
                moveTo(saveX, (short)(posY - 16));
                return true;
            }
            if(!LevelRules.isBlocked(posX + targetX, posY + 16, 2) && !LevelRules.isBlocked(posX, posY + 16, 2)) {
                moveTo(saveX, (short)(posY + 16));
                return true;
            }
        } else
            if(targetY != 0) {
                if(!LevelRules.isBlocked(posX - 16, posY + targetY, 2) && !LevelRules.isBlocked(posX - 16, posY, 2)) {
                    moveTo((short)(posX - 16), posY);
                    return true;
                }
                if(!LevelRules.isBlocked(posX + 16, posY + targetY, 2) && !LevelRules.isBlocked(posX + 16, posY, 2)) {
                    moveTo((short)(posX + 16), posY);
                    return true;
                }
            }
        return false;
    }

    /** The experience the player's level ends at (experienceCaps by level), 0 when not known. */
    public final int getExperienceCap() {
        // A negative level, a level past the end of the table or a null table all give 0; level 3
        // with ten caps returns experienceCaps[3].
        return experienceCaps != null && this.level >= 0 && this.level < experienceCaps.length ? experienceCaps[this.level] : 0;
    }

    public final String getRankText() {
        // rankTier as a plain decimal string.
        return String.valueOf(this.rankTier);
    }

    /** How many icons the player owns (the columns of the options grid). */
    public final int initTexts() {
        // Null icons count as 0.
        return icons == null ? 0 : icons.size();
    }

    public final int getPower() {
        return this.power;
    }

    public final int getSkillCount() {
        // Null levels count as 0 skills.
        return levels == null ? 0 : levels.length;
    }

    /** The player's items: the bag (the stock's items). */
    public final int getUsedCount() {
        return Unit.icons.size();
    }

    public final boolean isFull() {
        // Full once the count reaches 42 × capacity: capacity 2 is full at 84 entries, and
        // capacity 0 counts as full at once because 0 >= 0.
        return this.getUsedCount() >= 42 * this.capacity;
    }

    public final boolean isBlocked() {
        // Reflects the last pointer probe in update, until a frame with a path clears it.
        return this.blocked;
    }

    /**
     * Drops every static list and table. cinitclone recreates nodes, entries, pending, history and
     * queue, but not frames or offsets. addPending and takePending need it to run again before
     * use, while loadSlots rebuilds slots by itself on its next call.
     */
    public static void clears() {
        slots = null;
        entries = null;
        pending = null;
        history = null;
        queue = null;
        frames = null;
        offsets = null;
        nodes = null;
    }
}
