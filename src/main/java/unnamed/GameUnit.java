/*
 * Holds one unit or item record as public fields and turns it into display text or a small
 * picture. The text methods (getInfoLines, describe, getDetails, getSummary) each look up the
 * record's item group with GameResources.findItemGroup(typeId), then join CipherThread or
 * StringDecoderA fragments with field values and entries from the static tables, and pass longer
 * parts through wrapLines. Those tables are filled by cinitclone, which the static initializer
 * runs, and emptied by clears; every text method and paint for stars above 12 indexes them, so
 * cinitclone must have run since the last clears. The static filters scan the shared
 * Building2.units list and return a new Vector of the matches. paint draws the group's sprite and,
 * for high star counts, an animated border whose phase lives in each instance.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameUnit {
    /**
     * Rows are indexed by the item group's attack value, 0 to 12; each row has two entries except
     * row 8, which has four, because describe reads entries 2 and 3 only for attack 8.
     */
    private static String[][] typeLines;
    /**
     * Five one-entry rows indexed by sub, which describe reads as socketLines[sub][0], so sub must
     * be 0 to 4 when that text is built.
     */
    private static String[][] socketLines;
    /**
     * Five one-entry rows, one per special attack type 14 to 18, read as specialLines[attack -
     * 14].
     */
    private static String[][] specialLines;
    /**
     * Ten names, one per stat slot, in the same order as the values from GameResources.scaledStats
     * that getDetails prints.
     */
    private static String[] statNames;
    /**
     * Twenty rows indexed by attack (0 to 19) and ten columns indexed by stat slot; a true cell
     * means getDetails prints that stat for groups with that attack.
     */
    private static boolean[][] canEquip;
    /**
     * Six entries indexed by quality; the last one is assigned directly instead of decoded.
     */
    private static String[] suffixes;
    /**
     * Six entries indexed by tier; entry 0 is assigned directly instead of decoded, so tier 0 adds
     * only the fragment before it.
     */
    private static String[] prefixes;
    /**
     * Five entries indexed by sub, added to the title when sub is not -1.
     */
    private static String[] sockets;
    /**
     * Three entries indexed by nameIndex; index 2, the constructor default, is the one assigned
     * directly instead of decoded.
     */
    private static String[] slotNames;
    /**
     * Fixed-size byte arrays created by the constructor (10, 15 and 3 bytes); this class only
     * allocates them.
     */
    public byte[] flags;
    public byte[] extraFlags;
    public byte[] slotFlags;
    public String label;
    public String ownerName;
    public String note;
    /**
     * Kind of record: the text methods build item text only for 3, the constructor default, and
     * getDetails builds hero text for 4 when isHero is set.
     */
    public byte category;
    public byte state;
    public short index;
    public short amount;
    public short param;
    public byte typeIndex;
    public byte variant;
    public byte sub;
    public byte skin;
    public byte tier;
    public byte nameIndex;
    public short typeId;
    /**
     * Star count: it adds a star part to titles, adds 1000 per star to shown values, and above 12
     * turns on the glow border in paint.
     */
    public short stars;
    public short[] stats;
    public short level;
    public short atk;
    /**
     * lockMinutes is a lock length in minutes counted from lockStart, a System.currentTimeMillis
     * value; a nonzero lockMinutes keeps the unit out of getAvailableUnits and getReadyUnits.
     */
    public int lockMinutes;
    public long lockStart;
    /**
     * -1 means unset; describe appends it when the group's speed is not -1, getDetails and
     * getSummary only when it is not -1.
     */
    public short element;
    public boolean isLocked;
    public boolean isHero;
    public int price;
    public int status;
    /**
     * Index into suffixes, GameResources.labelsC, Orientation.entries and the local quality names
     * in getDetails; -1 means none, and getSummary and part of describe test for it.
     */
    public byte quality;
    public short[] extraStats;
    public boolean selected;
    public short[] buffs;
    public boolean viewed;
    /**
     * ItemInfo2 entries; each one becomes a wrapped line in describe and getSummary.
     */
    public Vector items;
    public byte maxLevel;
    public byte weapon;
    public byte camp;
    public byte upgradeMode;
    /**
     * Chooses how getDetails splits stat 1 between slots 1 and 6: cinitclone sets it to 2 and
     * clears sets it to 0.
     */
    public static byte displayMode;
    /**
     * Phase of the border animation, kept in the range 0 to 68 by paint.
     */
    private int glowFrame;
    public int damage;
    /**
     * When greater than zero, describe adds owner, extra text, damage, note and a countdown to
     * this System.currentTimeMillis value.
     */
    public long expireTime;
    public String extraText;
    /**
     * Three border colours picked by stars - 13, so only star counts 13 to 15 have a colour.
     */
    private static int[] glowColors;

    /**
     * The -1 values in sub, tier, element and quality mean absent, and the text methods check for
     * them before indexing tables; ownerName and note are not set here, yet isCurrentHero and the
     * expiring part of describe call methods on them, so they must be assigned before those run.
     */
    public GameUnit() {
        this.flags = new byte[10];
        this.extraFlags = new byte[15];
        this.slotFlags = new byte[3];
        this.label = "";
        this.category = 3;
        this.state = 0;
        this.sub = -1;
        this.skin = 0;
        this.tier = -1;
        this.nameIndex = 2;
        this.stats = new short[10];
        this.element = -1;
        this.isLocked = false;
        this.isHero = false;
        this.price = 0;
        this.status = 0;
        this.quality = -1;
        this.extraStats = null;
        this.selected = false;
        this.items = new Vector();
        // A random start phase below 68 keeps the borders of units created together from pulsing
        // in step.
        this.glowFrame = GameResources.randomBelow(68);
        this.extraText = "";
    }

    /**
     * Only the exact value 1 counts as on; 2 or -1 are off.
     */
    public static boolean isFlagOn(int value) {
        return value == 1;
    }

    /**
     * Compares against the current player's name on the main menu, so ownerName must be non-null;
     * the match is exact and case-sensitive.
     */
    public final boolean isCurrentHero() {
        return this.ownerName.equals(GameCanvas.mainMenu.player.name);
    }

    /**
     * Inclusive range of five values, matching the five rows of specialLines: attack 14 maps to
     * row 0 and 18 to row 4.
     */
    public static boolean isSpecialType(int value) {
        return value >= 14 && value <= 18;
    }

    /**
     * 13 and above are not normal, so 13, the special types 14 to 18 and 19 are all excluded,
     * while any value below 13 is included.
     */
    private static boolean isNormalType(int typeId) {
        return typeId < 13;
    }

    public final UnitStats getType() {
        return GameResources.findItemGroup(this.typeId);
    }

    /**
     * Returns three lines that stay empty unless category is 3; for items they hold name, price
     * and damage.
     */
    public final String[] getInfoLines() {
        String[] result = new String[]{"", "", ""};
        if (this.category == 3) {
            UnitStats itemGroup = GameResources.findItemGroup(this.typeId);
            String starsStr = "";
            char[] enc;
            if (this.stars > 0) {
                StringBuffer buffer = new StringBuffer(String.valueOf(starsStr));
                enc = "".toCharArray();
                enc[0] ^= 0xd4c;
                starsStr = buffer.append(CipherThread.decryptString(enc, 1503 << 16 | 0x688a)).append(this.stars).toString();
            }
            StringBuffer buffer = new StringBuffer(String.valueOf(starsStr));
            enc = "".toCharArray();
            enc[0] ^= 0x250f;
            buffer.append(CipherThread.decryptString(enc, 14459 << 16 | 0x63df)).append(slotNames[this.nameIndex]).toString();
            // The first line starts with camp written as decimal digits, then the group name, then
            // the star part; for example camp 2 and stars 3 give "2", the name, a fragment and
            // "3".
            StringBuffer nameBuffer = new StringBuffer(String.valueOf(this.camp)).append(itemGroup.name);
            String starsSuffix;
            if (this.stars > 0) {
                enc = "".toCharArray();
                enc[0] ^= 0x6708;
                starsSuffix = new StringBuffer(CipherThread.decryptString(enc, 4043 << 16 | 0x98f)).append(this.stars).toString();
            } else {
                starsSuffix = "";
            }
            result[0] = nameBuffer.append(starsSuffix).toString();
            enc = "".toCharArray();
            enc[0] ^= 0x4cea;
            // The price line is the raw price between two fragments, with no formatCount grouping,
            // unlike describe and getSummary.
            StringBuffer priceBuffer = new StringBuffer(CipherThread.decryptString(enc, 31458 << 16 | 0x3489)).append(this.price);
            enc = "".toCharArray();
            enc[0] ^= 0x229d;
            result[1] = priceBuffer.append(CipherThread.decryptString(enc, 2256 << 16 | 0x7160)).toString();
            enc = "".toCharArray();
            enc[1] ^= 0x93f;
            // The damage line frames the damage field the same way.
            StringBuffer damageBuffer = new StringBuffer(CipherThread.decryptString(enc, 31856 << 16 | 0x792f)).append(this.damage);
            enc = "".toCharArray();
            enc[2] ^= 0x251f;
            result[2] = damageBuffer.append(CipherThread.decryptString(enc, 23263 << 16 | 0x3382)).toString();
        }

        return result;
    }

    /**
     * Builds the long multi-line text for an item; withValue asks for the computed value line when
     * the unit is not locked; anything other than category 3 returns an empty string.
     */
    public final String describe(boolean withValue) {
        String result = "";
        char[] enc;
        StringBuffer buffer;
        StringBuffer line;
        StringBuffer part;
        if (this.category == 3) {
            String starsStr = "";
            UnitStats itemGroup;
            // Groups whose slot 9 flag is on take the short branch further down, which lists only
            // the name, label and items; all others get the full title, attributes, items and tier
            // lines.
            if (!isFlagOn((itemGroup = GameResources.findItemGroup(this.typeId)).slots[9])) {
                // The title is built as an optional star part, the nameIndex entry, then a tier
                // prefix and a sub socket name, each added only when its field is not -1.
                if (this.stars > 0) {
                    buffer = new StringBuffer(String.valueOf(starsStr));
                    enc = "".toCharArray();
                    enc[1] ^= 0x6b1d;
                    starsStr = buffer.append(CipherThread.decryptString(enc, 7634 << 16 | 0x3927)).append(this.stars).toString();
                }
                buffer = new StringBuffer(String.valueOf(starsStr));
                enc = "".toCharArray();
                enc[0] ^= 0x5898;
                String title = buffer.append(CipherThread.decryptString(enc, 29488 << 16 | 0x541)).append(slotNames[this.nameIndex]).toString();
                if (this.tier > -1) {
                    buffer = new StringBuffer(String.valueOf(title));
                    enc = "".toCharArray();
                    enc[0] ^= 0xc96;
                    title = buffer.append(CipherThread.decryptString(enc, 24566 << 16 | 0x5bd4)).append(prefixes[this.tier]).toString();
                }
                if (this.sub > -1) {
                    buffer = new StringBuffer(String.valueOf(title));
                    enc = "".toCharArray();
                    enc[0] ^= 0xbc0;
                    title = buffer.append(CipherThread.decryptString(enc, 8926 << 16 | 0x1c70)).append(sockets[this.sub]).toString();
                }
                // The group name and title are wrapped into lines, each led by the camp number as
                // a prefix.
                String text = new StringBuffer(String.valueOf(result))
                        .append(wrapLines(new StringBuffer(String.valueOf(itemGroup.name)).append(title).toString(),
                        new StringBuffer().append(this.camp).toString())).toString();
                // A label is added in lower case, followed by a closing fragment unless the label
                // already contains a given fragment, so that fragment is never added twice.
                if (!this.label.equals("")) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[0] ^= 0x2a55;
                    buffer.append(CipherThread.decryptString(enc, 27860 << 16 | 0x4be)).append(this.label.toLowerCase());
                    enc = "".toCharArray();
                    enc[0] ^= 0x4107;
                    String labelTail;
                    if (this.label.indexOf(CipherThread.decryptString(enc, 21720 << 16 | 0x43e7)) > -1) {
                        labelTail = "";
                    } else {
                        enc = "".toCharArray();
                        enc[0] ^= 0x49d0;
                        labelTail = CipherThread.decryptString(enc, 25216 << 16 | 0x5270);
                    }
                    text = buffer.append(labelTail).toString();
                }

                // Only status 1 adds this line; other status values add nothing.
                if (this.status == 1) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[7] ^= 0x3f4d;
                    text = buffer.append(CipherThread.decryptString(enc, 38 << 16 | 0x5a05)).toString();
                }

                // Only groups whose attack is below 3 get the quality suffix; quality indexes
                // suffixes directly here.
                if (itemGroup.attack < 3 && itemGroup.attack != 13 && !isSpecialType(itemGroup.attack)) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[0] ^= 0x5d53;
                    text = buffer.append(CipherThread.decryptString(enc, 16919 << 16 | 0x57c3)).append(suffixes[this.quality]).toString();
                }

                // Quality wording from GameResources.labelsC needs a set quality and an attack
                // other than 13, 19 or the special types 14 to 18.
                if (this.quality != -1 && itemGroup.attack != 13 && itemGroup.attack != 19 && !isSpecialType(itemGroup.attack)) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[0] ^= 0x2ac1;
                    text = buffer.append(CipherThread.decryptString(enc, 27410 << 16 | 0x4670)).append(GameResources.labelsC[this.quality]).toString();
                }

                // A locked unit shows its price through formatCount; otherwise, and only when
                // withValue is true, it shows a value of experience / 5 + stars * 1000, for
                // example experience 2500 and 2 stars give 500 + 2000 = 2500, and experience 12
                // with no stars gives 2 through integer division.
                if (this.isLocked) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[8] ^= 0x40f9;
                    buffer.append(CipherThread.decryptString(enc, 23512 << 16 | 0x33d1)).append(GameCanvas.formatCount((long) this.price));
                    enc = "".toCharArray();
                    enc[0] ^= 0x6572;
                    text = buffer.append(CipherThread.decryptString(enc, 30404 << 16 | 0x6fe8)).toString();
                } else if (withValue) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[4] ^= 0x4d23;
                    buffer.append(CipherThread.decryptString(enc, 21977 << 16 | 0x7bb4))
                            .append(GameCanvas.formatCount((long) (itemGroup.experience / 5 + this.stars * 1000)));
                    enc = "".toCharArray();
                    enc[0] ^= 0xaa9;
                    text = buffer.append(CipherThread.decryptString(enc, 9228 << 16 | 0x10e5)).toString();
                }

                // The test is on the group's speed, but the number shown is this unit's element.
                if (itemGroup.speed != -1) {
                    buffer = new StringBuffer(String.valueOf(text));
                    enc = "".toCharArray();
                    enc[0] ^= 0x1f5b;
                    text = buffer.append(CipherThread.decryptString(enc, 14574 << 16 | 0x6d02)).append(this.element).toString();
                }

                // The level line is always added and ends the attribute block before the item
                // lines.
                buffer = new StringBuffer(String.valueOf(text));
                enc = "".toCharArray();
                enc[1] ^= 0x5f8c;
                result = buffer.append(CipherThread.decryptString(enc, 29459 << 16 | 0x5bfc)).append(this.level).toString();

                // Each item line is the item's text for this unit's quality, its value text, and a
                // fragment when usable, wrapped with the item's type text as prefix; skin 1 picks
                // the alternative type text.
                for (byte itemIndex = 0; itemIndex < this.items.size(); itemIndex++) {
                    ItemInfo2 item = (ItemInfo2) this.items.elementAt(itemIndex);
                    line = new StringBuffer(String.valueOf(item.getText(this.quality))).append(item.getValueText());
                    String itemTail;
                    if (item.isUsable()) {
                        enc = "".toCharArray();
                        enc[0] ^= 0x694b;
                        itemTail = CipherThread.decryptString(enc, 16661 << 16 | 0x2a8a);
                    } else {
                        itemTail = "";
                    }
                    String itemLine = line.append(itemTail).toString();
                    result = new StringBuffer(String.valueOf(result))
                            .append(wrapLines(itemLine, new StringBuffer(String.valueOf(item.getType(this.skin == 1))).toString())).toString();
                }

                // Everything inside this try can index tables with sub, tier or attack; if one is
                // out of range, for example sub still -1, the exception is dropped and result
                // keeps the text from before the failing block, since result is assigned only
                // after a line is complete.
                try {
                    // Tier lines are added only for tiers 1 to 4 and attacks below 13.
                    if (this.tier > 0 && this.tier < 5 && itemGroup.attack != 13 && itemGroup.attack < 13) {
                        // Every attack except 8 uses entries 0 and 1 of its typeLines row plus the
                        // socket line for sub.
                        if (itemGroup.attack != 8) {
                            buffer = new StringBuffer(String.valueOf(result));
                            enc = "".toCharArray();
                            enc[3] ^= 0x4830;
                            line = new StringBuffer(CipherThread.decryptString(enc, 28299 << 16 | 0x5e11))
                                    .append(typeLines[itemGroup.attack][0]);
                            enc = "".toCharArray();
                            enc[5] ^= 0x69df;
                            line.append(CipherThread.decryptString(enc, 12008 << 16 | 0x3dbf)).append(typeLines[itemGroup.attack][1]);
                            enc = "".toCharArray();
                            enc[2] ^= 0x63d0;
                            line.append(CipherThread.decryptString(enc, 32148 << 16 | 0x2306)).append(socketLines[this.sub][0]);
                            enc = "".toCharArray();
                            enc[0] ^= 0x3561;
                            String tierLine = line.append(CipherThread.decryptString(enc, 14498 << 16 | 0x144b)).toString();
                            enc = "".toCharArray();
                            enc[0] ^= 0x7a02;
                            result = buffer.append(wrapLines(tierLine, CipherThread.decryptString(enc, 11550 << 16 | 0x2faa))).toString();
                        } else if (this.upgradeMode == 1) {
                            buffer = new StringBuffer(String.valueOf(result));
                            enc = "".toCharArray();
                            enc[8] ^= 0x273d;
                            line = new StringBuffer(CipherThread.decryptString(enc, 30364 << 16 | 0x1cc0))
                                    .append(typeLines[itemGroup.attack][0]);
                            enc = "".toCharArray();
                            enc[3] ^= 0x7674;
                            line.append(CipherThread.decryptString(enc, 13953 << 16 | 0x4b3)).append(typeLines[itemGroup.attack][1]);
                            enc = "".toCharArray();
                            enc[0] ^= 0x84a;
                            line.append(CipherThread.decryptString(enc, 30220 << 16 | 0x797a)).append(socketLines[this.sub][0]);
                            enc = "".toCharArray();
                            enc[5] ^= 0x211a;
                            String tierLine = line.append(CipherThread.decryptString(enc, 17610 << 16 | 0x455f)).toString();
                            enc = "".toCharArray();
                            enc[0] ^= 0x192e;
                            result = buffer.append(wrapLines(tierLine, CipherThread.decryptString(enc, 31109 << 16 | 0x4be4))).toString();
                        } else {
                            buffer = new StringBuffer(String.valueOf(result));
                            enc = "".toCharArray();
                            enc[0] ^= 0x6048;
                            line = new StringBuffer(CipherThread.decryptString(enc, 16672 << 16 | 0x4065))
                                    .append(typeLines[itemGroup.attack][2]);
                            enc = "".toCharArray();
                            enc[5] ^= 0x6422;
                            line.append(CipherThread.decryptString(enc, 8831 << 16 | 0x4f69)).append(typeLines[itemGroup.attack][3]);
                            enc = "".toCharArray();
                            enc[0] ^= 0x5cd5;
                            line.append(CipherThread.decryptString(enc, 23607 << 16 | 0x1da5)).append(socketLines[this.sub][0]);
                            enc = "".toCharArray();
                            enc[1] ^= 0x1ad8;
                            String tierLine = line.append(CipherThread.decryptString(enc, 14769 << 16 | 0x1c7d)).toString();
                            enc = "".toCharArray();
                            enc[0] ^= 0x1643;
                            result = buffer.append(wrapLines(tierLine, CipherThread.decryptString(enc, 22825 << 16 | 0x4adb))).toString();
                        }
                    }

                    // Special types use their own row, chosen by attack - 14 (attack 16 gives row
                    // 2), with the same socket line and tier range 1 to 4.
                    if (this.tier > 0 && this.tier < 5 && isSpecialType(itemGroup.attack)) {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[1] ^= 0x1a36;
                        line = new StringBuffer(CipherThread.decryptString(enc, 20315 << 16 | 0x7ddb))
                                .append(specialLines[itemGroup.attack - 14][0]);
                        enc = "".toCharArray();
                        enc[3] ^= 0x616c;
                        line.append(CipherThread.decryptString(enc, 14698 << 16 | 0x64e0)).append(socketLines[this.sub][0]);
                        enc = "".toCharArray();
                        enc[2] ^= 0x2132;
                        String tierLine = line.append(CipherThread.decryptString(enc, 23688 << 16 | 0x4fe4)).toString();
                        enc = "".toCharArray();
                        enc[0] ^= 0x17f5;
                        result = buffer.append(wrapLines(tierLine, CipherThread.decryptString(enc, 23058 << 16 | 0x321b))).toString();
                    }
                } catch (Exception e) {
                }
            } else {
                // Short form for groups flagged in slot 9: the name, then the label rule used
                // above, then the item lines, with no title, attributes or tier lines.
                result = new StringBuffer(String.valueOf(result)).append(itemGroup.name).toString();
                if (!this.label.equals("")) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[0] ^= 0x5b93;
                    buffer.append(CipherThread.decryptString(enc, 19908 << 16 | 0x5250)).append(this.label.toLowerCase());
                    enc = "".toCharArray();
                    enc[0] ^= 0x4963;
                    String labelTail;
                    if (this.label.indexOf(CipherThread.decryptString(enc, 32388 << 16 | 0x5904)) > -1) {
                        labelTail = "";
                    } else {
                        enc = "".toCharArray();
                        enc[0] ^= 0x2722;
                        labelTail = CipherThread.decryptString(enc, 7974 << 16 | 0x48b0);
                    }
                    result = buffer.append(labelTail).toString();
                }

                // Same item line rule as the full branch, including the skin test for the prefix.
                for (byte itemIndex = 0; itemIndex < this.items.size(); itemIndex++) {
                    ItemInfo2 item = (ItemInfo2) this.items.elementAt(itemIndex);
                    line = new StringBuffer(String.valueOf(item.getText(this.quality))).append(item.getValueText());
                    String itemTail;
                    if (item.isUsable()) {
                        enc = "".toCharArray();
                        enc[0] ^= 0x2721;
                        itemTail = CipherThread.decryptString(enc, 24087 << 16 | 0x4b08);
                    } else {
                        itemTail = "";
                    }
                    String itemLine = line.append(itemTail).toString();
                    result = new StringBuffer(String.valueOf(result))
                            .append(wrapLines(itemLine, new StringBuffer(String.valueOf(item.getType(this.skin == 1))).toString())).toString();
                }
            }

            // Shows the remaining lock time when a lock is set, for both branches above.
            if (this.lockMinutes != 0) {
                long minutesLeft;
                // Elapsed time is taken in whole minutes and subtracted from lockMinutes; a
                // negative result is shown as 1 minute, but exactly 0 stays 0 and leaves both the
                // hour and minute parts empty.
                if ((minutesLeft = this.lockMinutes - (System.currentTimeMillis() - this.lockStart) / 60000L) < 0L) {
                    minutesLeft = 1L;
                }
                buffer = new StringBuffer(String.valueOf(result));
                enc = "".toCharArray();
                enc[6] ^= 0x588;
                line = new StringBuffer(CipherThread.decryptString(enc, 1831 << 16 | 0x1c7b));
                String hoursPart;
                // Hours and leftover minutes are shown separately and each is left out when zero;
                // for example 90 minutes left gives "1" plus the hour fragment and "30" plus the
                // minute fragment, while 60 gives only the hour part.
                if (minutesLeft / 60L > 0L) {
                    part = new StringBuffer(String.valueOf(minutesLeft / 60L));
                    enc = "".toCharArray();
                    enc[1] ^= 0x7784;
                    hoursPart = part.append(CipherThread.decryptString(enc, 1922 << 16 | 0x7444)).toString();
                } else {
                    hoursPart = "";
                }
                line.append(hoursPart);
                String minutesPart;
                if (minutesLeft % 60L > 0L) {
                    part = new StringBuffer(String.valueOf(minutesLeft % 60L));
                    enc = "".toCharArray();
                    enc[0] ^= 0x3196;
                    minutesPart = part.append(CipherThread.decryptString(enc, 17993 << 16 | 0x3d66)).toString();
                } else {
                    minutesPart = "";
                }
                String lockLine = line.append(minutesPart).toString();
                enc = "".toCharArray();
                enc[0] ^= 0x3b91;
                result = buffer.append(wrapLines(lockLine, CipherThread.decryptString(enc, 13592 << 16 | 0x4d6))).toString();
            }

            // Expiring records add owner name, extra text, damage, note and remaining time, each
            // as its own wrapped block.
            if (this.expireTime > 0L) {
                buffer = new StringBuffer(String.valueOf(result));
                enc = "".toCharArray();
                enc[0] ^= 0x23ee;
                String withOwner = buffer.append(wrapLines(this.ownerName, CipherThread.decryptString(enc, 16356 << 16 | 0x170c))).toString();
                buffer = new StringBuffer(String.valueOf(withOwner));
                enc = "".toCharArray();
                enc[0] ^= 0x7bca;
                String withExtra = buffer.append(wrapLines(this.extraText, CipherThread.decryptString(enc, 32293 << 16 | 0x12a))).toString();
                buffer = new StringBuffer(String.valueOf(withExtra));
                enc = "".toCharArray();
                enc[4] ^= 0x7249;
                line = new StringBuffer(CipherThread.decryptString(enc, 6710 << 16 | 0x75b8)).append(this.damage);
                enc = "".toCharArray();
                enc[1] ^= 0x3aac;
                String damageText = line.append(CipherThread.decryptString(enc, 15351 << 16 | 0x18b9)).toString();
                enc = "".toCharArray();
                enc[0] ^= 0x7db8;
                String withDamage = buffer.append(wrapLines(damageText, CipherThread.decryptString(enc, 31743 << 16 | 0x73ab))).toString();
                buffer = new StringBuffer(String.valueOf(withDamage));
                String noteText;
                // An empty note is replaced by a fragment; a non-empty note gets a fragment added
                // after it.
                if (this.note.equals("")) {
                    enc = "".toCharArray();
                    enc[0] ^= 0x567;
                    noteText = CipherThread.decryptString(enc, 22943 << 16 | 0x320a);
                } else {
                    line = new StringBuffer(String.valueOf(this.note));
                    enc = "".toCharArray();
                    enc[3] ^= 0x14aa;
                    noteText = line.append(CipherThread.decryptString(enc, 196 << 16 | 0x5296)).toString();
                }
                enc = "".toCharArray();
                enc[0] ^= 0x374c;
                String withNote = buffer.append(wrapLines(noteText, CipherThread.decryptString(enc, 19047 << 16 | 0x20c5))).toString();
                buffer = new StringBuffer(String.valueOf(withNote));
                long timeLeft;
                String timeText;
                // Time left at or below zero shows a fixed fragment; less than a whole minute
                // shows seconds, for example 45000 ms gives 45; otherwise whole minutes are shown,
                // for example 150000 ms gives 2.
                if ((timeLeft = this.expireTime - System.currentTimeMillis()) <= 0L) {
                    enc = "".toCharArray();
                    enc[3] ^= 0x1b18;
                    timeText = CipherThread.decryptString(enc, 19436 << 16 | 0x5aed);
                } else if (timeLeft > 0L && timeLeft / 60000L == 0L) {
                    if (timeLeft > 0L) {
                        enc = "".toCharArray();
                        enc[0] ^= 0x5450;
                        line = new StringBuffer(CipherThread.decryptString(enc, 7196 << 16 | 0x1d3d)).append(timeLeft / 1000L);
                        enc = "".toCharArray();
                        enc[1] ^= 0xf3b;
                        timeText = line.append(CipherThread.decryptString(enc, 2377 << 16 | 0x1afd)).toString();
                    } else {
                        timeText = "";
                    }
                } else if (timeLeft > 0L) {
                    enc = "".toCharArray();
                    enc[5] ^= 0x3480;
                    line = new StringBuffer(CipherThread.decryptString(enc, 11848 << 16 | 0x3359)).append(timeLeft / 60000L);
                    enc = "".toCharArray();
                    enc[3] ^= 0xda4;
                    timeText = line.append(CipherThread.decryptString(enc, 4034 << 16 | 0x622b)).toString();
                } else {
                    timeText = "";
                }
                enc = "".toCharArray();
                enc[0] ^= 0x5ba5;
                result = buffer.append(wrapLines(timeText, CipherThread.decryptString(enc, 13104 << 16 | 0x9ac))).toString();
            }
        }

        return result;
    }

    // Splits the text into lines of width 95 and puts the prefix before each line.
    public static String wrapLines(String text, String prefix) {
        String result = "";
        // The width of 95 is passed to Fonts.font.wrap, which decides where the breaks go; if it
        // returns no lines, the result is empty.
        String[] lines = Fonts.font.wrap(text, 95);
        // Each line gets a fragment and the prefix before it, so the prefix repeats on every
        // wrapped line and not just the first.
        for (int i = 0; i < lines.length; i++) {
            StringBuffer buffer = new StringBuffer(String.valueOf(result));
            char[] enc = "".toCharArray();
            enc[0] ^= 0x100a;
            result = buffer.append(StringDecoderA.decode(enc, 16773 << 16 | 0x6877)).append(prefix).append(lines[i]).toString();
        }

        return result;
    }

    /**
     * Builds the detail text for an item (category 3) or an owned hero type (category 4 with
     * isHero); any exception is swallowed and whatever result held at that moment is returned.
     */
    public final String getDetails() {
        String result = "";
        try {
            char[] enc;
            StringBuffer buffer;
            StringBuffer line;
            // Five quality names decoded on every call, indexed by quality below.
            String[] qualityNames = new String[5];
            enc = "".toCharArray();
            enc[6] ^= 0x3020;
            qualityNames[0] = StringDecoderA.decode(enc, 20359 << 16 | 0x21a7);
            enc = "".toCharArray();
            enc[0] ^= 0x6eea;
            qualityNames[1] = StringDecoderA.decode(enc, 7599 << 16 | 0x15b0);
            enc = "".toCharArray();
            enc[5] ^= 0x73e4;
            qualityNames[2] = StringDecoderA.decode(enc, 1688 << 16 | 0x67eb);
            enc = "".toCharArray();
            enc[2] ^= 0x5b6a;
            qualityNames[3] = StringDecoderA.decode(enc, 15016 << 16 | 0xa00);
            enc = "".toCharArray();
            enc[4] ^= 0x4ea3;
            qualityNames[4] = StringDecoderA.decode(enc, 27700 << 16 | 0x51f8);
            // Items with typeId 264 to 267 skip the stat listing and show four raw slot values
            // instead; all other typeIds get the full detail block.
            if (this.category == 3) {
                String starsStr = "";
                UnitStats itemGroup = GameResources.findItemGroup(this.typeId);
                if (this.typeId < 264 || this.typeId > 267) {
                    if (this.stars > 0) {
                        buffer = new StringBuffer(String.valueOf(starsStr));
                        enc = "".toCharArray();
                        enc[0] ^= 0x2e60;
                        starsStr = buffer.append(StringDecoderA.decode(enc, 9314 << 16 | 0x712a)).append(this.stars).toString();
                    }
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[0] ^= 0x3962;
                    result = buffer.append(StringDecoderA.decode(enc, 4658 << 16 | 0x3728)).append(itemGroup.name).toString();
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[0] ^= 0x3924;
                    result = buffer.append(StringDecoderA.decode(enc, 12173 << 16 | 0x34b2)).append(starsStr).toString();
                    // This quality name appears only for special attack types whose group id is
                    // outside 79 to 137.
                    if ((itemGroup.id < 79 || itemGroup.id > 137) && itemGroup.attack != 13 && isSpecialType(itemGroup.attack)) {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[0] ^= 0x46e1;
                        result = buffer.append(StringDecoderA.decode(enc, 24474 << 16 | 0x77dd)).append(qualityNames[this.quality]).toString();
                    }

                    // Group ids 114 to 137 with an attack other than 13 show the labelsC quality
                    // wording instead.
                    if (itemGroup.id > 113 && itemGroup.id <= 137 && itemGroup.attack != 13) {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[0] ^= 0x2e2f;
                        result = buffer.append(StringDecoderA.decode(enc, 21698 << 16 | 0x7cf)).append(GameResources.labelsC[this.quality]).toString();
                    }

                    // The value adds 1000 per star when the group has no bonus and only 1 per star
                    // otherwise; with experience 400 and 3 stars that gives 3400 or 403.
                    if (itemGroup.bonus == 0) {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[0] ^= 0x2df0;
                        buffer.append(StringDecoderA.decode(enc, 4774 << 16 | 0xb7d))
                                .append(GameCanvas.formatCount((long) (itemGroup.experience + this.stars * 1000)));
                        enc = "".toCharArray();
                        enc[0] ^= 0x28cf;
                        buffer.append(StringDecoderA.decode(enc, 18217 << 16 | 0x51e1));
                        enc = "".toCharArray();
                        enc[0] ^= 0x4b17;
                        result = buffer.append(StringDecoderA.decode(enc, 7193 << 16 | 0x36fb)).toString();
                    } else {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[3] ^= 0x162f;
                        buffer.append(StringDecoderA.decode(enc, 9349 << 16 | 0xaff))
                                .append(GameCanvas.formatCount((long) (itemGroup.experience + this.stars)));
                        enc = "".toCharArray();
                        enc[0] ^= 0x99d;
                        result = buffer.append(StringDecoderA.decode(enc, 23463 << 16 | 0x2703)).toString();
                    }

                    if (this.element != -1) {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[10] ^= 0xc15;
                        result = buffer.append(StringDecoderA.decode(enc, 7040 << 16 | 0x6870)).append(this.element).toString();
                    }

                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[6] ^= 0x1bcf;
                    result = buffer.append(StringDecoderA.decode(enc, 20409 << 16 | 0x5c9d)).append(this.level).toString();
                    // A group with a tier set shows the Orientation entry for this quality in the
                    // current orientation.
                    if (itemGroup.tier != -1 && itemGroup.attack != 13) {
                        buffer = new StringBuffer(String.valueOf(result));
                        enc = "".toCharArray();
                        enc[9] ^= 0x6972;
                        result = buffer.append(StringDecoderA.decode(enc, 30592 << 16 | 0x54de))
                                .append(Orientation.entries[this.quality][Orientation.current].name).toString();
                    }

                    // Stat values come from GameResources.scaledStats for this unit's variant,
                    // typeId and attack, and are changed in place below before printing.
                    int[] values = GameResources.scaledStats(this.variant, this.typeId, itemGroup.attack);
                    // For attacks 0, 1, 10, 11 and the special types, stat 1 feeds slot 6; with
                    // values[1] = 250, mode 0 gives slot 6 = 250 and slot 1 = 25, while any other
                    // mode gives slot 6 = 25 and leaves slot 1 at 250.
                    if (itemGroup.attack < 2
                        || itemGroup.attack == 10
                        || itemGroup.attack == 11
                        || isSpecialType(itemGroup.attack)) {
                        if (displayMode == 0) {
                            values[6] = values[1];
                            values[1] /= 10;
                        } else {
                            values[6] = values[1] / 10;
                        }
                    }

                    // Only stats whose canEquip cell is true for this attack are listed, in slot
                    // order; for example attack 3 lists slots 0, 3 and 4.
                    for (int statIndex = 0; statIndex < 10; statIndex++) {
                        if (canEquip[itemGroup.attack][statIndex]) {
                            buffer = new StringBuffer(String.valueOf(result));
                            enc = "".toCharArray();
                            enc[0] ^= 0x5407;
                            buffer.append(StringDecoderA.decode(enc, 29039 << 16 | 0x10b1)).append(statNames[statIndex]);
                            enc = "".toCharArray();
                            enc[1] ^= 0x24f0;
                            result = buffer.append(StringDecoderA.decode(enc, 11517 << 16 | 0x6d70)).append(values[statIndex]).toString();
                        }
                    }
                } else {
                    // Short form for typeIds 264 to 267: the name followed by slots 0 to 3 of the
                    // item group, each framed by fragments.
                    result = new StringBuffer(String.valueOf(result)).append(itemGroup.name).toString();
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[9] ^= 0x21d8;
                    buffer.append(StringDecoderA.decode(enc, 10639 << 16 | 0x79c2)).append(itemGroup.slots[0]);
                    enc = "".toCharArray();
                    enc[0] ^= 0xdbd;
                    result = buffer.append(StringDecoderA.decode(enc, 21686 << 16 | 0x13a8)).toString();
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[7] ^= 0x193e;
                    buffer.append(StringDecoderA.decode(enc, 26162 << 16 | 0x1ce8)).append(itemGroup.slots[1]);
                    enc = "".toCharArray();
                    enc[0] ^= 0x7946;
                    result = buffer.append(StringDecoderA.decode(enc, 32438 << 16 | 0x1a9)).toString();
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[8] ^= 0x47d2;
                    result = buffer.append(StringDecoderA.decode(enc, 24539 << 16 | 0x6724)).append(itemGroup.slots[2]).toString();
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[3] ^= 0x1455;
                    result = buffer.append(StringDecoderA.decode(enc, 18566 << 16 | 0x521c)).append(itemGroup.slots[3]).toString();
                }

                // A positive bonus adds a wrapped bonus line in both branches.
                if (itemGroup.bonus > 0) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[4] ^= 0x5166;
                    line = new StringBuffer(StringDecoderA.decode(enc, 30748 << 16 | 0x7d5d)).append(itemGroup.bonus);
                    enc = "".toCharArray();
                    enc[5] ^= 0xe89;
                    String bonusText = line.append(StringDecoderA.decode(enc, 21676 << 16 | 0x6b44)).toString();
                    enc = "".toCharArray();
                    enc[0] ^= 0x29b6;
                    result = buffer.append(wrapLines(bonusText, StringDecoderA.decode(enc, 21748 << 16 | 0xf69))).toString();
                }
            }

            // Hero text replaces whatever was built before and returns early, so the category 3
            // block and this block never combine.
            if (this.category == 4 && this.isHero) {
                result = new StringBuffer().append(Walker.frames[this.typeIndex].name).toString();
                buffer = new StringBuffer(String.valueOf(result));
                enc = "".toCharArray();
                enc[2] ^= 0x59ad;
                buffer.append(StringDecoderA.decode(enc, 2382 << 16 | 0x15f2)).append(GameCanvas.formatCount((long) GameResources.npcs[this.typeIndex].cost));
                enc = "".toCharArray();
                enc[0] ^= 0x47f4;
                result = buffer.append(StringDecoderA.decode(enc, 6965 << 16 | 0x7d5a)).toString();
                // The rate picks the extra text: 80 or more shows the rate and the frame's detail
                // text, 0 and -1 each show one fixed fragment, and rates 1 to 79 or below -1 show
                // nothing.
                if (GameResources.npcs[this.typeIndex].rate >= 80) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[1] ^= 0x4d6d;
                    buffer.append(StringDecoderA.decode(enc, 9647 << 16 | 0x39a6)).append(GameResources.npcs[this.typeIndex].rate);
                    enc = "".toCharArray();
                    enc[0] ^= 0x3d97;
                    result = buffer.append(StringDecoderA.decode(enc, 24432 << 16 | 0x1d4a)).append(Walker.frames[this.typeIndex].detail).toString();
                } else if (GameResources.npcs[this.typeIndex].rate == 0) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[14] ^= 0x98c;
                    result = buffer.append(StringDecoderA.decode(enc, 7271 << 16 | 0x1d1d)).toString();
                } else if (GameResources.npcs[this.typeIndex].rate == -1) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[5] ^= 0x2fcd;
                    result = buffer.append(StringDecoderA.decode(enc, 9820 << 16 | 0x7c91)).toString();
                }

                // owned comes from the player's quantity for this type; inUse takes the amount of
                // the matching MenuScreen option, and since the loop does not stop, the last match
                // wins.
                int owned = GameCanvas.mainMenu.player.quantities[this.typeIndex];
                short inUse = 0;
                for (int unitIndex = 0; unitIndex < MenuScreen.getInstance().options.size(); unitIndex++) {
                    GameUnit unit;
                    if ((unit = (GameUnit) MenuScreen.getInstance().options.elementAt(unitIndex)).typeIndex == this.typeIndex) {
                        inUse = unit.amount;
                    }
                }

                // With nothing in use only the owned count is shown; otherwise both counts are
                // shown.
                if (inUse == 0) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[0] ^= 0x5c9b;
                    buffer.append(StringDecoderA.decode(enc, 31441 << 16 | 0x65b0)).append(owned);
                    enc = "".toCharArray();
                    enc[0] ^= 0x41c;
                    result = buffer.append(StringDecoderA.decode(enc, 23355 << 16 | 0x49ba)).toString();
                } else {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[0] ^= 0x4613;
                    buffer.append(StringDecoderA.decode(enc, 4532 << 16 | 0xc63)).append(owned);
                    enc = "".toCharArray();
                    enc[0] ^= 0x3cdf;
                    buffer.append(StringDecoderA.decode(enc, 1160 << 16 | 0x376c)).append(inUse);
                    enc = "".toCharArray();
                    enc[2] ^= 0x4546;
                    result = buffer.append(StringDecoderA.decode(enc, 21770 << 16 | 0x6980)).toString();
                }

                // A combined count of 999 or more adds one more fragment.
                if (owned + inUse >= 999) {
                    buffer = new StringBuffer(String.valueOf(result));
                    enc = "".toCharArray();
                    enc[4] ^= 0x4dfa;
                    result = buffer.append(StringDecoderA.decode(enc, 29349 << 16 | 0x541c)).toString();
                }

                return result;
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Builds the shorter listing text whatever the category is; it reads the same title tables as
     * describe, so tier, sub and nameIndex must be valid indexes or -1.
     */
    public final String getSummary() {
        String result = "";
        String starsStr = "";
        char[] enc;
        StringBuffer buffer;
        UnitStats itemGroup = GameResources.findItemGroup(this.typeId);
        if (this.stars > 0) {
            buffer = new StringBuffer(String.valueOf(starsStr));
            enc = "".toCharArray();
            enc[0] ^= 0x71b2;
            starsStr = buffer.append(CipherThread.decryptString(enc, 24059 << 16 | 0x71bd)).append(this.stars).toString();
        }

        buffer = new StringBuffer(String.valueOf(starsStr));
        enc = "".toCharArray();
        enc[0] ^= 0x5d9a;
        String title = buffer.append(CipherThread.decryptString(enc, 28267 << 16 | 0x2b21)).append(slotNames[this.nameIndex]).toString();
        if (this.tier > -1) {
            buffer = new StringBuffer(String.valueOf(title));
            enc = "".toCharArray();
            enc[0] ^= 0x9fd;
            title = buffer.append(CipherThread.decryptString(enc, 11966 << 16 | 0x7289)).append(prefixes[this.tier]).toString();
        }

        if (this.sub > -1) {
            buffer = new StringBuffer(String.valueOf(title));
            enc = "".toCharArray();
            enc[0] ^= 0x5c72;
            title = buffer.append(CipherThread.decryptString(enc, 32222 << 16 | 0x462e)).append(sockets[this.sub]).toString();
        }

        String text = new StringBuffer(String.valueOf(result))
                .append(wrapLines(new StringBuffer(String.valueOf(itemGroup.name)).append(title).toString(),
                new StringBuffer().append(this.camp).toString())).toString();
        // Unlike describe, the label is upper-cased here and always gets its closing fragment.
        if (!this.label.equals("")) {
            buffer = new StringBuffer(String.valueOf(text));
            enc = "".toCharArray();
            enc[1] ^= 0x38f8;
            buffer.append(CipherThread.decryptString(enc, 32109 << 16 | 0x5191)).append(this.label.toUpperCase());
            enc = "".toCharArray();
            enc[1] ^= 0x248e;
            text = buffer.append(CipherThread.decryptString(enc, 16301 << 16 | 0x2428)).toString();
        }

        // Element is shown only when set, unlike describe, which tests the group's speed.
        if (this.element != -1) {
            buffer = new StringBuffer(String.valueOf(text));
            enc = "".toCharArray();
            enc[11] ^= 0xda1;
            text = buffer.append(CipherThread.decryptString(enc, 17734 << 16 | 0x27ec)).append(this.element).toString();
        }

        buffer = new StringBuffer(String.valueOf(text));
        enc = "".toCharArray();
        enc[4] ^= 0x41a;
        String summary = buffer.append(CipherThread.decryptString(enc, 8919 << 16 | 0x6644)).append(this.level).toString();
        // A set quality adds the Orientation entry for the current orientation.
        if (this.quality != -1) {
            buffer = new StringBuffer(String.valueOf(summary));
            enc = "".toCharArray();
            enc[4] ^= 0x43d3;
            summary = buffer.append(CipherThread.decryptString(enc, 20007 << 16 | 0x1f35))
                    .append(Orientation.entries[this.quality][Orientation.current].name).toString();
        }

        // Item lines always use the first type text for the prefix, whatever the skin.
        for (byte itemIndex = 0; itemIndex < this.items.size(); itemIndex++) {
            ItemInfo2 item = (ItemInfo2) this.items.elementAt(itemIndex);
            buffer = new StringBuffer(String.valueOf(item.getText(this.quality))).append(item.getValueText());
            String itemTail;
            if (item.isUsable()) {
                enc = "".toCharArray();
                enc[0] ^= 0x6914;
                itemTail = CipherThread.decryptString(enc, 23459 << 16 | 0x6e5d);
            } else {
                itemTail = "";
            }
            String itemLine = buffer.append(itemTail).toString();
            summary = new StringBuffer(String.valueOf(summary))
                    .append(wrapLines(itemLine, new StringBuffer(String.valueOf(item.getType(false))).toString())).toString();
        }

        // A positive price adds the formatted price to the summary.
        if (this.price > 0) {
            buffer = new StringBuffer(String.valueOf(summary));
            enc = "".toCharArray();
            enc[6] ^= 0x45b3;
            summary = buffer.append(CipherThread.decryptString(enc, 20158 << 16 | 0x5150)).append(GameCanvas.formatCount((long) this.price)).toString();
            buffer = new StringBuffer(String.valueOf(this.price));
            enc = "".toCharArray();
            enc[0] ^= 0x28ad;
            buffer.append(CipherThread.decryptString(enc, 25696 << 16 | 0x1da1)).append(GameCanvas.formatCount((long) this.price)).toString();
        }

        return summary;
    }

    /**
     * Returns a new Vector in Building2.units order holding the same unit objects; it is empty
     * when no unit has that camp.
     */
    public static Vector getUnitsByCamp(int camp) {
        Vector result = new Vector();

        for(int i = 0; i < Building2.units.size(); ++i) {
            GameUnit unit = (GameUnit)Building2.units.elementAt(i);
            if (unit.camp == camp) {
                result.addElement(unit);
            }
        }

        return result;
    }

    /**
     * Keeps units outside the given camp whose group attack is normal (below 13), in list order.
     */
    public static Vector getNonCampUnits(int camp) {
        Vector result = new Vector();

        for(int i = 0; i < Building2.units.size(); ++i) {
            GameUnit unit = (GameUnit)Building2.units.elementAt(i);
            if (unit.camp != camp) {
                if (isNormalType(GameResources.findItemGroup(unit.typeId).attack)) {
                    result.addElement(unit);
                }
            }
        }

        return result;
    }

    /**
     * Keeps units of the given camp with tier exactly 1 and a special attack type (14 to 18); the
     * type argument is not read.
     */
    public static Vector getUnitsByCampAndType(int camp, int type) {
        Vector result = new Vector();

        for(int i = 0; i < Building2.units.size(); ++i) {
            GameUnit unit = (GameUnit)Building2.units.elementAt(i);
            if (unit.camp == camp && unit.tier == 1) {
                if (isSpecialType(GameResources.findItemGroup(unit.typeId).attack)) {
                    result.addElement(unit);
                }
            }
        }

        return result;
    }

    /**
     * Units qualify when their group's slot 9 flag is not on, status is 0 and no lock is set.
     */
    public static Vector getAvailableUnits() {
        Vector result = new Vector();

        for(int i = 0; i < Building2.units.size(); ++i) {
            GameUnit unit = (GameUnit)Building2.units.elementAt(i);
            UnitStats itemGroup = GameResources.findItemGroup(unit.typeId);
            if (!isFlagOn(itemGroup.slots[9]) && unit.status == 0 && unit.lockMinutes == 0) {
                result.addElement(unit);
            }
        }

        return result;
    }

    /**
     * Units qualify when their attack is normal, no lock is set, and either state is 1 or the camp
     * is not 0, so units in camp 0 also need state 1.
     */
    public static Vector getReadyUnits() {
        Vector result = new Vector();

        for(int i = 0; i < Building2.units.size(); ++i) {
            GameUnit unit = (GameUnit)Building2.units.elementAt(i);
            UnitStats itemGroup = GameResources.findItemGroup(unit.typeId);
            if (isNormalType(itemGroup.attack) && unit.lockMinutes == 0 && (unit.state == 1 || unit.camp != 0)) {
                result.addElement(unit);
            }
        }

        return result;
    }

    /**
     * Keeps every unit whose group's slot 9 flag is not exactly 1.
     */
    public static Vector getDeployable() {
        Vector result = new Vector();

        for(int i = 0; i < Building2.units.size(); ++i) {
            GameUnit unit = (GameUnit)Building2.units.elementAt(i);
            UnitStats itemGroup = GameResources.findItemGroup(unit.typeId);
            if (!isFlagOn(itemGroup.slots[9])) {
                result.addElement(unit);
            }
        }

        return result;
    }

    /**
     * The sprite comes from the group's health field; each call also moves the glow animation
     * forward, so painting a unit twice per frame doubles its speed.
     */
    public final void paint(Graphics graphics, int xPos, int yPos) {
        UnitStats itemGroup = GameResources.findItemGroup(this.typeId);
        SpriteCache.drawSprite(graphics, itemGroup.health, xPos, yPos);
        // Only 13 to 15 stars have a colour in glowColors; the 17 by 17 border starts 9 pixels up
        // and left of the given point.
        if (this.stars > 12) {
            GameResources.drawStripedBorder(graphics, xPos - 9, yPos - 9, 17, 17, this.glowFrame, glowColors[this.stars - 13], 16516369);
            // The phase moves 3 per call and wraps to 0 once it passes 68, for example 66 goes to
            // 69 and then to 0.
            this.glowFrame += 3;
            if (this.glowFrame > 68) {
                this.glowFrame = 0;
            }
        }
    }

    static {
        // Registers the class under id 74 before the tables are built.
        Static.regClass(74);
        cinitclone();
    }

    /**
     * Builds every static table and resets displayMode and glowColors; it can be called again
     * after clears to restore them.
     */
    public static void cinitclone() {
        char[] enc;
        String[] row;
        // Thirteen rows, one per normal attack value 0 to 12.
        String[][] table = new String[13][];
        row = new String[2];
        enc = "".toCharArray();
        enc[2] ^= 0x4f31;
        row[0] = CipherThread.decryptString(enc, 4151 << 16 | 0x4134);
        enc = "".toCharArray();
        enc[1] ^= 0x1ea6;
        row[1] = CipherThread.decryptString(enc, 16112 << 16 | 0x685a);
        table[0] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[3] ^= 0x184d;
        row[0] = CipherThread.decryptString(enc, 15390 << 16 | 0x6d16);
        enc = "".toCharArray();
        enc[2] ^= 0x29f5;
        row[1] = CipherThread.decryptString(enc, 11243 << 16 | 0x55f8);
        table[1] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[0] ^= 0x2b78;
        row[0] = CipherThread.decryptString(enc, 19292 << 16 | 0xf4);
        enc = "".toCharArray();
        enc[2] ^= 0x557a;
        row[1] = CipherThread.decryptString(enc, 31683 << 16 | 0x2d2e);
        table[2] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[0] ^= 0x362b;
        row[0] = CipherThread.decryptString(enc, 13605 << 16 | 0x58fa);
        enc = "".toCharArray();
        enc[8] ^= 0x1f3d;
        row[1] = CipherThread.decryptString(enc, 16514 << 16 | 0x6225);
        table[3] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[0] ^= 0x789b;
        row[0] = CipherThread.decryptString(enc, 14804 << 16 | 0x4f68);
        enc = "".toCharArray();
        enc[5] ^= 0x17c6;
        row[1] = CipherThread.decryptString(enc, 5465 << 16 | 0x35f9);
        table[4] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[0] ^= 0x2e7b;
        row[0] = CipherThread.decryptString(enc, 11074 << 16 | 0x41b);
        enc = "".toCharArray();
        enc[4] ^= 0x1e14;
        row[1] = CipherThread.decryptString(enc, 19189 << 16 | 0x786a);
        table[5] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[1] ^= 0x1acb;
        row[0] = CipherThread.decryptString(enc, 21387 << 16 | 0x4fc4);
        enc = "".toCharArray();
        enc[0] ^= 0x4fb9;
        row[1] = CipherThread.decryptString(enc, 27599 << 16 | 0x7860);
        table[6] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[1] ^= 0x47ff;
        row[0] = CipherThread.decryptString(enc, 4062 << 16 | 0x68d7);
        enc = "".toCharArray();
        enc[9] ^= 0x4c10;
        row[1] = CipherThread.decryptString(enc, 17904 << 16 | 0x7036);
        table[7] = row;
        row = new String[4];
        enc = "".toCharArray();
        enc[1] ^= 0x5099;
        row[0] = CipherThread.decryptString(enc, 6302 << 16 | 0x400c);
        enc = "".toCharArray();
        enc[1] ^= 0x6cc5;
        row[1] = CipherThread.decryptString(enc, 14065 << 16 | 0x3cd2);
        enc = "".toCharArray();
        enc[5] ^= 0x1e59;
        row[2] = CipherThread.decryptString(enc, 27703 << 16 | 0xb27);
        enc = "".toCharArray();
        enc[2] ^= 0x7f91;
        row[3] = CipherThread.decryptString(enc, 14364 << 16 | 0x19f);
        table[8] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[0] ^= 0x4768;
        row[0] = CipherThread.decryptString(enc, 26055 << 16 | 0x1c09);
        enc = "".toCharArray();
        enc[3] ^= 0x7256;
        row[1] = CipherThread.decryptString(enc, 24582 << 16 | 0x1986);
        table[9] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[1] ^= 0x83c;
        row[0] = CipherThread.decryptString(enc, 18578 << 16 | 0x6089);
        enc = "".toCharArray();
        enc[2] ^= 0x4dd5;
        row[1] = CipherThread.decryptString(enc, 274 << 16 | 0x42fc);
        table[10] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[0] ^= 0x6f72;
        row[0] = CipherThread.decryptString(enc, 25325 << 16 | 0x6e91);
        enc = "".toCharArray();
        enc[1] ^= 0x2169;
        row[1] = CipherThread.decryptString(enc, 17470 << 16 | 0x5c21);
        table[11] = row;
        row = new String[2];
        enc = "".toCharArray();
        enc[3] ^= 0xa06;
        row[0] = CipherThread.decryptString(enc, 10858 << 16 | 0x3b6a);
        enc = "".toCharArray();
        enc[2] ^= 0x4754;
        row[1] = CipherThread.decryptString(enc, 3794 << 16 | 0x1f13);
        table[12] = row;
        typeLines = table;

        // Five socket rows, one per sub value 0 to 4.
        table = new String[5][];
        row = new String[1];
        enc = "".toCharArray();
        enc[1] ^= 0xe24;
        row[0] = CipherThread.decryptString(enc, 26143 << 16 | 0x641e);
        table[0] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[0] ^= 0x2e8e;
        row[0] = CipherThread.decryptString(enc, 12935 << 16 | 0x58ff);
        table[1] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[1] ^= 0x41e4;
        row[0] = CipherThread.decryptString(enc, 9376 << 16 | 0x4d0f);
        table[2] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[0] ^= 0x5347;
        row[0] = CipherThread.decryptString(enc, 6877 << 16 | 0x10e0);
        table[3] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[0] ^= 0x1aac;
        row[0] = CipherThread.decryptString(enc, 12512 << 16 | 0x2b08);
        table[4] = row;
        socketLines = table;

        // Five special rows, one per attack 14 to 18.
        table = new String[5][];
        row = new String[1];
        enc = "".toCharArray();
        enc[0] ^= 0x4b0d;
        row[0] = CipherThread.decryptString(enc, 11012 << 16 | 0x75ba);
        table[0] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[5] ^= 0x3297;
        row[0] = CipherThread.decryptString(enc, 11661 << 16 | 0x77f7);
        table[1] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[3] ^= 0x2ec0;
        row[0] = CipherThread.decryptString(enc, 9228 << 16 | 0x6667);
        table[2] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[8] ^= 0x56a9;
        row[0] = CipherThread.decryptString(enc, 177 << 16 | 0x3813);
        table[3] = row;
        row = new String[1];
        enc = "".toCharArray();
        enc[3] ^= 0x1803;
        row[0] = CipherThread.decryptString(enc, 8965 << 16 | 0x6b89);
        table[4] = row;
        specialLines = table;

        // Ten stat names in slot order.
        row = new String[10];
        enc = "".toCharArray();
        enc[7] ^= 0x2f2a;
        row[0] = CipherThread.decryptString(enc, 3990 << 16 | 0x755e);
        enc = "".toCharArray();
        enc[5] ^= 0x94e;
        row[1] = CipherThread.decryptString(enc, 20974 << 16 | 0x16ce);
        enc = "".toCharArray();
        enc[0] ^= 0x4e0f;
        row[2] = CipherThread.decryptString(enc, 22363 << 16 | 0x60ef);
        enc = "".toCharArray();
        enc[0] ^= 0x64dc;
        row[3] = CipherThread.decryptString(enc, 7041 << 16 | 0x3206);
        enc = "".toCharArray();
        enc[4] ^= 0x1af1;
        row[4] = CipherThread.decryptString(enc, 32147 << 16 | 0x3dc1);
        enc = "".toCharArray();
        enc[6] ^= 0x733d;
        row[5] = CipherThread.decryptString(enc, 10139 << 16 | 0x2905);
        enc = "".toCharArray();
        enc[2] ^= 0x59ae;
        row[6] = CipherThread.decryptString(enc, 11456 << 16 | 0x727);
        enc = "".toCharArray();
        enc[3] ^= 0x59a8;
        row[7] = CipherThread.decryptString(enc, 17542 << 16 | 0x6be0);
        enc = "".toCharArray();
        enc[6] ^= 0xad8;
        row[8] = CipherThread.decryptString(enc, 30272 << 16 | 0x316b);
        enc = "".toCharArray();
        enc[2] ^= 0x113f;
        row[9] = CipherThread.decryptString(enc, 23540 << 16 | 0x15ae);
        statNames = row;

        // Rows follow attack values 0 to 19 and columns follow stat slots 0 to 9; only columns 0
        // to 6 are ever true, so slots 7 to 9 never print.
        canEquip = new boolean[][]{
            {
                    false,
                    true,
                    true,
                    true,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    true,
                    true,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    true,
                    true,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    false,
                    true,
                    true,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    false,
                    false,
                    false,
                    true,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    true,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            },
            {
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    false
            }
        };

        // Six quality suffixes.
        row = new String[6];
        enc = "".toCharArray();
        enc[4] ^= 0x7a9b;
        row[0] = CipherThread.decryptString(enc, 23822 << 16 | 0x4fe2);
        enc = "".toCharArray();
        enc[8] ^= 0x2bdd;
        row[1] = CipherThread.decryptString(enc, 22050 << 16 | 0x3ebc);
        enc = "".toCharArray();
        enc[4] ^= 0x21d1;
        row[2] = CipherThread.decryptString(enc, 12579 << 16 | 0x6663);
        enc = "".toCharArray();
        enc[6] ^= 0x272c;
        row[3] = CipherThread.decryptString(enc, 16675 << 16 | 0x2d68);
        enc = "".toCharArray();
        enc[4] ^= 0x68be;
        row[4] = CipherThread.decryptString(enc, 5223 << 16 | 0x636a);
        row[5] = "";
        suffixes = row;

        // This table is built but never stored.
        String[] titles = new String[7];
        enc = "".toCharArray();
        enc[7] ^= 0x6a2b;
        titles[0] = CipherThread.decryptString(enc, 15345 << 16 | 0x1752);
        enc = "".toCharArray();
        enc[1] ^= 0x38d6;
        titles[1] = CipherThread.decryptString(enc, 29746 << 16 | 0x484c);
        enc = "".toCharArray();
        enc[6] ^= 0x16de;
        titles[2] = CipherThread.decryptString(enc, 2082 << 16 | 0x6402);
        enc = "".toCharArray();
        enc[3] ^= 0x62ae;
        titles[3] = CipherThread.decryptString(enc, 4520 << 16 | 0x79d5);
        enc = "".toCharArray();
        enc[1] ^= 0x6b6b;
        titles[4] = CipherThread.decryptString(enc, 2201 << 16 | 0x7e3);
        enc = "".toCharArray();
        enc[3] ^= 0x337a;
        titles[5] = CipherThread.decryptString(enc, 17108 << 16 | 0x4026);
        enc = "".toCharArray();
        enc[10] ^= 0x1a16;
        titles[6] = CipherThread.decryptString(enc, 5219 << 16 | 0x6f0a);

        // Six tier prefixes.
        row = new String[6];
        row[0] = "";
        enc = "".toCharArray();
        enc[5] ^= 0x1549;
        row[1] = CipherThread.decryptString(enc, 16568 << 16 | 0x3a7f);
        enc = "".toCharArray();
        enc[6] ^= 0x6bd7;
        row[2] = CipherThread.decryptString(enc, 29662 << 16 | 0x6497);
        enc = "".toCharArray();
        enc[6] ^= 0xaa;
        row[3] = CipherThread.decryptString(enc, 12066 << 16 | 0x7dfd);
        enc = "".toCharArray();
        enc[5] ^= 0x27d1;
        row[4] = CipherThread.decryptString(enc, 22782 << 16 | 0x706a);
        enc = "".toCharArray();
        enc[4] ^= 0x4cbb;
        row[5] = CipherThread.decryptString(enc, 2555 << 16 | 0x6bc9);
        prefixes = row;

        // Five socket names for sub 0 to 4.
        row = new String[5];
        enc = "".toCharArray();
        enc[3] ^= 0x20bf;
        row[0] = CipherThread.decryptString(enc, 9460 << 16 | 0x441b);
        enc = "".toCharArray();
        enc[0] ^= 0x46df;
        row[1] = CipherThread.decryptString(enc, 835 << 16 | 0xaea);
        enc = "".toCharArray();
        enc[0] ^= 0x3ed6;
        row[2] = CipherThread.decryptString(enc, 25932 << 16 | 0x412f);
        enc = "".toCharArray();
        enc[1] ^= 0x8bf;
        row[3] = CipherThread.decryptString(enc, 16634 << 16 | 0x7b25);
        enc = "".toCharArray();
        enc[3] ^= 0x74b9;
        row[4] = CipherThread.decryptString(enc, 6081 << 16 | 0x6ebb);
        sockets = row;

        // Three names for nameIndex 0 to 2.
        row = new String[3];
        enc = "".toCharArray();
        enc[1] ^= 0x72a2;
        row[0] = CipherThread.decryptString(enc, 6513 << 16 | 0x4f7e);
        enc = "".toCharArray();
        enc[5] ^= 0x522a;
        row[1] = CipherThread.decryptString(enc, 11928 << 16 | 0x70d1);
        row[2] = "";
        slotNames = row;

        // displayMode 2 makes getDetails take the branch that keeps stat 1 whole.
        displayMode = 2;
        glowColors = new int[]{7667443, 3334656, 16705024};
    }

    /**
     * Releases every table and sets displayMode to 0; text methods and glowing paint need
     * cinitclone to run again before their next use.
     */
    public static void clears() {
        typeLines = null;
        socketLines = null;
        specialLines = null;
        statNames = null;
        canEquip = null;
        suffixes = null;
        prefixes = null;
        sockets = null;
        slotNames = null;
        displayMode = 0;
        glowColors = null;
    }
}
