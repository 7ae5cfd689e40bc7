/*
 * Holds one sprite sheet: an image, source rectangles for each set and frame, and x/y draw offsets
 * for each set and slot. The constructor sizes the tables from the kind and loads the resource
 * named by the kind's prefix plus the id at once. Two layouts exist: either every set has its
 * rectangles followed by its offsets, or three sets of rectangles come first and then all four
 * offset tables. drawFrame maps a slot to a frame through frameMap, with sets above 2 drawing set
 * 2 mirrored, and uses GameResources.drawRankBoards when no image loaded. Load errors are caught,
 * leaving whatever was already read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2
{
    /**
     * Picks the resource prefix, the frame count and the frameMap row; drawFrame does nothing when
     * it is negative.
     */
    private int kind;
    private int id;
    public int baseIndex;
    /**
     * Indexed [set][frame]: four sets, each with as many frames as the constructor gives the kind.
     */
    private int[][] regionX;
    private int[][] regionY;
    private int[][] regionW;
    private int[][] regionH;
    /**
     * Indexed [set][slot]: always 4 by 6, added to the draw position in drawFrame.
     */
    private int[][] offsetX;
    private int[][] offsetY;
    public Image image; // sheet image
    /**
     * Shift applied by drawWithOffset to the single source rectangle below.
     */
    private int drawOffsetX;
    private int drawOffsetY;
    private int sourceX;
    private int sourceY;
    private int sourceW;
    private int sourceH;
    public int index;
    /**
     * One row per kind 0 to 4. Each entry must stay below that kind's frame count from the
     * constructor: 5 for kinds 0 and 1, 1 for kinds 2 and 3, 2 otherwise.
     */
    private static byte[][] frameMap;
    public int requestTime;
    public int lastAccess;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        // region index used for each of the six slots, per sheet kind
        frameMap = new byte[][]{
            new byte[]{0, 0, 1, 2, 3, 4},
            new byte[]{0, 0, 1, 2, 3, 4},
            new byte[]{0, 0, 0, 0, 0, 0},
            new byte[]{0, 0, 0, 0, 0, 0},
            new byte[]{0, 1, 0, 1, 0, 1},
        };
    }

    /**
     * Reads a short length and that many image bytes, then a short length and the layout bytes.
     * Here the layout is chosen by variant rather than by kind, but the tables keep the sizes set
     * by the constructor.
     */
    public final void loadFromBytes(byte[] data, int variant) {
        ByteArrayInputStream source = null;
        DataInputStream in = null;
        ByteArrayInputStream byteArr = null;
        DataInputStream byteStream = null;

        try {
            source = new ByteArrayInputStream(data);
            in = new DataInputStream(source);

            int arrLen = in.readShort();
            byte[] buf = new byte[arrLen];
            in.read(buf, 0, buf.length);

            this.image = Image.createImage(buf, 0, buf.length);

            int arrLen2 = in.readShort();
            byte[] buf2 = new byte[arrLen2];
            in.read(buf2, 0, buf2.length);

            byteArr = new ByteArrayInputStream(buf2);
            byteStream = new DataInputStream(byteArr);

            this.sourceX = GameResources.readByte(byteStream);
            this.sourceY = GameResources.readByte(byteStream);
            this.sourceW = GameResources.readByte(byteStream);
            this.sourceH = GameResources.readByte(byteStream);
            this.drawOffsetX = GameResources.readByte(byteStream);
            this.drawOffsetY = GameResources.readByte(byteStream);

            // A failure while filling the tables still keeps the image and the six header values
            // already assigned.
            try {
                if (variant < 4) {
                    // Rectangle values are read as unsigned bytes (0-255, or -1 once the layout
                    // bytes run out). For kind 0, four sets of 5 by 4 bytes plus 12 offset values
                    // follow the 6-byte header.
                    for (int set = 0; set < 4; ++set) {
                        for (int frame = 0; frame < this.regionX[set].length; ++frame) {
                            this.regionX[set][frame] = byteStream.read();
                            this.regionY[set][frame] = byteStream.read();
                            this.regionW[set][frame] = byteStream.read();
                            this.regionH[set][frame] = byteStream.read();
                        }
                        for (int slot = 0; slot < 6; ++slot) {
                            this.offsetX[set][slot] = GameResources.readByte(byteStream);
                            this.offsetY[set][slot] = GameResources.readByte(byteStream);
                        }
                    }
                } else {
                    // regions for three sets first, then offsets for all four
                    for (int set = 0; set < 3; ++set) {
                        for (int frame = 0; frame < this.regionX[set].length; ++frame) {
                            this.regionX[set][frame] = byteStream.read();
                            this.regionY[set][frame] = byteStream.read();
                            this.regionW[set][frame] = byteStream.read();
                            this.regionH[set][frame] = byteStream.read();
                        }
                    }
                    // Set 3's rectangles are not read in this layout and stay 0; drawFrame never
                    // reads rectangle row 3 because sets above 2 use row 2.
                    for (int set = 0; set < 4; ++set) {
                        for (int slot = 0; slot < 6; ++slot) {
                            this.offsetX[set][slot] = GameResources.readByte(byteStream);
                            this.offsetY[set][slot] = GameResources.readByte(byteStream);
                        }
                    }
                }
            } catch (Exception ignored) {}
        } catch (Exception e) {
            // ignore
        } finally {
            // Closing byte-array streams releases nothing, so the order of these closes does not
            // matter.
            try { if (source != null) source.close(); } catch (Exception ignored) {}
            try { if (byteArr != null) byteArr.close(); } catch (Exception ignored) {}
            try { if (byteStream != null) byteStream.close(); } catch (Exception ignored) {}
            try { if (in != null) in.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Used for kinds 4 and up, and the resource name is the kind's prefix followed by the decimal
     * id. Regions come for three sets and offsets for all four; kind 4 reads 3 by 2 by 4 = 24
     * rectangle bytes and 48 offset values. A missing resource gives a null stream, whose first
     * read throws; that is caught and leaves image null, so drawFrame falls back to
     * drawRankBoards.
     */
    private void loadFromResource(int kind, int id) {
        DataInputStream in = null;
        ByteArrayInputStream byteArr = null;
        DataInputStream byteStream = null;

        try {
            in = new DataInputStream("".getClass().getResourceAsStream(
                new StringBuffer(String.valueOf(ResourceNames.prefixes[kind])).append(id).toString()));

            int imageLen = in.readShort();
            byte[] imageData = new byte[imageLen];
            // readFully throws on a short resource instead of leaving part of the buffer unfilled,
            // and the outer catch then abandons the load.
            in.readFully(imageData, 0, imageData.length);

            this.image = Image.createImage(imageData, 0, imageData.length);

            int layoutLen = in.readShort();
            byte[] layoutData = new byte[layoutLen];
            in.readFully(layoutData, 0, layoutData.length);

            byteArr = new ByteArrayInputStream(layoutData);
            byteStream = new DataInputStream(byteArr);

            this.sourceX = GameResources.readByte(byteStream);
            this.sourceY = GameResources.readByte(byteStream);
            this.sourceW = GameResources.readByte(byteStream);
            this.sourceH = GameResources.readByte(byteStream);
            this.drawOffsetX = GameResources.readByte(byteStream);
            this.drawOffsetY = GameResources.readByte(byteStream);

            for (int set = 0; set < 3; ++set) {
                for (int frame = 0; frame < this.regionX[set].length; ++frame) {
                    this.regionX[set][frame] = byteStream.read();
                    this.regionY[set][frame] = byteStream.read();
                    this.regionW[set][frame] = byteStream.read();
                    this.regionH[set][frame] = byteStream.read();
                }
            }
            for (int set = 0; set < 4; ++set) {
                for (int slot = 0; slot < 6; ++slot) {
                    this.offsetX[set][slot] = GameResources.readByte(byteStream);
                    this.offsetY[set][slot] = GameResources.readByte(byteStream);
                }
            }

            byteStream.close();
        } catch (Exception e) {
            // ignore
        } finally {
            try { if (byteArr != null) byteArr.close(); } catch (Exception ignored) {}
            try { if (byteStream != null) byteStream.close(); } catch (Exception ignored) {}
            try { if (in != null) in.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Used for kinds below 4, with each of the four sets holding its rectangles and then its six
     * offset pairs. The inner catch keeps the image and the header values if the tables end early.
     */
    private void loadFromResourceAlt(int kind, int id) {
        DataInputStream in = null;
        ByteArrayInputStream byteArr = null;
        DataInputStream byteStream = null;

        try {
            in = new DataInputStream("".getClass().getResourceAsStream(
                new StringBuffer(String.valueOf(ResourceNames.prefixes[kind])).append(id).toString()));

            int imageLen = in.readShort();
            byte[] imageData = new byte[imageLen];
            in.readFully(imageData, 0, imageData.length);

            this.image = Image.createImage(imageData, 0, imageData.length);

            int layoutLen = in.readShort();
            byte[] layoutData = new byte[layoutLen];
            in.readFully(layoutData, 0, layoutData.length);

            byteArr = new ByteArrayInputStream(layoutData);
            byteStream = new DataInputStream(byteArr);

            this.sourceX = GameResources.readByte(byteStream);
            this.sourceY = GameResources.readByte(byteStream);
            this.sourceW = GameResources.readByte(byteStream);
            this.sourceH = GameResources.readByte(byteStream);
            this.drawOffsetX = GameResources.readByte(byteStream);
            this.drawOffsetY = GameResources.readByte(byteStream);

            try {
                for (int set = 0; set < 4; ++set) {
                    for (int frame = 0; frame < this.regionX[set].length; ++frame) {
                        this.regionX[set][frame] = byteStream.read();
                        this.regionY[set][frame] = byteStream.read();
                        this.regionW[set][frame] = byteStream.read();
                        this.regionH[set][frame] = byteStream.read();
                    }
                    for (int slot = 0; slot < 6; ++slot) {
                        this.offsetX[set][slot] = GameResources.readByte(byteStream);
                        this.offsetY[set][slot] = GameResources.readByte(byteStream);
                    }
                }
            } catch (Exception ignored) {}
        } catch (Exception e) {
            // ignore
        } finally {
            try { if (byteArr != null) byteArr.close(); } catch (Exception ignored) {}
            try { if (byteStream != null) byteStream.close(); } catch (Exception ignored) {}
            try { if (in != null) in.close(); } catch (Exception ignored) {}
        }
    }

    public SpriteSheet2(int kind, int id) {
        this.baseIndex = 0;
        this.kind = kind;
        this.id = id;
        int[][] sets = new int[2][];
        sets[0] = new int[3];
        sets[0][0] = 1; sets[0][1] = 1;
        sets[1] = new int[3];
        sets[1][0] = 1; sets[1][1] = 1;

        this.offsetX = new int[4][6];
        this.offsetY = new int[4][6];

        // Any kind outside 0 to 3, including a negative one, gets two frames per set.
        int frameCount;
        switch (kind) {
            case 0:
            case 1:
                frameCount = 5;
                break;
            case 2:
            case 3:
                frameCount = 1;
                break;
            default:
                frameCount = 2;
                break;
        }

        this.regionX = new int[4][frameCount];
        this.regionY = new int[4][frameCount];
        this.regionW = new int[4][frameCount];
        this.regionH = new int[4][frameCount];

        // Must run after the tables are allocated, because both loaders write into them.
        if (kind < 4) {
            this.loadFromResourceAlt(kind, id);
        } else {
            this.loadFromResource(kind, id);
        }
    }

    /**
     * Slot must be 0 to 5, and set 0 to 2 is drawn as is. The image is drawn when present;
     * otherwise kind, set and slot go to the fallback drawer.
     */
    public final void drawFrame(Graphics g, int x, int y, int set, int slot) {
        if (this.kind < 0) return;
        int transform = 0;
        int row = set;
        // sets above 2 reuse set 2, mirrored
        if (set > 2) {
            row = 2;
            transform = 2;
        }
        if (this.image != null) {
            int dx = this.offsetX[row][slot];
            int dy = this.offsetY[row][slot];
            int w = this.regionW[row][frameMap[this.kind][slot]];
            int h = this.regionH[row][frameMap[this.kind][slot]];
            int sx = this.regionX[row][frameMap[this.kind][slot]];
            int sy = this.regionY[row][frameMap[this.kind][slot]];
            // Keeps the source rectangle inside the image: a start past the edge resets to 0, then
            // the size is trimmed. For a 64-wide image, x 60 with width 10 gives width 4, and x 70
            // becomes x 0 with width 10.
            if (sx > this.image.getWidth()) sx = 0;
            if (sy > this.image.getHeight()) sy = 0;
            if (sx + w > this.image.getWidth()) w = this.image.getWidth() - sx;
            if (sy + h > this.image.getHeight()) h = this.image.getHeight() - sy;
            // Transform 2 mirrors the region horizontally, so the offset is flipped around x. With
            // offset 5 and width 10, the region spans x+5 to x+15 unmirrored and x-15 to x-5
            // mirrored.
            if (set > 2) {
                dx = -this.offsetX[row][slot] - w;
                dy = this.offsetY[row][slot];
            }
            g.drawRegion(this.image, sx, sy, w, h, transform, x + dx, y + dy, 0);
        } else {
            GameResources.drawRankBoards(g, x, y, set, slot, this.kind);
        }
        System.currentTimeMillis();
    }

    /**
     * Uses set directly as the rectangle row with no mirroring and no per-slot offset. Anchor 3
     * (horizontal centre with vertical centre) centres the region on x, y. Any exception, such as
     * a set or slot out of range, is caught and printed with the sheet id.
     */
    public final void drawFrameAt(Graphics g, short x, short y, int set, int slot) {
        try {
            if (this.image == null) return;
            int w = this.regionW[set][frameMap[this.kind][slot]];
            int h = this.regionH[set][frameMap[this.kind][slot]];
            int sx = this.regionX[set][frameMap[this.kind][slot]];
            int sy = this.regionY[set][frameMap[this.kind][slot]];
            if (sx > this.image.getWidth()) sx = 0;
            if (sy > this.image.getHeight()) sy = 0;
            if (sx + w > this.image.getWidth()) w = this.image.getWidth() - sx;
            if (sy + h > this.image.getHeight()) h = this.image.getHeight() - sy;
            g.drawRegion(this.image, sx, sy, w, h, 0, x, y, 3);
        } catch (Exception e) {
            PrintStream out = System.out;
            char[] chars = "".toCharArray();
            chars[0] ^= 6416;
            out.println(new StringBuffer(StringDecoderA.decode(chars, 21747 << 16 | 0x17fe)).append(this.id).toString());
        }
    }

    /**
     * Draws the header rectangle with its top-left corner at x, y shifted by the header offsets;
     * it draws nothing if no image loaded, and exceptions are dropped.
     */
    public final void drawWithOffset(Graphics g, short x, short y) {
        try {
            if (this.image == null) return;
            g.drawRegion(this.image, this.sourceX, this.sourceY, this.sourceW, this.sourceH,
                0, x + this.drawOffsetX, y + this.drawOffsetY, 0);
        } catch (Exception ignored) {}
    }

    /**
     * Once frameMap is null, drawFrame and drawFrameAt cannot map slots until cinitclone rebuilds
     * it.
     */
    public static void clears() {
        frameMap = null;
    }
}
