/*
 * Holds the program's shared tables, texts, images and caches as static fields, together with the
 * helpers that load, look them up and draw with them. The static initializer runs cinitclone,
 * which builds the text tables, sizes the arrays and caches, and loads start-up images one package
 * at a time, each ImageLoader.openPackage followed by its loads and then closePackage. Lazy
 * lookups such as getChunk, getUnitIcon and getItemIcon load nothing themselves; they record a
 * missing index in gridState's pending fields, and loadChunk, loadUnitIcon and loadItemIcons later
 * fill the arrays. Board and item caches are Hashtables keyed by the decimal text of an id, and
 * clears nulls the loaded data, images, caches and random sources until cinitclone runs again.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameResources {
    /**
     * statusText, hintText and errorText start as empty strings in cinitclone and become null
     * after clears, so code that calls String methods on them needs cinitclone to have run.
     */
    public static String statusText;
    public static String hintText;
    // name shown for a frame kind that has none (MenuScreen.labelFor)
    public static String defaultName;
    public static String errorText;
    /**
     * findItemGroup and scaledStats read only element 0 of this Vector and cast it to UnitStats[],
     * so that element has to be present and of that type before either is called.
     */
    public static Vector itemGroups;
    /**
     * BuildingItem objects searched by itemId in findItem; findItemAlt searches secondaryItemDefs
     * the same way.
     */
    public static Vector itemDefs;
    public static Vector secondaryItemDefs;
    /**
     * Indexed by Collision.stageIndex in currentStage, where a negative index means no stage is
     * active.
     */
    public static CostTable[] stages;
    /** Tables of packet 25 (value ranges, class flags, skills, pet skills) and 105 (set and suit bonuses). */
    public static Range[] ranges;
    public static byte[] classFlags;
    public static Vector skills;
    public static Vector petSkills;
    public static short[][][] setValues;
    public static String[][][] setLabels;
    public static short[][] suitValues;
    public static String[][] suitLabels;
    /**
     * 32 groups of texts, one or three per group, built in cinitclone; randomString returns one
     * entry of a group chosen at random.
     */
    private static String[][] stringTable;
    /**
     * Clock-seeded source used by randomString; the other random helpers draw from rng instead.
     */
    private static Random random;
    public static String[] helpTexts;
    public static Image[] menuFrames;
    public static Image logoImage;
    public static Image backgroundImage;
    public static Image headerImage;
    public static Image buttonImage;
    public static Image frameImage;
    public static Image pointerImage;
    public static Image iconA;
    public static Image iconB;
    public static Image iconC;
    /**
     * 66 slots filled by loadItemIcons; getItemIcon reads them and falls back to SpriteCache entry
     * 9000 + index when a slot is empty or out of range.
     */
    private static Image[] itemIcons;
    public static Image spriteSheet;
    public static Image cursorImage;
    public static Image menuBackground;
    public static Image frameOverlay;
    public static Image tileImage;
    /**
     * Three images loaded together from one package in cinitclone.
     */
    public static Image[] barImages;
    /**
     * 18 slots, of which loadUnitIcon fills only indexes 7 to 14; getUnitIcon treats the last slot
     * as out of range and falls back to SpriteCache entry 10000 + index.
     */
    private static Image[] unitIcons;
    public static Image[] arrowImages;
    public static Image panelImage;
    public static Image titleImage;
    public static Image[] gemImages;
    /**
     * Three panel parts loaded by numbered name in cinitclone: part 0 is drawn at the four corners
     * of panels in different orientations, part 1 is centred over drawTiledPanel's top edge, and
     * part 2 is the tile repeated every 70 pixels across and 47 pixels down.
     */
    public static Image[] uiParts;
    public static Image dividerImage;
    /**
     * Screen-wide strip rebuilt by buildGridBuffer from patternImage; its height is patternImage's
     * height.
     */
    public static Image gridBuffer;
    public static Image[] badgeImages;
    public static Image bannerImage;
    public static AnimatedImage mainCursor;
    /**
     * Rebuilt as an AnimatedImage with arguments 12 and 13, from item icon slot 32 in
     * loadItemIcons or from SpriteCache entry 9032 in getBadgeImage.
     */
    public static AnimatedImage selectionCursor;
    public static AnimatedImage buttonCursor;
    public static AnimatedImage pointerCursor;
    public static Image tileSheet;
    /**
     * Loaded on first use by getCachedPanel and dropped by clearPanel, so the next call reloads
     * it.
     */
    private static Image cachedPanel;
    public static Image cornerImage;
    private static Image patternImage;
    public static Image scrollImage;
    public static Image dialogImage;
    /**
     * 30 when the canvas reports pointer events, 20 otherwise; set in cinitclone.
     */
    public static int rowHeight;
    /**
     * Indexed [group 0..4][variant 0..2]; loadTileData fills one slot and resetGridTiles empties
     * all fifteen.
     */
    public static TileData[][] tileData;
    public static byte[] mapBytes;
    // icon frame of each socket gem kind (ItemInfo2 ids from 10 on)
    public static byte[] gemIcons;
    /**
     * Its pending fields count as free when they hold -1; getChunk, getUnitIcon and getItemIcon
     * write a request only while the matching field is free, so at most one request of each kind
     * waits at a time.
     */
    public static GridState gridState;
    /**
     * 115 slots; applyMonsterData expects the slot at its index to hold a Monster already, and
     * clearMonsters keeps the objects while dropping their images.
     */
    public static Monster[] monsters;
    /**
     * One Hashtable per board type, indexed by the type argument of getRankBoard; cinitclone
     * creates five, for types 0 to 4.
     */
    public static Vector cacheTables;
    /**
     * Default boards fetched once by initRankBoards and drawn by drawRankBoards.
     */
    private static SpriteSheet2 rankBoardMain;
    private static SpriteSheet2 rankBoardSide;
    private static SpriteSheet2 rankBoardExtra;
    /**
     * FrameImage entries keyed by the decimal text of an id; getItemEntry adds missing ones and
     * resetCaches empties the table.
     */
    private static Hashtable itemCache;
    public static Npc[] npcs;
    /**
     * Starts empty; the panel drawers read entries 0, 1 and 2, so at least three colours have to
     * be stored before any of them runs.
     */
    public static int[] borderColors;
    /**
     * Length in pixels of the stripe drawStripedBorder paints, 6 after cinitclone.
     */
    private static int stripeWidth;
    /**
     * Advanced by drawStripedBorder on each call and wrapped back to 0 after 3.
     */
    private static int stripeIndex;
    public static String sessionToken;
    /**
     * Unseeded source behind randomRange, randomBelow, pickOne, randomIndex and randomNonZero.
     */
    private static Random rng;
    public static short[][] mapIds;
    public static String[][] mapNames;
    /**
     * getMapNames reads mapStrings[group][index] and getMapData reads mapData[group][index]; both
     * return null instead of failing when the table or the index is missing.
     */
    public static String[][][] mapStrings;
    public static short[][][] mapData;
    public static String[] labelsA;
    public static byte[] flags;
    public static String[] labelsB;
    public static String[] labelsC;

    static {
        Static.regClass(97);
        // The whole set-up lives in cinitclone, a public method, so it can be run again after
        // clears has emptied the fields.
        cinitclone();
    }

    /**
     * Builds all start-up state in a fixed order: empty lists and tables, the text tables, the
     * random source, images loaded package by package, then caches, sized arrays and the remaining
     * label lists. Each group of ImageLoader.loadImage calls is bracketed by openPackage and
     * closePackage, while the Image.createImage calls sit outside any bracket.
     */
    public static void cinitclone() {
        statusText = "";
        hintText = "";
        errorText = "";
        itemGroups = new Vector<>();
        itemDefs = new Vector<>();
        secondaryItemDefs = new Vector<>();
        // packet 25 fills up to a byte's count of ranges and five class flags
        ranges = new Range[128];
        classFlags = new byte[5];
        skills = new Vector();
        petSkills = new Vector();
        // Row table for stringTable: 32 rows, each a one- or three-entry String array; row 8 is
        // the only row holding a literal empty string, so randomString(8) returns an empty string.
        String[][] ss = new String[32][];
        String[] ss1 = new String[1];
        char[] cs = "".toCharArray();
        // Each entry comes from CipherThread.decryptString, given a char array with one element
        // adjusted by XOR and a 32-bit int key built as (high << 16) | low; every resource name
        // and text in this class is produced the same way.
        cs[41] ^= 0x79af;
        ss1[0] = CipherThread.decryptString(cs, 11725 << 16 | 0x2fb9);
        ss[0] = ss1;
        String[] ss2 = new String[3];
        char[] cs1 = "".toCharArray();
        cs1[37] ^= 0x77e1;
        ss2[0] = CipherThread.decryptString(cs1, 8161 << 16 | 0x6903);
        char[] cs2 = "".toCharArray();
        cs2[28] ^= 0x45d2;
        ss2[1] = CipherThread.decryptString(cs2, 18441 << 16 | 0x7de1);
        char[] cs3 = "".toCharArray();
        cs3[3] ^= 0x1a88;
        ss2[2] = CipherThread.decryptString(cs3, 5249 << 16 | 0x396d);
        ss[1] = ss2;
        String[] ss3 = new String[3];
        char[] cs4 = "".toCharArray();
        cs4[29] ^= 0x38f9;
        ss3[0] = CipherThread.decryptString(cs4, 529 << 16 | 0x5bf0);
        char[] cs5 = "".toCharArray();
        cs5[22] ^= 0x7a31;
        ss3[1] = CipherThread.decryptString(cs5, 31589 << 16 | 0x1e91);
        char[] cs6 = "".toCharArray();
        cs6[12] ^= 0x7804;
        ss3[2] = CipherThread.decryptString(cs6, 20691 << 16 | 0x436b);
        ss[2] = ss3;
        String[] ss4 = new String[3];
        char[] cs7 = "".toCharArray();
        cs7[18] ^= 0x1318;
        ss4[0] = CipherThread.decryptString(cs7, 27282 << 16 | 0x6764);
        char[] cs8 = "".toCharArray();
        cs8[13] ^= 0x21a5;
        ss4[1] = CipherThread.decryptString(cs8, 1431 << 16 | 0x6a3c);
        char[] cs9 = "".toCharArray();
        cs9[12] ^= 0x7907;
        ss4[2] = CipherThread.decryptString(cs9, 16721 << 16 | 0x23c0);
        ss[3] = ss4;
        String[] ss5 = new String[1];
        char[] cs10 = "".toCharArray();
        cs10[27] ^= 0x1fa1;
        ss5[0] = CipherThread.decryptString(cs10, 19568 << 16 | 0x4a3b);
        ss[4] = ss5;
        String[] ss6 = new String[3];
        char[] cs11 = "".toCharArray();
        cs11[38] ^= 0x10f3;
        ss6[0] = CipherThread.decryptString(cs11, 20174 << 16 | 0x20bb);
        char[] cs12 = "".toCharArray();
        cs12[41] ^= 0x699f;
        ss6[1] = CipherThread.decryptString(cs12, 19865 << 16 | 0x5d19);
        char[] cs13 = "".toCharArray();
        cs13[40] ^= 0x404b;
        ss6[2] = CipherThread.decryptString(cs13, 12706 << 16 | 0x313);
        ss[5] = ss6;
        String[] ss7 = new String[3];
        char[] cs14 = "".toCharArray();
        cs14[0] ^= 0x3a88;
        ss7[0] = CipherThread.decryptString(cs14, 8431 << 16 | 0x293c);
        char[] cs15 = "".toCharArray();
        cs15[17] ^= 0x2c2b;
        ss7[1] = CipherThread.decryptString(cs15, 18223 << 16 | 0x264b);
        char[] cs16 = "".toCharArray();
        cs16[2] ^= 0x5c9b;
        ss7[2] = CipherThread.decryptString(cs16, 4035 << 16 | 0x551e);
        ss[6] = ss7;
        String[] ss8 = new String[3];
        char[] cs17 = "".toCharArray();
        cs17[45] ^= 0x3582;
        ss8[0] = CipherThread.decryptString(cs17, 18693 << 16 | 0x532e);
        char[] cs18 = "".toCharArray();
        cs18[19] ^= 0x58d;
        ss8[1] = CipherThread.decryptString(cs18, 28074 << 16 | 0x29b6);
        char[] cs19 = "".toCharArray();
        cs19[16] ^= 0xf3f;
        ss8[2] = CipherThread.decryptString(cs19, 15364 << 16 | 0x1f94);
        ss[7] = ss8;
        ss[8] = new String[]{""};
        String[] ss9 = new String[3];
        char[] cs20 = "".toCharArray();
        cs20[12] ^= 0x5217;
        ss9[0] = CipherThread.decryptString(cs20, 5428 << 16 | 0x5e20);
        char[] cs21 = "".toCharArray();
        cs21[9] ^= 0x1545;
        ss9[1] = CipherThread.decryptString(cs21, 4213 << 16 | 0x7356);
        char[] cs22 = "".toCharArray();
        cs22[13] ^= 0x9dc;
        ss9[2] = CipherThread.decryptString(cs22, 19483 << 16 | 0xc59);
        ss[9] = ss9;
        String[] ss10 = new String[1];
        char[] cs23 = "".toCharArray();
        cs23[8] ^= 0x4f98;
        ss10[0] = CipherThread.decryptString(cs23, 6716 << 16 | 0x3331);
        ss[10] = ss10;
        String[] ss11 = new String[1];
        char[] cs24 = "".toCharArray();
        cs24[13] ^= 0x610d;
        ss11[0] = CipherThread.decryptString(cs24, 7128 << 16 | 0x52fb);
        ss[11] = ss11;
        String[] ss12 = new String[1];
        char[] cs25 = "".toCharArray();
        cs25[11] ^= 0x16b3;
        ss12[0] = CipherThread.decryptString(cs25, 16241 << 16 | 0x4b6c);
        ss[12] = ss12;
        String[] ss13 = new String[1];
        char[] cs26 = "".toCharArray();
        cs26[4] ^= 0x7b56;
        ss13[0] = CipherThread.decryptString(cs26, 19646 << 16 | 0x49a0);
        ss[13] = ss13;
        String[] ss14 = new String[1];
        char[] cs27 = "".toCharArray();
        cs27[10] ^= 0x5336;
        ss14[0] = CipherThread.decryptString(cs27, 26425 << 16 | 0x3173);
        ss[14] = ss14;
        String[] ss15 = new String[1];
        char[] cs28 = "".toCharArray();
        cs28[9] ^= 0x2b5d;
        ss15[0] = CipherThread.decryptString(cs28, 14341 << 16 | 0x6eee);
        ss[15] = ss15;
        String[] ss16 = new String[1];
        char[] cs29 = "".toCharArray();
        cs29[0] ^= 0x52b2;
        ss16[0] = CipherThread.decryptString(cs29, 4138 << 16 | 0x2ab4);
        ss[16] = ss16;
        String[] ss17 = new String[1];
        char[] cs30 = "".toCharArray();
        cs30[16] ^= 0x6e5d;
        ss17[0] = CipherThread.decryptString(cs30, 8720 << 16 | 0x4669);
        ss[17] = ss17;
        String[] ss18 = new String[1];
        char[] cs31 = "".toCharArray();
        cs31[19] ^= 0x4d72;
        ss18[0] = CipherThread.decryptString(cs31, 10851 << 16 | 0x3a20);
        ss[18] = ss18;
        String[] ss19 = new String[1];
        char[] cs32 = "".toCharArray();
        cs32[11] ^= 0x66c4;
        ss19[0] = CipherThread.decryptString(cs32, 10351 << 16 | 0x71b0);
        ss[19] = ss19;
        String[] ss20 = new String[1];
        char[] cs33 = "".toCharArray();
        cs33[21] ^= 0x21c8;
        ss20[0] = CipherThread.decryptString(cs33, 24180 << 16 | 0x6f63);
        ss[20] = ss20;
        String[] ss21 = new String[3];
        char[] cs34 = "".toCharArray();
        cs34[30] ^= 0x6842;
        ss21[0] = CipherThread.decryptString(cs34, 22346 << 16 | 0x638c);
        char[] cs35 = "".toCharArray();
        cs35[26] ^= 0x629c;
        ss21[1] = CipherThread.decryptString(cs35, 685 << 16 | 0x6be7);
        char[] cs36 = "".toCharArray();
        cs36[8] ^= 0x2b68;
        ss21[2] = CipherThread.decryptString(cs36, 23112 << 16 | 0x2748);
        ss[21] = ss21;
        String[] ss22 = new String[3];
        char[] cs37 = "".toCharArray();
        cs37[24] ^= 0x3675;
        ss22[0] = CipherThread.decryptString(cs37, 6578 << 16 | 0x27a6);
        char[] cs38 = "".toCharArray();
        cs38[20] ^= 0x63dd;
        ss22[1] = CipherThread.decryptString(cs38, 19115 << 16 | 0x6bdf);
        char[] cs39 = "".toCharArray();
        cs39[31] ^= 0x7ff4;
        ss22[2] = CipherThread.decryptString(cs39, 32706 << 16 | 0x4b09);
        ss[22] = ss22;
        String[] ss23 = new String[1];
        char[] cs40 = "".toCharArray();
        cs40[26] ^= 0x5c04;
        ss23[0] = CipherThread.decryptString(cs40, 18077 << 16 | 0x11e1);
        ss[23] = ss23;
        String[] ss24 = new String[1];
        char[] cs41 = "".toCharArray();
        cs41[15] ^= 0x11af;
        ss24[0] = CipherThread.decryptString(cs41, 15152 << 16 | 0x4939);
        ss[24] = ss24;
        String[] ss25 = new String[1];
        char[] cs42 = "".toCharArray();
        cs42[33] ^= 0x4611;
        ss25[0] = CipherThread.decryptString(cs42, 31348 << 16 | 0x48d0);
        ss[25] = ss25;
        String[] ss26 = new String[3];
        char[] cs43 = "".toCharArray();
        cs43[17] ^= 0xd65;
        ss26[0] = CipherThread.decryptString(cs43, 22716 << 16 | 0x5d95);
        char[] cs44 = "".toCharArray();
        cs44[31] ^= 0x4000;
        ss26[1] = CipherThread.decryptString(cs44, 13587 << 16 | 0x522c);
        char[] cs45 = "".toCharArray();
        cs45[16] ^= 0x5521;
        ss26[2] = CipherThread.decryptString(cs45, 18746 << 16 | 0x3aba);
        ss[26] = ss26;
        String[] ss27 = new String[3];
        char[] cs46 = "".toCharArray();
        cs46[18] ^= 0x17a3;
        ss27[0] = CipherThread.decryptString(cs46, 24046 << 16 | 0x7e84);
        char[] cs47 = "".toCharArray();
        cs47[22] ^= 0x1b84;
        ss27[1] = CipherThread.decryptString(cs47, 22058 << 16 | 0x75a2);
        char[] cs48 = "".toCharArray();
        cs48[38] ^= 0x670b;
        ss27[2] = CipherThread.decryptString(cs48, 1891 << 16 | 0x77df);
        ss[27] = ss27;
        String[] ss28 = new String[3];
        char[] cs49 = "".toCharArray();
        cs49[43] ^= 0x719b;
        ss28[0] = CipherThread.decryptString(cs49, 2774 << 16 | 0x6e9d);
        char[] cs50 = "".toCharArray();
        cs50[21] ^= 0x225e;
        ss28[1] = CipherThread.decryptString(cs50, 27867 << 16 | 0x34b6);
        char[] cs51 = "".toCharArray();
        cs51[13] ^= 0x5975;
        ss28[2] = CipherThread.decryptString(cs51, 2008 << 16 | 0x143a);
        ss[28] = ss28;
        String[] ss29 = new String[3];
        char[] cs52 = "".toCharArray();
        cs52[11] ^= 0xff2;
        ss29[0] = CipherThread.decryptString(cs52, 1924 << 16 | 0x46c3);
        char[] cs53 = "".toCharArray();
        cs53[4] ^= 0x45a4;
        ss29[1] = CipherThread.decryptString(cs53, 23459 << 16 | 0x6baa);
        char[] cs54 = "".toCharArray();
        cs54[30] ^= 0x1949;
        ss29[2] = CipherThread.decryptString(cs54, 5938 << 16 | 0x2aa9);
        ss[29] = ss29;
        String[] ss30 = new String[3];
        char[] cs55 = "".toCharArray();
        cs55[31] ^= 0x748d;
        ss30[0] = CipherThread.decryptString(cs55, 7096 << 16 | 0x25c5);
        char[] cs56 = "".toCharArray();
        cs56[8] ^= 0x4c4f;
        ss30[1] = CipherThread.decryptString(cs56, 13707 << 16 | 0x15cf);
        char[] cs57 = "".toCharArray();
        cs57[8] ^= 0x39b8;
        ss30[2] = CipherThread.decryptString(cs57, 5700 << 16 | 0x1629);
        ss[30] = ss30;
        String[] ss31 = new String[3];
        char[] cs58 = "".toCharArray();
        cs58[26] ^= 0x4522;
        ss31[0] = CipherThread.decryptString(cs58, 13034 << 16 | 0x7f7f);
        char[] cs59 = "".toCharArray();
        cs59[6] ^= 0x4071;
        ss31[1] = CipherThread.decryptString(cs59, 6488 << 16 | 0xf9d);
        char[] cs60 = "".toCharArray();
        cs60[23] ^= 0x4da9;
        ss31[2] = CipherThread.decryptString(cs60, 25129 << 16 | 0x6887);
        ss[31] = ss31;
        // The table is published only after all 32 rows are filled.
        stringTable = ss;
        String[] ss32 = new String[9];
        char[] cs61 = "".toCharArray();
        cs61[2] ^= 0x2aff;
        ss32[0] = CipherThread.decryptString(cs61, 21871 << 16 | 0xa56);
        char[] cs62 = "".toCharArray();
        cs62[5] ^= 0x498f;
        ss32[1] = CipherThread.decryptString(cs62, 24532 << 16 | 0x1f2);
        char[] cs63 = "".toCharArray();
        cs63[4] ^= 0x2716;
        ss32[2] = CipherThread.decryptString(cs63, 906 << 16 | 0x69ad);
        char[] cs64 = "".toCharArray();
        cs64[4] ^= 0x10e4;
        ss32[3] = CipherThread.decryptString(cs64, 28087 << 16 | 0x6124);
        char[] cs65 = "".toCharArray();
        cs65[8] ^= 0x642d;
        ss32[4] = CipherThread.decryptString(cs65, 1351 << 16 | 0x60a0);
        char[] cs66 = "".toCharArray();
        cs66[7] ^= 0xc5d;
        ss32[5] = CipherThread.decryptString(cs66, 21961 << 16 | 0x7ed2);
        ss32[6] = "";
        char[] cs67 = "".toCharArray();
        cs67[12] ^= 0x5ca0;
        ss32[7] = CipherThread.decryptString(cs67, 4230 << 16 | 0x6b04);
        char[] cs68 = "".toCharArray();
        cs68[4] ^= 0x6d3b;
        ss32[8] = CipherThread.decryptString(cs68, 8465 << 16 | 0xe8b);
        String[] ss33 = new String[3];
        char[] cs69 = "".toCharArray();
        cs69[3] ^= 0x1c66;
        ss33[0] = CipherThread.decryptString(cs69, 23790 << 16 | 0x6530);
        char[] cs70 = "".toCharArray();
        cs70[3] ^= 0x7cda;
        ss33[1] = CipherThread.decryptString(cs70, 29749 << 16 | 0x6c99);
        char[] cs71 = "".toCharArray();
        cs71[5] ^= 0xcde;
        ss33[2] = CipherThread.decryptString(cs71, 27572 << 16 | 0x2f34);
        // Seeded with the current time so randomString picks differ between runs.
        random = new Random(System.currentTimeMillis());
        String[] ss34 = new String[3];
        char[] cs72 = "".toCharArray();
        cs72[2] ^= 0x1f25;
        ss34[0] = CipherThread.decryptString(cs72, 1985 << 16 | 0x12cb);
        char[] cs73 = "".toCharArray();
        cs73[2] ^= 0x343e;
        ss34[1] = CipherThread.decryptString(cs73, 21704 << 16 | 0x54fd);
        char[] cs74 = "".toCharArray();
        cs74[1] ^= 0x78cd;
        ss34[2] = CipherThread.decryptString(cs74, 28430 << 16 | 0x516d);
        // Three help texts stored for other screens to show.
        helpTexts = ss34;
        // These sizes fix the valid indexes: item icons 0 to 65, bar images 0 to 2, unit icons 0
        // to 17, badge images 0 and 1.
        itemIcons = new Image[66];
        barImages = new Image[3];
        unitIcons = new Image[18];
        badgeImages = new Image[2];
        char[] cs75 = "".toCharArray();
        cs75[4] ^= 0x40d2;
        // First package: the images and cursors below up to the first closePackage are loaded
        // while it is open, and Layout.init and Fonts.init also run inside this bracket.
        ImageLoader.openPackage(CipherThread.decryptString(cs75, 23102 << 16 | 0xc91));
        char[] cs76 = "".toCharArray();
        cs76[1] ^= 0x1b63;
        pointerCursor = new AnimatedImage(ImageLoader.loadImage(CipherThread.decryptString(cs76, 29015 << 16 | 0x3d62)), 10, 10);
        char[] cs77 = "".toCharArray();
        cs77[0] ^= 0x5097;
        cornerImage = ImageLoader.loadImage(CipherThread.decryptString(cs77, 16958 << 16 | 0x607d));
        char[] cs78 = "".toCharArray();
        cs78[2] ^= 0x472b;
        bannerImage = ImageLoader.loadImage(CipherThread.decryptString(cs78, 10113 << 16 | 0x61ae));
        char[] cs79 = "".toCharArray();
        cs79[0] ^= 0x4d76;
        panelImage = ImageLoader.loadImage(CipherThread.decryptString(cs79, 13073 << 16 | 0x4ca4));
        char[] cs80 = "".toCharArray();
        cs80[0] ^= 0x5456;
        dividerImage = ImageLoader.loadImage(CipherThread.decryptString(cs80, 7566 << 16 | 0x15d3));
        char[] cs81 = "".toCharArray();
        cs81[0] ^= 0x1a51;
        patternImage = ImageLoader.loadImage(CipherThread.decryptString(cs81, 31239 << 16 | 0x29ca));
        char[] cs82 = "".toCharArray();
        cs82[0] ^= 0x406e;
        // The actor sprite is stored on Actor rather than on this class.
        Actor.sprite = AnimatedImage.create(CipherThread.decryptString(cs82, 31723 << 16 | 0x6869), 11, 9);
        // Has to follow the patternImage load just above, because buildGridBuffer reads its height
        // and draws it across the screen.
        buildGridBuffer();
        uiParts = new Image[3];
        for (int i = 0; i < 3; i++) {
            char[] cs83 = "".toCharArray();
            cs83[1] ^= 0x15eb;
            // Names are a base text followed by the digit 0, 1 or 2, so uiParts[i] is the image
            // whose name ends in i.
            uiParts[i] = ImageLoader.loadImage(new StringBuffer(CipherThread.decryptString(cs83, 8164 << 16 | 0x7067)).append(i).toString());
        }
        // GameCanvas.instance is cast to PointerCanvas here, so it has to be one; devices with
        // pointer events get a different pointer image and a row height of 30 instead of 20.
        if (((ixtatec.microedition.crypto.PointerCanvas) GameCanvas.instance).hasPointerEvents()) {
            char[] cs83 = "".toCharArray();
            cs83[3] ^= 0xfb4;
            pointerImage = ImageLoader.loadImage(CipherThread.decryptString(cs83, 3458 << 16 | 0x6375));
            rowHeight = 30;
        } else {
            char[] cs83 = "".toCharArray();
            cs83[2] ^= 0x66b6;
            pointerImage = ImageLoader.loadImage(CipherThread.decryptString(cs83, 973 << 16 | 0x7c18));
            rowHeight = 20;
        }
        char[] cs83 = "".toCharArray();
        cs83[1] ^= 0x7ca2;
        scrollImage = ImageLoader.loadImage(CipherThread.decryptString(cs83, 19524 << 16 | 0x195));
        char[] cs84 = "".toCharArray();
        cs84[0] ^= 0x2f7e;
        menuBackground = ImageLoader.loadImage(CipherThread.decryptString(cs84, 27099 << 16 | 0x68c9));
        char[] cs85 = "".toCharArray();
        cs85[0] ^= 0x2447;
        frameOverlay = ImageLoader.loadImage(CipherThread.decryptString(cs85, 14440 << 16 | 0x7a33));
        char[] cs86 = "".toCharArray();
        cs86[2] ^= 0x137f;
        ImageLoader.loadImage(CipherThread.decryptString(cs86, 23893 << 16 | 0x7a11));
        char[] cs87 = "".toCharArray();
        cs87[2] ^= 0xa8d;
        logoImage = ImageLoader.loadImage(CipherThread.decryptString(cs87, 24977 << 16 | 0x218b));
        char[] cs88 = "".toCharArray();
        cs88[0] ^= 0x6b5;
        cursorImage = ImageLoader.loadImage(CipherThread.decryptString(cs88, 12058 << 16 | 0x1acf));
        arrowImages = new Image[2];
        // Two arrow images named base + 0 and base + 1, built the same way as uiParts.
        for (int i = 0; i < arrowImages.length; i++) {
            char[] cs89 = "".toCharArray();
            cs89[3] ^= 0x228c;
            arrowImages[i] = ImageLoader.loadImage(new StringBuffer(CipherThread.decryptString(cs89, 9732 << 16 | 0xb04)).append(i).toString());
        }
        char[] cs89 = "".toCharArray();
        cs89[0] ^= 0x7982;
        // Popup art is stored on InfoPopup's static fields rather than here.
        InfoPopup.iconImage = ImageLoader.loadImage(CipherThread.decryptString(cs89, 3778 << 16 | 0x52a1));
        char[] cs90 = "".toCharArray();
        cs90[1] ^= 0x236d;
        InfoPopup.frameImage = ImageLoader.loadImage(CipherThread.decryptString(cs90, 18665 << 16 | 0xf4a));
        Layout.init();
        char[] cs91 = "".toCharArray();
        cs91[2] ^= 0x980;
        // mainCursor and buttonCursor wrap images from the first package in AnimatedImage with the
        // fixed argument pairs shown.
        mainCursor = new AnimatedImage(ImageLoader.loadImage(CipherThread.decryptString(cs91, 1605 << 16 | 0x702c)), 14, 15);
        char[] cs92 = "".toCharArray();
        cs92[4] ^= 0x6f7f;
        buttonCursor = new AnimatedImage(ImageLoader.loadImage(CipherThread.decryptString(cs92, 2785 << 16 | 0x5313)), 10, 10);
        Fonts.init();
        // From here each image set has its own package, opened, read and closed in turn: the
        // sprite sheet, the three bar images, the dialog image and the two badge images.
        ImageLoader.closePackage();
        char[] cs93 = "".toCharArray();
        cs93[3] ^= 0x696a;
        ImageLoader.openPackage(CipherThread.decryptString(cs93, 16625 << 16 | 0x4be6));
        char[] cs94 = "".toCharArray();
        cs94[2] ^= 0x3228;
        spriteSheet = ImageLoader.loadImage(CipherThread.decryptString(cs94, 18667 << 16 | 0x2edf));
        ImageLoader.closePackage();
        char[] cs95 = "".toCharArray();
        cs95[2] ^= 0x1bb6;
        ImageLoader.openPackage(CipherThread.decryptString(cs95, 3045 << 16 | 0x7e99));
        char[] cs96 = "".toCharArray();
        cs96[1] ^= 0x302d;
        barImages[0] = ImageLoader.loadImage(CipherThread.decryptString(cs96, 5276 << 16 | 0x5ded));
        char[] cs97 = "".toCharArray();
        cs97[0] ^= 0x452e;
        barImages[1] = ImageLoader.loadImage(CipherThread.decryptString(cs97, 32590 << 16 | 0x774a));
        char[] cs98 = "".toCharArray();
        cs98[1] ^= 0x7e4f;
        barImages[2] = ImageLoader.loadImage(CipherThread.decryptString(cs98, 25395 << 16 | 0x6b07));
        ImageLoader.closePackage();
        char[] cs99 = "".toCharArray();
        cs99[3] ^= 0x5dc4;
        ImageLoader.openPackage(CipherThread.decryptString(cs99, 24394 << 16 | 0x4930));
        char[] cs100 = "".toCharArray();
        cs100[0] ^= 0x7fa8;
        dialogImage = ImageLoader.loadImage(CipherThread.decryptString(cs100, 16121 << 16 | 0x4846));
        ImageLoader.closePackage();
        char[] cs101 = "".toCharArray();
        cs101[1] ^= 0x2569;
        ImageLoader.openPackage(CipherThread.decryptString(cs101, 19326 << 16 | 0x6d36));
        char[] cs102 = "".toCharArray();
        cs102[0] ^= 0x5c39;
        badgeImages[0] = ImageLoader.loadImage(CipherThread.decryptString(cs102, 24460 << 16 | 0x108b));
        char[] cs103 = "".toCharArray();
        cs103[0] ^= 0x16da;
        badgeImages[1] = ImageLoader.loadImage(CipherThread.decryptString(cs103, 18040 << 16 | 0x58f1));
        ImageLoader.closePackage();
        // Icons below use Image.createImage with a resource name and no package. iconC and iconA
        // keep any value already set, while iconB is loaded every time; a failure stops the rest
        // of this block and leaves the later icons unset, and start-up continues.
        try {
            if (iconC == null) {
                char[] cs104 = "".toCharArray();
                cs104[7] ^= 0x61e4;
                iconC = Image.createImage(CipherThread.decryptString(cs104, 28992 << 16 | 0xb6d));
            }
            if (iconA == null) {
                char[] cs104 = "".toCharArray();
                cs104[3] ^= 0x6876;
                iconA = Image.createImage(CipherThread.decryptString(cs104, 20400 << 16 | 0x5f76));
            }
            char[] cs104 = "".toCharArray();
            cs104[9] ^= 0x5a76;
            iconB = Image.createImage(CipherThread.decryptString(cs104, 28989 << 16 | 0x4659));
        } catch (Exception ex) {
            char[] cs104 = "".toCharArray();
            cs104[11] ^= 0x1fcf;
            new StringBuffer(CipherThread.decryptString(cs104, 3764 << 16 | 0xfb1)).append(ex.toString()).toString();
        }
        // A separate try, so a failure here does not affect the icons above; the first failing
        // image leaves itself and the rest of this block unset and the exception is dropped.
        try {
            char[] cs104 = "".toCharArray();
            cs104[14] ^= 0x5f0a;
            tileImage = Image.createImage(CipherThread.decryptString(cs104, 3526 << 16 | 0x6a87));
            char[] cs105 = "".toCharArray();
            cs105[5] ^= 0x3ebe;
            Assets.tabImage = Image.createImage(CipherThread.decryptString(cs105, 2741 << 16 | 0x65b8));
            char[] cs106 = "".toCharArray();
            cs106[7] ^= 0x3ef5;
            Assets.tabOverlay = Image.createImage(CipherThread.decryptString(cs106, 17786 << 16 | 0x7831));
            // The chained assignment stores the new two-slot array in Assets.toggleImages and
            // keeps a local alias for the first store; the second store goes through the field,
            // which is the same array.
            Image[] toggleImages = Assets.toggleImages = new Image[2];
            char[] cs107 = "".toCharArray();
            cs107[2] ^= 0x7bf6;
            toggleImages[0] = Image.createImage(CipherThread.decryptString(cs107, 31506 << 16 | 0x14ce));
            char[] cs108 = "".toCharArray();
            cs108[2] ^= 0x58a2;
            Assets.toggleImages[1] = Image.createImage(CipherThread.decryptString(cs108, 21907 << 16 | 0x7030));
        } catch (Exception ex) {}
        // 5 groups by 3 variants, matching the loops in resetGridTiles and the indexes
        // loadTileData writes.
        tileData = new TileData[5][3];
        // mapBytes and gemIcons start as empty arrays; scaledStats indexes mapBytes, so it needs
        // data stored first.
        mapBytes = new byte[]{};
        gemIcons = new byte[]{};
        gridState = new GridState();
        new Hashtable<>();
        // Sized to 115 but left with null slots here.
        monsters = new Monster[115];
        (cacheTables = new Vector<>()).addElement(new Hashtable<>());
        // Five tables in all, for board types 0 to 4 in getRankBoard.
        cacheTables.addElement(new Hashtable<>());
        cacheTables.addElement(new Hashtable<>());
        cacheTables.addElement(new Hashtable<>());
        cacheTables.addElement(new Hashtable<>());
        itemCache = new Hashtable<>();
        // Takes Building2.npcCount's value at the moment this runs.
        npcs = new Npc[Building2.npcCount];
        borderColors = new int[]{};
        stripeWidth = 6;
        char[] cs104 = "".toCharArray();
        cs104[1] ^= 0x65ab;
        sessionToken = CipherThread.decryptString(cs104, 21945 << 16 | 0x121a);
        rng = new Random();
        // Seventeen labels stored as labelsB.
        String[] ss35 = new String[17];
        char[] cs105 = "".toCharArray();
        cs105[1] ^= 0x3a9b;
        ss35[0] = CipherThread.decryptString(cs105, 20325 << 16 | 0x36f1);
        char[] cs106 = "".toCharArray();
        cs106[3] ^= 0x5913;
        ss35[1] = CipherThread.decryptString(cs106, 8049 << 16 | 0x679);
        char[] cs107 = "".toCharArray();
        cs107[0] ^= 0x6e2e;
        ss35[2] = CipherThread.decryptString(cs107, 2926 << 16 | 0x43aa);
        char[] cs108 = "".toCharArray();
        cs108[1] ^= 0x373a;
        ss35[3] = CipherThread.decryptString(cs108, 25104 << 16 | 0x7a04);
        char[] cs109 = "".toCharArray();
        cs109[2] ^= 0x1979;
        ss35[4] = CipherThread.decryptString(cs109, 12239 << 16 | 0x135d);
        char[] cs110 = "".toCharArray();
        cs110[2] ^= 0x2d52;
        ss35[5] = CipherThread.decryptString(cs110, 21827 << 16 | 0x1f1a);
        char[] cs111 = "".toCharArray();
        cs111[4] ^= 0x74a4;
        ss35[6] = CipherThread.decryptString(cs111, 30045 << 16 | 0x178e);
        char[] cs112 = "".toCharArray();
        cs112[5] ^= 0xdda;
        ss35[7] = CipherThread.decryptString(cs112, 9864 << 16 | 0x40e4);
        char[] cs113 = "".toCharArray();
        cs113[4] ^= 0x4149;
        ss35[8] = CipherThread.decryptString(cs113, 25671 << 16 | 0x1318);
        char[] cs114 = "".toCharArray();
        cs114[8] ^= 0x2f7f;
        ss35[9] = CipherThread.decryptString(cs114, 12361 << 16 | 0x1809);
        char[] cs115 = "".toCharArray();
        cs115[4] ^= 0x676;
        ss35[10] = CipherThread.decryptString(cs115, 4452 << 16 | 0x4633);
        char[] cs116 = "".toCharArray();
        cs116[2] ^= 0x660;
        ss35[11] = CipherThread.decryptString(cs116, 2967 << 16 | 0x2152);
        char[] cs117 = "".toCharArray();
        cs117[3] ^= 0x724;
        ss35[12] = CipherThread.decryptString(cs117, 13988 << 16 | 0x3c97);
        char[] cs118 = "".toCharArray();
        cs118[2] ^= 0x1a8b;
        ss35[13] = CipherThread.decryptString(cs118, 12213 << 16 | 0x7fa2);
        char[] cs119 = "".toCharArray();
        cs119[4] ^= 0x787f;
        ss35[14] = CipherThread.decryptString(cs119, 10609 << 16 | 0x1bee);
        char[] cs120 = "".toCharArray();
        cs120[0] ^= 0x174c;
        ss35[15] = CipherThread.decryptString(cs120, 27716 << 16 | 0x724);
        char[] cs121 = "".toCharArray();
        cs121[2] ^= 0x72dd;
        ss35[16] = CipherThread.decryptString(cs121, 20390 << 16 | 0x54fd);
        labelsB = ss35;
        // Six labels stored as labelsC, the last one a literal empty string.
        String[] ss36 = new String[6];
        char[] cs122 = "".toCharArray();
        cs122[2] ^= 0x7ad4;
        ss36[0] = CipherThread.decryptString(cs122, 26540 << 16 | 0x21ad);
        char[] cs123 = "".toCharArray();
        cs123[8] ^= 0x6e1e;
        ss36[1] = CipherThread.decryptString(cs123, 15366 << 16 | 0x4d82);
        char[] cs124 = "".toCharArray();
        cs124[6] ^= 0x573d;
        ss36[2] = CipherThread.decryptString(cs124, 224 << 16 | 0x6139);
        char[] cs125 = "".toCharArray();
        cs125[4] ^= 0x1e9b;
        ss36[3] = CipherThread.decryptString(cs125, 12972 << 16 | 0xe7e);
        char[] cs126 = "".toCharArray();
        cs126[6] ^= 0x3b9b;
        ss36[4] = CipherThread.decryptString(cs126, 19476 << 16 | 0x5999);
        ss36[5] = "";
        labelsC = ss36;
    }

    /**
     * Picks an index with random.nextInt(length), so for a three-entry group it returns entry 0, 1
     * or 2. Any exception, such as a group outside 0 to 31 or a table nulled by clears, is caught
     * and an empty string is returned instead.
     */
    public static String randomString(final int group) {
        String s = "";
        try {
            s = GameResources.stringTable[group][MathUtil.abs(GameResources.random.nextInt(GameResources.stringTable[group].length))];
        } catch (Exception ex) {}
        return s;
    }

    /**
     * Tiles patternImage every 2 pixels across a new image as wide as the screen: for a 240-pixel
     * screen count is 240 / 2 + 1 = 121, drawing at x = 0, 2, ..., 240. Needs patternImage and
     * GameCanvas.screenWidth set, and replaces gridBuffer on each call.
     */
    public static void buildGridBuffer() {
        final int count = GameCanvas.screenWidth / 2 + 1;
        final Graphics graphics = (GameResources.gridBuffer = Image.createImage(GameCanvas.screenWidth, GameResources.patternImage.getHeight())).getGraphics();
        for (int i = 0; i < count; ++i) {
            graphics.drawImage(GameResources.patternImage, i << 1, 0, 0);
        }
    }

    /**
     * Opens a package held in memory rather than by name, replaces spriteSheet with an image from
     * it and closes the package.
     */
    public static void loadSplash(byte[] data) {
        ImageLoader.openPackageData(data);
        char[] cs = "".toCharArray();
        cs[1] ^= 0x26a1;
        GameResources.spriteSheet = ImageLoader.loadImage(CipherThread.decryptString(cs, 9211 << 16 | 0x1c5f));
        ImageLoader.closePackage();
    }

    /**
     * Does its loading only while headerImage is null, so repeated calls do nothing until
     * headerImage is cleared, as clears does. Everything is read from one package opened at the
     * start and closed at the end.
     */
    public static void loadMenuAssets() {
        if (GameResources.headerImage == null) {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x5375;
            ImageLoader.openPackage(CipherThread.decryptString(cs, 3964 << 16 | 0x3a24));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x7f45;
            GameResources.headerImage = ImageLoader.loadImage(CipherThread.decryptString(cs1, 17698 << 16 | 0x3750));
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x717f;
            GameResources.buttonImage = ImageLoader.loadImage(CipherThread.decryptString(cs2, 22260 << 16 | 0x34ca));
            char[] cs3 = "".toCharArray();
            cs3[3] ^= 0x4e20;
            GameResources.frameImage = ImageLoader.loadImage(CipherThread.decryptString(cs3, 11588 << 16 | 0xd0d));
            Assets.menuImages = new Image[2];
            for (int i = 0; i < 2; ++i) {
                char[] cs4 = "".toCharArray();
                cs4[1] ^= 0x7b37;
                // menuImages uses name suffixes 1 and 2 (i + 1), while menuFrames and gemImages
                // below use 0 and 1.
                Assets.menuImages[i] = ImageLoader.loadImage(new StringBuffer(CipherThread.decryptString(cs4, 22393 << 16 | 0x6509)).append(i + 1).toString());
            }
            // menuImage and menuOverlay keep any value set earlier; the other images in this block
            // are reloaded.
            if (Assets.menuImage == null) {
                char[] cs4 = "".toCharArray();
                cs4[1] ^= 0x2af8;
                Assets.menuImage = ImageLoader.loadImage(CipherThread.decryptString(cs4, 10677 << 16 | 0x1edd));
            }
            if (Assets.menuOverlay == null) {
                char[] cs4 = "".toCharArray();
                cs4[2] ^= 0x1865;
                Assets.menuOverlay = ImageLoader.loadImage(CipherThread.decryptString(cs4, 16035 << 16 | 0x17c9));
            }
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x3a18;
            ThemeAssets.menuImage = ImageLoader.loadImage(CipherThread.decryptString(cs4, 13170 << 16 | 0x6515));
            char[] cs5 = "".toCharArray();
            cs5[1] ^= 0x6d3;
            Building2.markerImage = ImageLoader.loadImage(CipherThread.decryptString(cs5, 25839 << 16 | 0x294b));
            char[] cs6 = "".toCharArray();
            cs6[2] ^= 0x151a;
            Building2.markerOverlay = ImageLoader.loadImage(CipherThread.decryptString(cs6, 6044 << 16 | 0x5770));
            GameResources.menuFrames = new Image[2];
            for (int j = 0; j < 2; ++j) {
                char[] cs7 = "".toCharArray();
                cs7[1] ^= 0x450f;
                GameResources.menuFrames[j] = ImageLoader.loadImage(new StringBuffer(CipherThread.decryptString(cs7, 5093 << 16 | 0x3c0c)).append(j).toString());
            }
            char[] cs7 = "".toCharArray();
            cs7[2] ^= 0x4e03;
            GameResources.titleImage = ImageLoader.loadImage(CipherThread.decryptString(cs7, 4874 << 16 | 0x4db4));
            // The gem array is allocated only when missing, so an existing array is refilled in
            // place.
            if (GameResources.gemImages == null) {
                GameResources.gemImages = new Image[2];
            }
            for (int k = 0; k < 2; ++k) {
                char[] cs8 = "".toCharArray();
                cs8[0] ^= 0x3da1;
                GameResources.gemImages[k] = ImageLoader.loadImage(new StringBuffer(CipherThread.decryptString(cs8, 29248 << 16 | 0x8ef)).append(k).toString());
            }
            ImageLoader.closePackage();
        }
    }

    /**
     * Linear scan in list order that returns the first BuildingItem whose itemId equals id, or
     * null when none matches; the cost grows with the list.
     */
    public static BuildingItem findItem(final short id) {
        for (int i = 0; i < GameResources.itemDefs.size(); ++i) {
            final BuildingItem item2 = (BuildingItem)GameResources.itemDefs.elementAt(i);
            if (item2.itemId == id) {
                return item2;
            }
        }
        return null;
    }

    /**
     * Returns a value from min up to max - 1: with min 5 and max 8, nextInt(3) gives 0 to 2 and
     * the result is 5, 6 or 7. max has to exceed min, since nextInt rejects a bound of 0 or less.
     */
    public static int randomRange(final int min, final int max) {
        return min + GameResources.rng.nextInt(max - min);
    }

    /**
     * True only when all four comparisons hold: n at most n3, n2 at least n4, n5 at most n7 and n6
     * at least n8. For example (0, 10, 4, 8, 2, 9, 6, 5) gives 0<=4, 10>=8, 2<=6 and 9>=5, so
     * true; raising n to 5 makes it false.
     */
    public static boolean rectContains(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        return n <= n3 && n2 >= n4 && n5 <= n7 && n6 >= n8;
    }

    /**
     * Builds ten values from the UnitStats at groupIndex in element 0 of itemGroups. Slot 0 and
     * slots 4 to 9 are copied; slots 1 to 3 are raised by mapBytes[bonusIndex] percent unless
     * GameUnit.isSpecialType(iconId) is true. With a slot of 200 and bonus 15 the result is 200 +
     * 200 * 15 / 100 = 230; the division truncates, so 33 with bonus 15 gives 33 + 4 = 37.
     */
    public static int[] scaledStats(final int bonusIndex, final int groupIndex, final int iconId) {
        final int[] array = new int[10];
        final UnitStats group = ((UnitStats[])GameResources.itemGroups.elementAt(0))[groupIndex];
        array[0] = group.slots[0];
        for (int i = 1; i < 4; ++i) {
            // mapBytes holds signed bytes, so a negative bonus lowers the value; the cast to short
            // keeps only the low 16 bits of the sum.
            array[i] = (short)(group.slots[i] + (GameUnit.isSpecialType(iconId) ? 0 : (group.slots[i] * GameResources.mapBytes[bonusIndex] / 100)));
        }
        for (int j = 4; j < 10; ++j) {
            array[j] = group.slots[j];
        }
        return array;
    }

    /**
     * Scans element 0 of itemGroups, skipping null slots, and returns the first UnitStats with a
     * matching id, or null.
     */
    public static UnitStats findItemGroup(final int id) {
        final UnitStats[] array = (UnitStats[])GameResources.itemGroups.elementAt(0);
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null && array[i].id == id) {
                return array[i];
            }
        }
        return null;
    }

    /**
     * Same scan as findItem, over secondaryItemDefs.
     */
    public static BuildingItem findItemAlt(final short id) {
        for (int i = 0; i < GameResources.secondaryItemDefs.size(); ++i) {
            final BuildingItem item2 = (BuildingItem)GameResources.secondaryItemDefs.elementAt(i);
            if (item2.itemId == id) {
                return item2;
            }
        }
        return null;
    }

    /**
     * Returns null for a negative stageIndex; a non-negative index is used directly, so it has to
     * be below stages.length with stages already loaded.
     */
    public static CostTable currentStage() {
        if (Collision.stageIndex >= 0) {
            return GameResources.stages[Collision.stageIndex];
        }
        return null;
    }

    /**
     * Joins the two byte arrays end to end and decodes the result as one image; loadChunk uses it
     * to append a shared tail entry to each chunk's body. With 300 and 40 bytes the buffer is 340
     * bytes, the second array starting at offset 300.
     */
    public static Image concatImage(final byte[] array, final byte[] array2) {
        final byte[] array3 = new byte[array.length + array2.length];
        System.arraycopy(array, 0, array3, 0, array.length);
        System.arraycopy(array2, 0, array3, array.length, array2.length);
        return Image.createImage(array3, 0, array3.length);
    }

    /**
     * Drops every cached chunk and all fifteen tile data slots but keeps the arrays, so getChunk
     * and loadTileData start over on their next use.
     */
    public static void resetGridTiles() {
        for (int i = 0; i < Building2.chunks.length; ++i) {
            for (int j = 0; j < Building2.chunks[i].length; ++j) {
                for (int k = 0; k < Building2.chunks[i][j].length; ++k) {
                    Building2.chunks[i][j][k] = null;
                }
            }
        }
        for (int l = 0; l < 5; ++l) {
            for (int n = 0; n < 3; ++n) {
                GameResources.tileData[l][n] = null;
            }
        }
    }

    /**
     * Returns the cached chunk or null. When the chunk is missing and no chunk request is pending
     * (pendingGroup and pendingRow both -1), it stores group, row and chunk as the request; a
     * request made while another is pending is dropped, so a caller that gets null has to ask
     * again later.
     */
    public static ChunkCache getChunk(final int group, final int row, final int chunk) {
        if (Building2.chunks[group][row][chunk] == null) {
            final GridState state = GameResources.gridState;
            if (state.pendingGroup == -1 && state.pendingRow == -1) {
                state.pendingGroup = group;
                state.pendingRow = row;
                state.pendingChunk = chunk;
            }
        }
        return Building2.chunks[group][row][chunk];
    }

    /**
     * Indexes 0 to 16 pass the first test (index < 17); 17 and above skip the array. A missing
     * icon in range is queued in pendingUnitIcon while that field is -1. When the array has
     * nothing, SpriteCache entry 10000 + index is tried, so index 3 looks up 10003, and null comes
     * back when that entry is absent or has no image.
     */
    public static Image getUnitIcon(final int index) {
        if (index < GameResources.unitIcons.length - 1) {
            if (GameResources.unitIcons[index] == null && GameResources.unitIcons[index] == null && GameResources.gridState.pendingUnitIcon == -1) {
                GameResources.gridState.pendingUnitIcon = index;
            }
            final Image image;
            if ((image = GameResources.unitIcons[index]) != null) {
                return image;
            }
        }
        final SpriteInfo entry;
        if ((entry = SpriteCache.getEntry((short)(index + 10000))) != null && entry.image != null) {
            return entry.image;
        }
        return null;
    }

    /**
     * Unlike getUnitIcon, every slot 0 to 65 counts as in range here. A missing slot is queued in
     * pendingItemIcon while that field is free; the fallback is SpriteCache entry 9000 + index, so
     * index 70 goes straight to entry 9070.
     */
    public static Image getItemIcon(final int index) {
        if (index <= GameResources.itemIcons.length - 1) {
            if (GameResources.itemIcons[index] == null) {
                final GridState state = GameResources.gridState;
                if (state.pendingItemIcon == -1) {
                    state.pendingItemIcon = index;
                }
            }
            final Image image;
            if ((image = GameResources.itemIcons[index]) != null) {
                return image;
            }
        }
        final SpriteInfo entry;
        if ((entry = SpriteCache.getEntry((short)(index + 9000))) != null && entry.image != null) {
            return entry.image;
        }
        return null;
    }

    /**
     * Opens a package, fills one slot for indexes 7 to 14 and closes the package again; any other
     * index leaves the slot null, so getUnitIcon keeps using its fallback. A failed load is caught
     * inside the try, so closePackage still runs.
     */
    public static void loadUnitIcon(final int index) {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x3a22;
        ImageLoader.openPackage(CipherThread.decryptString(cs, 31364 << 16 | 0x30bf));
        try {
            if (index == 7) {
                char[] cs1 = "".toCharArray();
                cs1[6] ^= 0x5020;
                GameResources.unitIcons[index] = Image.createImage(CipherThread.decryptString(cs1, 31089 << 16 | 0x1bb3));
            }
            else if (index == 8) {
                char[] cs1 = "".toCharArray();
                cs1[21] ^= 0x7eb7;
                GameResources.unitIcons[index] = Image.createImage(CipherThread.decryptString(cs1, 11043 << 16 | 0x409a));
            }
            else if (index == 9) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x15e4;
                GameResources.unitIcons[index] = Image.createImage(CipherThread.decryptString(cs1, 5601 << 16 | 0x39e));
            }
            else if (index == 10) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x1c72;
                GameResources.unitIcons[10] = Image.createImage(CipherThread.decryptString(cs1, 4420 << 16 | 0x6aa7));
            }
            else if (index == 11) {
                char[] cs1 = "".toCharArray();
                cs1[5] ^= 0x6ff1;
                GameResources.unitIcons[11] = Image.createImage(CipherThread.decryptString(cs1, 14150 << 16 | 0x3f9f));
            }
            else if (index == 12) {
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x623f;
                GameResources.unitIcons[12] = Image.createImage(CipherThread.decryptString(cs1, 2980 << 16 | 0x45ef));
            }
            else if (index == 13) {
                char[] cs1 = "".toCharArray();
                cs1[12] ^= 0x520d;
                GameResources.unitIcons[index] = Image.createImage(CipherThread.decryptString(cs1, 31363 << 16 | 0x215c));
            }
            else if (index == 14) {
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x1c1f;
                GameResources.unitIcons[index] = Image.createImage(CipherThread.decryptString(cs1, 25556 << 16 | 0x164b));
            }
        }
        catch (Exception ex) {}
        ImageLoader.closePackage();
    }

    /**
     * Draws a strip of the item icon that starts at column 0 and row srcY with the given width and
     * height, untransformed, at x and y with the anchor. Nothing is drawn while the icon is
     * missing, and getItemIcon then queues its load; drawing errors such as a region outside the
     * image are swallowed.
     */
    public static void drawItemRegion(final Graphics graphics, final int index, final int unused, final int srcY, final int width, final int height, final int x, final int y, final int anchor) {
        try {
            final Image itemIcon;
            if ((itemIcon = getItemIcon(index)) != null) {
                graphics.drawRegion(itemIcon, 0, srcY, width, height, 0, x, y, anchor);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Looks up SpriteCache entry 9000 + index, the same range getItemIcon falls back to, and
     * returns its image or null. For index 32 it also rebuilds selectionCursor from that image on
     * every successful call.
     */
    public static Image getBadgeImage(final int index) {
        Object o = null;
        final SpriteInfo entry = SpriteCache.getEntry((short)(index + 9000));
        if (entry != null && entry.image != null) {
            if (index == 32) {
                GameResources.selectionCursor = new AnimatedImage(entry.image, 12, 13);
            }
            o = entry.image;
        }
        return (Image)o;
    }

    /**
     * Loads item icons from one package. An index outside 25 to 33 loads a single icon named by a
     * base text followed by the index, so index 40 reads base followed by 40, with failures
     * ignored. The fixed set 25 to 33, 41 to 55 and 63 to 65 is loaded together only while slot 26
     * is empty, so it is read once until the array is dropped.
     */
    public static void loadItemIcons(final int index) throws IOException {
        char[] cs = "".toCharArray();
        cs[5] ^= 0x33fe;
        ImageLoader.openPackage(CipherThread.decryptString(cs, 21592 << 16 | 0x1848));
        if (index < 25 || index > 33) {
            try {
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x6341;
                GameResources.itemIcons[index] = ImageLoader.loadImage(new StringBuffer(CipherThread.decryptString(cs1, 32464 << 16 | 0x5202)).append(index).toString());
            }
            catch (Exception ex) {}
        }
        if (GameResources.itemIcons[26] == null) {
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x7ae4;
            GameResources.itemIcons[25] = ImageLoader.loadImage(CipherThread.decryptString(cs1, 2486 << 16 | 0x7927));
            char[] cs2 = "".toCharArray();
            cs2[1] ^= 0x4c94;
            GameResources.itemIcons[26] = ImageLoader.loadImage(CipherThread.decryptString(cs2, 32545 << 16 | 0x655c));
            // Slot 27 is an immutable copy of slot 25, which therefore has to be loaded first.
            GameResources.itemIcons[27] = Image.createImage(GameResources.itemIcons[25]);
            char[] cs3 = "".toCharArray();
            cs3[2] ^= 0x218;
            GameResources.itemIcons[28] = ImageLoader.loadImage(CipherThread.decryptString(cs3, 31941 << 16 | 0x8e8));
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x1e73;
            GameResources.itemIcons[29] = ImageLoader.loadImage(CipherThread.decryptString(cs4, 2406 << 16 | 0x1453));
            char[] cs5 = "".toCharArray();
            cs5[2] ^= 0x40d3;
            GameResources.itemIcons[30] = ImageLoader.loadImage(CipherThread.decryptString(cs5, 29222 << 16 | 0x24a));
            char[] cs6 = "".toCharArray();
            cs6[2] ^= 0x7b6;
            GameResources.itemIcons[31] = ImageLoader.loadImage(CipherThread.decryptString(cs6, 27152 << 16 | 0x725d));
            char[] cs7 = "".toCharArray();
            cs7[0] ^= 0x18b3;
            GameResources.itemIcons[32] = ImageLoader.loadImage(CipherThread.decryptString(cs7, 6935 << 16 | 0x64bb));
            char[] cs8 = "".toCharArray();
            cs8[2] ^= 0x3659;
            GameResources.itemIcons[33] = ImageLoader.loadImage(CipherThread.decryptString(cs8, 19928 << 16 | 0x3018));
            char[] cs9 = "".toCharArray();
            cs9[2] ^= 0x469a;
            // Slots 41 to 55 and 63 to 65 come from Image.createImage by resource name, not from
            // the open package.
            GameResources.itemIcons[41] = Image.createImage(CipherThread.decryptString(cs9, 22473 << 16 | 0x2bfa));
            char[] cs10 = "".toCharArray();
            cs10[5] ^= 0x6c2e;
            GameResources.itemIcons[42] = Image.createImage(CipherThread.decryptString(cs10, 12153 << 16 | 0x46f7));
            char[] cs11 = "".toCharArray();
            cs11[7] ^= 0x26f8;
            GameResources.itemIcons[43] = Image.createImage(CipherThread.decryptString(cs11, 27263 << 16 | 0x5c0f));
            char[] cs12 = "".toCharArray();
            cs12[4] ^= 0x4f1c;
            GameResources.itemIcons[44] = Image.createImage(CipherThread.decryptString(cs12, 30637 << 16 | 0x550f));
            char[] cs13 = "".toCharArray();
            cs13[7] ^= 0x4554;
            GameResources.itemIcons[45] = Image.createImage(CipherThread.decryptString(cs13, 9738 << 16 | 0x3d58));
            char[] cs14 = "".toCharArray();
            cs14[2] ^= 0x5aee;
            GameResources.itemIcons[46] = Image.createImage(CipherThread.decryptString(cs14, 4710 << 16 | 0x192d));
            char[] cs15 = "".toCharArray();
            cs15[11] ^= 0x6f3;
            GameResources.itemIcons[47] = Image.createImage(CipherThread.decryptString(cs15, 8635 << 16 | 0x7d61));
            char[] cs16 = "".toCharArray();
            cs16[12] ^= 0x6b7b;
            GameResources.itemIcons[48] = Image.createImage(CipherThread.decryptString(cs16, 26594 << 16 | 0x16aa));
            char[] cs17 = "".toCharArray();
            cs17[0] ^= 0x710e;
            GameResources.itemIcons[49] = Image.createImage(CipherThread.decryptString(cs17, 8627 << 16 | 0x1f46));
            char[] cs18 = "".toCharArray();
            cs18[2] ^= 0x788a;
            GameResources.itemIcons[50] = Image.createImage(CipherThread.decryptString(cs18, 29038 << 16 | 0x37fe));
            char[] cs19 = "".toCharArray();
            cs19[1] ^= 0x3482;
            GameResources.itemIcons[51] = Image.createImage(CipherThread.decryptString(cs19, 2847 << 16 | 0x3ba3));
            char[] cs20 = "".toCharArray();
            cs20[10] ^= 0x639d;
            GameResources.itemIcons[52] = Image.createImage(CipherThread.decryptString(cs20, 3570 << 16 | 0x6aed));
            char[] cs21 = "".toCharArray();
            cs21[11] ^= 0x34ea;
            GameResources.itemIcons[53] = Image.createImage(CipherThread.decryptString(cs21, 411 << 16 | 0x6aac));
            char[] cs22 = "".toCharArray();
            cs22[0] ^= 0x55a6;
            GameResources.itemIcons[54] = Image.createImage(CipherThread.decryptString(cs22, 12945 << 16 | 0x2822));
            char[] cs23 = "".toCharArray();
            cs23[9] ^= 0x4af0;
            GameResources.itemIcons[55] = Image.createImage(CipherThread.decryptString(cs23, 22025 << 16 | 0x1f42));
            char[] cs24 = "".toCharArray();
            cs24[12] ^= 0x4a35;
            GameResources.itemIcons[63] = Image.createImage(CipherThread.decryptString(cs24, 22630 << 16 | 0xcb6));
            char[] cs25 = "".toCharArray();
            cs25[11] ^= 0x1467;
            GameResources.itemIcons[64] = Image.createImage(CipherThread.decryptString(cs25, 17352 << 16 | 0x46e2));
            char[] cs26 = "".toCharArray();
            cs26[5] ^= 0x179d;
            GameResources.itemIcons[65] = Image.createImage(CipherThread.decryptString(cs26, 1983 << 16 | 0x5887));
            // selectionCursor is rebuilt from the freshly loaded slot 32.
            GameResources.selectionCursor = new AnimatedImage(GameResources.itemIcons[32], 12, 13);
        }
        ImageLoader.closePackage();
    }

    /**
     * Builds a package name from a base text, one of five name parts picked by group (so group has
     * to be 0 to 4), a separator and the row number, then reads entry chunk + suffix and a shared
     * tail entry from it and joins them with concatImage.
     */
    public static void loadChunk(final int group, final int row, final int chunk) {
        String[] ss = new String[5];
        char[] cs = "".toCharArray();
        cs[0] ^= 0x2790;
        ss[0] = CipherThread.decryptString(cs, 6545 << 16 | 0x694d);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0xd8f;
        ss[1] = CipherThread.decryptString(cs1, 9967 << 16 | 0x57c2);
        char[] cs2 = "".toCharArray();
        cs2[2] ^= 0x3474;
        ss[2] = CipherThread.decryptString(cs2, 31524 << 16 | 0x20e6);
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x3433;
        ss[3] = CipherThread.decryptString(cs3, 29661 << 16 | 0x6ff8);
        char[] cs4 = "".toCharArray();
        cs4[1] ^= 0x3724;
        ss[4] = CipherThread.decryptString(cs4, 12599 << 16 | 0x441);
        char[] cs5 = "".toCharArray();
        cs5[9] ^= 0x1fb7;
        StringBuffer buffer = new StringBuffer(CipherThread.decryptString(cs5, 30710 << 16 | 0x71d6)).append(ss[group]);
        char[] cs6 = "".toCharArray();
        cs6[0] ^= 0x777d;
        ImageLoader.openPackage(buffer.append(CipherThread.decryptString(cs6, 29240 << 16 | 0x2c88)).append(row).toString());
        // The ChunkCache is stored before reading, so a failed read still leaves a non-null entry
        // with no image, and getChunk no longer requests that chunk.
        Building2.chunks[group][row][chunk] = new ChunkCache();
        try {
            ImageLoader loader = ImageLoader.current;
            StringBuffer buffer1 = new StringBuffer(String.valueOf(chunk));
            char[] cs7 = "".toCharArray();
            cs7[0] ^= 0x7e67;
            byte[] body = loader.readEntry(buffer1.append(CipherThread.decryptString(cs7, 21087 << 16 | 0x56b6)).toString());
            ImageLoader loader1 = ImageLoader.current;
            char[] cs8 = "".toCharArray();
            cs8[3] ^= 0x78aa;
            byte[] tail = loader1.readEntry(CipherThread.decryptString(cs8, 16590 << 16 | 0x214e));
            Building2.chunks[group][row][chunk].image = concatImage(body, tail);
        }
        catch (Exception ex) {
            // The failure is printed and the package is still closed below.
            ex.printStackTrace();
        }
        ImageLoader.closePackage();
    }

    /**
     * Creates the TileData at [group][variant] before loading, then reads a sheet image and a
     * region table from the group's package. The sheet used can differ from the variant index, but
     * the result is stored under the original indexes.
     */
    public static TileData loadTileData(int group, int variant) {
        try {
            GameResources.tileData[group][variant] = new TileData();
            final int n3 = group;
            int n4 = variant;
            // some groups share the sheet of another variant
            if (n3 != 3 && n3 != 4 && (n3 != 2 || n4 != 1)) {
                // Traced: groups 3 and 4 use sheet 0 for any variant, group 2 variant 1 uses 0,
                // groups 0 and 1 variant 2 use 1, and other pairs such as (2, 2) or (0, 1) keep
                // their variant.
                if ((n3 == 0 || n3 == 1) && n4 == 2) {
                    n4 = 1;
                }
            }
            else {
                n4 = 0;
            }
            char[] cs = "".toCharArray();
            cs[6] ^= 0x23b1;
            StringBuffer buffer = new StringBuffer(CipherThread.decryptString(cs, 20008 << 16 | 0x53f9)).append(n3);
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x3ea1;
            // A loader is created for the group's package name; the sheet name and the table name
            // both start with the mapped variant number.
            final ImageLoader imageLoader = new ImageLoader(buffer.append(CipherThread.decryptString(cs1, 27113 << 16 | 0x1e7c)).toString(), null);
            final TileData tile = GameResources.tileData[group][variant];
            StringBuffer buffer1 = new StringBuffer().append(n4);
            char[] cs2 = "".toCharArray();
            cs2[3] ^= 0x11fd;
            tile.sheet = imageLoader.load(buffer1.append(CipherThread.decryptString(cs2, 12251 << 16 | 0x7645)).toString());
            StringBuffer buffer2 = new StringBuffer(String.valueOf(n4));
            char[] cs3 = "".toCharArray();
            cs3[1] ^= 0x6193;
            final InputStream e;
            // The table holds 4 by 8 entries of six fields, 192 bytes in all: X, Y, width and
            // height are read unsigned with read (0 to 255), while the two offsets go through
            // readByte and are signed (-128 to 127). When the entry is missing the arrays keep
            // whatever TileData starts with.
            if ((e = imageLoader.openEntry(buffer2.append(CipherThread.decryptString(cs3, 30896 << 16 | 0x6810)).toString())) != null) {
                for (int i = 0; i < 4; ++i) {
                    for (int j = 0; j < 8; ++j) {
                        // At end of stream read returns -1, which is stored as it is.
                        GameResources.tileData[group][variant].regionX[i][j] = e.read();
                        GameResources.tileData[group][variant].regionY[i][j] = e.read();
                        GameResources.tileData[group][variant].offsetX[i][j] = readByte(e);
                        GameResources.tileData[group][variant].offsetY[i][j] = readByte(e);
                        GameResources.tileData[group][variant].regionWidth[i][j] = e.read();
                        GameResources.tileData[group][variant].regionHeight[i][j] = e.read();
                    }
                }
            }
            ImageLoader.closePackage();
        }
        catch (IOException ex) {
            // Only an IOException nulls the slot and makes the method return null; other
            // exceptions pass to the caller.
            GameResources.tileData[group][variant] = null;
        }
        return GameResources.tileData[group][variant];
    }

    public static void clearPanel() {
        GameResources.cachedPanel = null;
    }

    /**
     * Passes the first nine bytes of array to setup together with index and an empty name, so
     * array needs at least nine entries and monsters[index] has to hold a Monster already.
     */
    public static void applyMonsterData(final int index, final byte[] array) {
        final Monster monster = GameResources.monsters[index];
        char[] cs = "".toCharArray();
        cs[0] ^= 0x1d07;
        new StringBuffer(CipherThread.decryptString(cs, 974 << 16 | 0x559f)).append(index).toString();
        monster.setup(index, "", array[0], array[1], array[2], array[3], array[4], array[5], array[6], array[7], array[8]);
    }

    /**
     * Releases each monster's sprite and frames but keeps the Monster objects; a null array is
     * tolerated.
     */
    public static void clearMonsters() {
        if (GameResources.monsters != null) {
            for (int i = 0; i < GameResources.monsters.length; ++i) {
                if (GameResources.monsters[i] != null) {
                    GameResources.monsters[i].sprite = null;
                    GameResources.monsters[i].frames = null;
                }
            }
        }
    }

    /**
     * Also empties itemCache, so getItemEntry creates fresh placeholders afterwards.
     */
    public static void resetCaches() {
        clearMonsters();
        GameResources.itemCache.clear();
    }

    /**
     * Looks up the board for a type and id in that type's Hashtable and creates it on a miss. A
     * new board is stamped with the current time in seconds and, if it has no image, requested
     * from Army with -1, type and id. lastAccess is refreshed on every call.
     */
    public static SpriteSheet2 getRankBoard(final int type, final int id) {
        Hashtable hashtable;
        SpriteSheet2 board;
        if ((board = (SpriteSheet2)(hashtable = (Hashtable)GameResources.cacheTables.elementAt(type)).get(new StringBuffer(String.valueOf(id)).toString())) == null) {
            (board = new SpriteSheet2(type, id)).requestTime = (int)(System.currentTimeMillis() / 1000L);
            if (board.image == null) {
                Army.getInstance().requestBoard(-1, type, id);
            }
            hashtable.put(new StringBuffer(String.valueOf(id)).toString(), board);
        }
        // re-request after 15 seconds without data
        if (board.image == null && System.currentTimeMillis() / 1000L - board.requestTime == 15L) {
            // The time test is an exact match, so the retry fires only for a call that lands in
            // the fifteenth second after the stamp: stamped at 1000, a call at 1015 re-requests
            // and restamps, but if no call happens at 1015 later calls do not retry.
            Army.getInstance().requestBoard(-1, type, id);
            board.requestTime = (int)(System.currentTimeMillis() / 1000L);
        }
        board.lastAccess = (int)(System.currentTimeMillis() / 1000L);
        return board;
    }

    /** The default board of a kind (initRankBoards) where a board is drawn that has no image yet; none while the default itself has none. */
    public static void drawRankBoards(final Graphics graphics, final int n, final int y, final int n2, final int n3, final int type) {
        // Type 1 draws the main default board, 0 the side one and 2 the extra one; any other type
        // draws nothing.
        if (type == 1 && GameResources.rankBoardMain != null && GameResources.rankBoardMain.image != null) {
            GameResources.rankBoardMain.drawFrame(graphics, n, y, n2, n3);
        }
        if (type == 0 && GameResources.rankBoardSide != null && GameResources.rankBoardSide.image != null) {
            GameResources.rankBoardSide.drawFrame(graphics, n, y, n2, n3);
        }
        if (type == 2 && GameResources.rankBoardExtra != null && GameResources.rankBoardExtra.image != null) {
            GameResources.rankBoardExtra.drawFrame(graphics, n, y, n2, n3);
        }
    }

    /**
     * Fetches each default board once: types 1 and 0 with id 54 and type 2 with id 27. A board
     * stays the same object afterwards even while it lacks an image, since only null fields are
     * refilled.
     */
    public static void initRankBoards() {
        if (GameResources.rankBoardMain == null) {
            GameResources.rankBoardMain = getRankBoard(1, 54);
        }
        if (GameResources.rankBoardSide == null) {
            GameResources.rankBoardSide = getRankBoard(0, 54);
        }
        if (GameResources.rankBoardExtra == null) {
            GameResources.rankBoardExtra = getRankBoard(2, 27);
        }
    }

    /**
     * Never returns null: a missing id gets a new FrameImage stored under its decimal text. The
     * key keeps the full int while the id field is cast to short, so 40000 is stored under 40000
     * with id -25536.
     */
    public static FrameImage getItemEntry(final int id) {
        FrameImage itemEntry;
        if ((itemEntry = (FrameImage)GameResources.itemCache.get(new StringBuffer().append(id).toString())) == null) {
            (itemEntry = new FrameImage()).id = (short)id;
            GameResources.itemCache.put(new StringBuffer().append(id).toString(), itemEntry);
        }
        return itemEntry;
    }

    /**
     * Returns the image height, or 0 while the entry has no image; the call creates a placeholder
     * entry for an unknown id.
     */
    public static int getItemHeight(final int id) {
        final FrameImage itemEntry;
        if ((itemEntry = getItemEntry(id)) != null) {
            final FrameImage itemEntry2 = itemEntry;
            if (itemEntry.image != null) {
                return itemEntry2.image.getHeight();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Width counterpart of getItemHeight, also 0 until an image is present.
     */
    public static int getItemWidth(final int id) {
        final FrameImage itemEntry;
        if ((itemEntry = getItemEntry(id)) != null) {
            final FrameImage itemEntry2 = itemEntry;
            if (itemEntry.image != null) {
                return itemEntry2.image.getWidth();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Returns the cached entry's level; for an unknown id this is the level of a freshly created
     * placeholder.
     */
    public static int getItemLevel(final int id) {
        final FrameImage itemEntry;
        if ((itemEntry = getItemEntry(id)) != null) {
            return itemEntry.level;
        }
        return 0;
    }

    /**
     * Reads one byte as a signed value, so 0xF0 comes back as -16. At end of stream read leaves
     * the buffer untouched and 0 is returned, as it is after an IOException, which is only
     * printed.
     */
    public static int readByte(final InputStream inputStream) {
        final byte[] array = new byte[1];
        try {
            inputStream.read(array, 0, 1);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return array[0];
    }

    /**
     * Runs only while backgroundImage is null. The level picks one of three sets: above 200, below
     * 110, or 110 to 200, so level 150 takes the third. Each set loads a background, opens a
     * collision resource and loads tileSheet; in the first and third sets a missing background
     * falls back to a record read through RecordStorage from GameCanvas.assetPaths[1] or [0].
     */
    public static final void loadBackground(final int level) {
        if (GameResources.backgroundImage == null) {
            try {
                InputStream resourceAsStream;
                if (level > 200) {
                    try {
                        char[] cs = "".toCharArray();
                        cs[11] ^= 0x20db;
                        GameResources.backgroundImage = Image.createImage(CipherThread.decryptString(cs, 9707 << 16 | 0x4b5c));
                    }
                    catch (Exception ex) {
                        byte[] a;
                        GameResources.backgroundImage = Image.createImage(a = RecordStorage.readRecord(GameCanvas.assetPaths[1]), 0, a.length);
                    }
                    Class stringClass = "".getClass();
                    char[] cs = "".toCharArray();
                    cs[12] ^= 0x1ef4;
                    resourceAsStream = stringClass.getResourceAsStream(CipherThread.decryptString(cs, 22435 << 16 | 0x1ed4));
                    char[] cs1 = "".toCharArray();
                    cs1[8] ^= 0x1f9c;
                    GameResources.tileSheet = Image.createImage(CipherThread.decryptString(cs1, 7887 << 16 | 0x7ba9));
                }
                else if (level < 110) {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x7ed;
                    GameResources.backgroundImage = Image.createImage(CipherThread.decryptString(cs, 6923 << 16 | 0x62b0));
                    Class stringClass = "".getClass();
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x7feb;
                    resourceAsStream = stringClass.getResourceAsStream(CipherThread.decryptString(cs1, 6647 << 16 | 0x30ab));
                    char[] cs2 = "".toCharArray();
                    cs2[11] ^= 0x15b4;
                    GameResources.tileSheet = Image.createImage(CipherThread.decryptString(cs2, 3460 << 16 | 0x4290));
                }
                else {
                    try {
                        char[] cs = "".toCharArray();
                        cs[5] ^= 0x1615;
                        GameResources.backgroundImage = Image.createImage(CipherThread.decryptString(cs, 19312 << 16 | 0x6484));
                    }
                    catch (Exception ex2) {
                        byte[] a2;
                        GameResources.backgroundImage = Image.createImage(a2 = RecordStorage.readRecord(GameCanvas.assetPaths[0]), 0, a2.length);
                    }
                    Class stringClass = "".getClass();
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x2e44;
                    resourceAsStream = stringClass.getResourceAsStream(CipherThread.decryptString(cs, 192 << 16 | 0x3f31));
                    char[] cs1 = "".toCharArray();
                    cs1[11] ^= 0x5ed9;
                    GameResources.tileSheet = Image.createImage(CipherThread.decryptString(cs1, 20324 << 16 | 0x428b));
                }
                try {
                    // collisionMap is nulled first, so a failed read leaves null rather than the
                    // previous map.
                    Collision.collisionMap = null;
                    // One int per byte, sized from available() and filled with read in order.
                    Collision.collisionMap = new int[resourceAsStream.available()];
                    for (int i = 0; i < Collision.collisionMap.length; ++i) {
                        Collision.collisionMap[i] = resourceAsStream.read();
                    }
                }
                catch (Exception ex3) {}
            }
            catch (Exception ex4) {}
        }
    }

    /**
     * Draws the stat panel frame: x moves 10 pixels left, then background tiles, three nested
     * border rectangles and four corner pieces are drawn. On ItemMenuScreen the panel is 15 pixels
     * shorter (129 instead of 144) and the lowest tiles sit at top + 82 instead of two rows at top
     * + 92 and top + 97.
     */
    public static void drawStatPanel(final Graphics graphics, int x, int y) {
        x -= 10;
        final int top = y + 14;
        graphics.drawImage(GameResources.uiParts[2], x + 15, top, 20);
        graphics.drawImage(GameResources.uiParts[2], x + 85, top, 20);
        graphics.drawImage(GameResources.uiParts[2], x + 15, top + 46, 20);
        graphics.drawImage(GameResources.uiParts[2], x + 85, top + 46, 20);
        if (GameCanvas.currentScreen instanceof ItemMenuScreen) {
            graphics.drawImage(GameResources.uiParts[2], x + 15, top + 92 - 10, 20);
            graphics.drawImage(GameResources.uiParts[2], x + 85, top + 92 - 10, 20);
        }
        else {
            graphics.drawImage(GameResources.uiParts[2], x + 15, top + 92, 20);
            graphics.drawImage(GameResources.uiParts[2], x + 85, top + 92, 20);
            graphics.drawImage(GameResources.uiParts[2], x + 15, top + 92 + 5, 20);
            graphics.drawImage(GameResources.uiParts[2], x + 85, top + 92 + 5, 20);
        }
        final int left = x + 12;
        final int borderTop = y + 11;
        int height = 144;
        if (GameCanvas.currentScreen instanceof ItemMenuScreen) {
            height = 129;
        }
        for (int i = 0; i < 3; ++i) {
            graphics.setColor(GameResources.borderColors[i]);
            // Each nested rectangle shrinks by 2 per step: with height 144, step 2 draws 140 by
            // 145 at left + 2 and borderTop + 2.
            graphics.drawRect(left + i, borderTop + i, 144 - (i << 1), height - (i << 1) + 5);
        }
        // Corner pieces are 18 by 19 regions of uiParts[0]: untransformed at top left with anchor
        // TOP|LEFT (20), mirrored (transform 2) at top right with TOP|RIGHT (24), rotated 270
        // degrees (6) at bottom left with BOTTOM|LEFT (36) and rotated 180 degrees (3) at bottom
        // right with BOTTOM|RIGHT (40).
        graphics.drawImage(GameResources.uiParts[0], x + 10, y + 9, 20);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
        if (GameCanvas.currentScreen instanceof ItemMenuScreen) {
            graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
            graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
        }
        else {
            graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
            graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
        }
    }

    /**
     * Fills the area with one colour and outlines it with another; drawRect covers width + 1 by
     * height + 1 pixels, so the outline reaches one pixel past the fill on the right and bottom.
     */
    public static void fillPanel(final Graphics graphics, final int x, final int y, final int width, final int height) {
        graphics.setColor(34949);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(11908790);
        graphics.drawRect(x, y, width, height);
    }

    /**
     * Tiles uiParts[2] over the panel under a clip: a 200 by 100 panel needs 200 / 70 + 1 = 3
     * columns and 100 / 47 + 1 = 3 rows, covering 210 by 141 before the clip trims it. The clip is
     * then reset to the whole screen, not to any clip the caller had, before borders, corners and
     * the centred top ornament are drawn.
     */
    public static void drawTiledPanel(final Graphics graphics, final int x, final int y, final int width, final int height) {
        final int columns = width / 70 + 1;
        final int rows = height / 47 + 1;
        graphics.setClip(x, y, width, height);
        for (int i = 0; i < columns; ++i) {
            for (int j = 0; j < rows; ++j) {
                graphics.drawImage(GameResources.uiParts[2], x + i * 70, y + j * 47, 0);
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int k = 0; k < 3; ++k) {
            graphics.setColor(GameResources.borderColors[k]);
            // Border k is inset by k and shrinks by 2k, giving three nested one-pixel rectangles
            // in borderColors 0 to 2.
            graphics.drawRect(x + k, y + k, width - (k << 1), height - (k << 1));
        }
        graphics.drawImage(GameResources.uiParts[0], x - 2, y - 2, 0);
        // Corners use anchor 0 with fixed offsets, so the right pieces sit at width - 15 and the
        // bottom-right one a pixel higher than the bottom-left, at height - 16.
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 2, x + width - 15, y - 2, 0);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 6, x - 2, y + height - 15, 0);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 3, x + width - 15, y + height - 16, 0);
        graphics.drawImage(GameResources.uiParts[1], x + width / 2, y - 4, 3);
    }

    /**
     * Draws a rectangle outline, then one short stripe at a position measured clockwise along the
     * perimeter from the top-left corner: top edge left to right, right edge downwards, bottom
     * edge right to left, left edge upwards. The stripe is stripeWidth pixels long and is cut
     * short where it would run past the end of its edge.
     */
    public static void drawStripedBorder(final Graphics graphics, final int x, final int y, final int width, final int height, final int position, final int borderColor, final int stripeColor) {
        graphics.setColor(borderColor);
        graphics.drawRect(x, y, width, height);
        graphics.setColor(stripeColor);
        // Example with width 50 and height 30: position 48 lies on the top edge and 48 + 6 reaches
        // 50, so only 2 pixels are filled, at x + 48 and x + 49.
        if (position < width) {
            int length = GameResources.stripeWidth;
            if (length + position >= width) {
                length = width - position;
            }
            graphics.fillRect(x + position, y, length, 1);
        }
        else if (position < width + height) {
            int length = GameResources.stripeWidth;
            if (length + (position - width) >= height) {
                length = height - (position - width);
            }
            graphics.fillRect(x + width, y + (position - width), 1, length);
        }
        else if (position < (width << 1) + height) {
            int length = GameResources.stripeWidth;
            if (length + (position - width - height) >= width) {
                length = width - (position - width - height);
            }
            graphics.fillRect(x + (width - (position - width - height)) - length, y + height, length, 1);
        }
        else if (position < width * height << 1) {
            int length = GameResources.stripeWidth;
            if (length + (position - (width << 1) - height) >= height) {
                length = height - (position - (width << 1) - height);
            }
            // On the left edge the offset counts upwards from the bottom, so the stripe ends at y
            // + height minus the offset.
            graphics.fillRect(x, y + (height - (position - (width << 1) - height)) - length, 1, length);
        }
        // stripeIndex is only counted here, wrapping from 3 back to 0.
        if (++GameResources.stripeIndex >= 4) {
            GameResources.stripeIndex = 0;
        }
    }

    /**
     * Draws a panel with one row of uiParts[2] tiles as a header band, a solid fill from 25 pixels
     * down, three nested borders and four corners set 2 pixels outside the panel. The clip
     * confines the tiles and the fill to the panel and is then reset to the full screen.
     */
    public static void drawHeaderPanel(final Graphics graphics, final int x, final int y, final int width, final int height) {
        final int columns = width / 70 + 1;
        graphics.setClip(x, y, width, height);
        for (int i = 0; i < columns; ++i) {
            graphics.drawImage(GameResources.uiParts[2], x + i * 70, y, 0);
        }
        graphics.setColor(277044);
        graphics.fillRect(x, y + 25, width, height);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int j = 0; j < 3; ++j) {
            graphics.setColor(GameResources.borderColors[j]);
            // Subtracting 1 makes the outer rectangle cover exactly width by height, since
            // drawRect adds a pixel each way. The separator at y + 25 is redrawn in each border
            // colour, so it ends in borderColors[2].
            graphics.drawRect(x + j, y + j, width - (j << 1) - 1, height - (j << 1) - 1);
            graphics.fillRect(x + 3, y + 25, width - 6, 1);
        }
        graphics.drawImage(GameResources.uiParts[0], x - 2, y - 2, 0);
        // Right and bottom corners are anchored by their right or bottom edge (24, 36, 40), so
        // they stay 2 pixels outside the panel whatever its size.
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
    }

    /**
     * Same frame as drawHeaderPanel plus a title and list separators: a line below the header at y
     * + 25, a line at y + 25 + listHeight + offset and, with doubleLine, one more 27 pixels above
     * it. With listHeight 100 and offset 5 the lower lines fall at y + 130 and y + 103.
     */
    public static void drawListPanel(final Graphics graphics, final int x, final int y, final int width, final int height, final int listHeight, final String title, final boolean doubleLine, final int offset) {
        final int columns = width / 70 + 1;
        graphics.setClip(x, y, width, height);
        for (int i = 0; i < columns; ++i) {
            graphics.drawImage(GameResources.uiParts[2], x + i * 70, y, 0);
        }
        graphics.setColor(277044);
        graphics.fillRect(x, y + 25, width, height);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int j = 0; j < 3; ++j) {
            graphics.setColor(GameResources.borderColors[j]);
            graphics.drawRect(x + j, y + j, width - (j << 1) - 1, height - (j << 1) - 1);
        }
        // Drawn once after the loop, so this separator also takes borderColors[2], matching
        // drawHeaderPanel.
        graphics.fillRect(x + 3, y + 25, width - 6, 1);
        if (!doubleLine) {
            graphics.fillRect(x + 3, y + 25 + listHeight + offset, width - 6, 1);
        }
        else {
            graphics.fillRect(x + 3, y + 25 + listHeight + offset, width - 6, 1);
            graphics.fillRect(x + 3, y + listHeight + offset - 2, width - 6, 1);
        }
        // The title uses the first font, placed at x + width / 2 and y + 8 with that font class's
        // anchor value 2.
        Fonts.fonts[0].drawString(graphics, title, x + width / 2, y + 8, 2);
        graphics.drawImage(GameResources.uiParts[0], x - 2, y - 2, 0);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
        graphics.drawRegion(GameResources.uiParts[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
    }

    /**
     * Draws SpriteCache sprite 5500 + index; drawFrame and drawSmallFrameAlt use 6500 + index.
     */
    public static void drawFancyPanel(final Graphics graphics, final int index, final int x, final int y, final int anchor) {
        SpriteCache.drawSpriteAt(graphics, (short)(index + 5500), x, y, anchor);
    }

    /**
     * Same call as drawSmallFrameAlt: sprite 6500 + index at x and y with anchor 3.
     */
    public static void drawFrame(final Graphics graphics, final int index, final int x, final int y) {
        SpriteCache.drawSpriteAt(graphics, (short)(index + 6500), x, y, 3);
    }

    public static void drawSmallFrameAlt(final Graphics graphics, final int index, final int x, final int y) {
        SpriteCache.drawSpriteAt(graphics, (short)(index + 6500), x, y, 3);
    }

    /**
     * Decodes the whole array as one image; bytes in an unsupported format make createImage throw.
     */
    public static Image decodeImage(final byte[] array) {
        return Image.createImage(array, 0, array.length);
    }

    /**
     * The result lies in 0 to bound - 1, and a bound of 0 or less makes nextInt throw; randomIndex
     * behaves the same.
     */
    public static int randomBelow(final int bound) {
        return GameResources.rng.nextInt(bound);
    }

    /**
     * Returns either argument with equal odds.
     */
    public static int pickOne(final int first, final int second) {
        if (GameResources.rng.nextInt(2) == 0) {
            return first;
        }
        return second;
    }

    /**
     * Any failure, such as a missing table or an index out of range, is printed and answered with
     * null; getMapData does the same without printing.
     */
    public static String[] getMapNames(final int group, final int index) {
        try {
            return GameResources.mapStrings[group][index];
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static short[] getMapData(final int group, final int index) {
        try {
            return GameResources.mapData[group][index];
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Loads the panel image from its own package on the first call and returns the cached one
     * after that, until clearPanel or clears drops it.
     */
    public static Image getCachedPanel() {
        if (GameResources.cachedPanel == null) {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x2aca;
            ImageLoader.openPackage(CipherThread.decryptString(cs, 23171 << 16 | 0x1f64));
            char[] cs1 = "".toCharArray();
            cs1[1] ^= 0x5ac8;
            GameResources.cachedPanel = ImageLoader.loadImage(CipherThread.decryptString(cs1, 15079 << 16 | 0x1b95));
            ImageLoader.closePackage();
        }
        return GameResources.cachedPanel;
    }

    /**
     * Copies the pixels into an int array, replaces every pixel equal to -65315 with 16777215 and
     * builds a new image with alpha processing on. 16777215 has a zero alpha byte, so the replaced
     * pixels come out fully transparent; the source image is left as it was. The buffer takes
     * width * height ints, 76800 for a 240 by 320 image.
     */
    public static Image whitenImage(final Image image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int[] array;
        image.getRGB(array = new int[width * height], 0, width, 0, 0, width, height);
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == -65315) {
                array[i] = 16777215;
            }
        }
        return Image.createRGBImage(array, width, height, true);
    }

    public static int randomIndex(final int bound) {
        return GameResources.rng.nextInt(bound);
    }

    /**
     * Returns an integer approximation of the distance between two points; for (0, 0) and (3, 4)
     * the squared sum is 25.
     */
    public static int distanceRounded(final int x1, final int y1, final int x2, final int y2) {
        final int dx = x1 - x2;
        final int dy = y1 - y2;
        final int squared = dx * dx + dy * dy;
        // A squared sum of 0, or one that overflowed int into a negative value for large
        // coordinate gaps, returns 0.
        if (squared <= 0) {
            return 0;
        }
        // integer square root by Newton iteration
        int root = (squared + 1) / 2;
        int previous;
        // Trace for 25: start 13, then 13 / 2 + 25 / 26 = 6, then 6 / 2 + 25 / 12 = 5, and the
        // step of 1 ends the loop at 5. The loop stops once successive guesses differ by at most
        // 1, so the result can fall short: 15 gives 8, then 4, then 3, returning 3.
        do {
            previous = root;
            root = root / 2 + squared / (root * 2);
        } while (Math.abs(previous - root) > 1);
        return root;
    }

    /**
     * Java's % keeps the sign of the dividend, so nextInt() % 3 lies in -2 to 2; zeros are
     * rejected, leaving -2, -1, 1 or 2.
     */
    public static int randomNonZero(final int unused) {
        int value;
        do {
            value = GameResources.rng.nextInt() % 3;
        } while (value == 0);
        return value;
    }

    /**
     * Both x values come first, then both y values: (1, 4, 2, 6) gives 3 + 4 = 7.
     */
    public static int manhattanDistance(final int x1, final int x2, final int y1, final int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    /**
     * Sets this class's fields to null or zero, including both random sources and the caches, so
     * helpers that read them meet null values until cinitclone runs again; randomString, which
     * catches failures, then returns an empty string. Fields of other classes filled during
     * set-up, such as Actor.sprite, the Assets images and the InfoPopup images, are left as they
     * are.
     */
    public static void clears() {
        GameResources.statusText = null;
        GameResources.hintText = null;
        GameResources.errorText = null;
        GameResources.itemGroups = null;
        GameResources.ranges = null;
        GameResources.classFlags = null;
        GameResources.skills = null;
        GameResources.petSkills = null;
        GameResources.itemDefs = null;
        GameResources.secondaryItemDefs = null;
        GameResources.stages = null;
        GameResources.stringTable = null;
        GameResources.random = null;
        GameResources.helpTexts = null;
        GameResources.menuFrames = null;
        GameResources.logoImage = null;
        GameResources.backgroundImage = null;
        GameResources.headerImage = null;
        GameResources.buttonImage = null;
        GameResources.frameImage = null;
        GameResources.pointerImage = null;
        GameResources.iconA = null;
        GameResources.iconB = null;
        GameResources.iconC = null;
        GameResources.itemIcons = null;
        GameResources.spriteSheet = null;
        GameResources.cursorImage = null;
        GameResources.menuBackground = null;
        GameResources.frameOverlay = null;
        GameResources.tileImage = null;
        GameResources.barImages = null;
        GameResources.unitIcons = null;
        GameResources.arrowImages = null;
        GameResources.panelImage = null;
        GameResources.titleImage = null;
        GameResources.gemImages = null;
        GameResources.uiParts = null;
        GameResources.dividerImage = null;
        GameResources.gridBuffer = null;
        GameResources.badgeImages = null;
        GameResources.bannerImage = null;
        GameResources.mainCursor = null;
        GameResources.selectionCursor = null;
        GameResources.buttonCursor = null;
        GameResources.pointerCursor = null;
        GameResources.tileSheet = null;
        GameResources.cachedPanel = null;
        GameResources.cornerImage = null;
        GameResources.patternImage = null;
        GameResources.scrollImage = null;
        GameResources.dialogImage = null;
        GameResources.rowHeight = 0;
        GameResources.tileData = null;
        GameResources.mapBytes = null;
        GameResources.gemIcons = null;
        GameResources.gridState = null;
        GameResources.monsters = null;
        GameResources.cacheTables = null;
        GameResources.rankBoardMain = null;
        GameResources.rankBoardSide = null;
        GameResources.rankBoardExtra = null;
        GameResources.itemCache = null;
        GameResources.npcs = null;
        GameResources.borderColors = null;
        GameResources.stripeWidth = 0;
        GameResources.stripeIndex = 0;
        GameResources.sessionToken = null;
        GameResources.rng = null;
        GameResources.mapIds = null;
        GameResources.mapNames = null;
        GameResources.mapStrings = null;
        GameResources.mapData = null;
        GameResources.labelsA = null;
        GameResources.flags = null;
        GameResources.labelsB = null;
        GameResources.labelsC = null;
    }
}
