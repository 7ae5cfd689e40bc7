/*
 * Loads a binary sprite description (image regions, frame groups of placed parts, a frame index
 * and eight byte tables) and draws frames from an image the caller supplies. parse reads
 * everything in one pass in a fixed order; drawFrame looks up a group by index and blits each
 * part's region, clamped to the image bounds and mirrored when asked. getTable and getValue pick
 * one of the eight tables through the static stepTable, indexed first by row and then by step.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {

    /**
     * One FrameGroup per group read by parse, addressed by drawFrame's index.
     */
    private Vector frames = new Vector();
    private Vector tables = new Vector();
    /**
     * Source rectangles in the image, indexed by FrameEntry.regionIndex.
     */
    private Region[] regions;
    /**
     * Read as shorts but stored narrowed to bytes.
     */
    private byte[] frameIndex;
    /**
     * Appended to the error line printed by drawFrame.
     */
    private String name = "";
    /**
     * Two rows of 13 table indices: row 0 maps steps to tables 0 to 3, row 1 maps them to tables 4
     * to 7.
     */
    private static byte[][] stepTable;

    public static void cinitclone() {
        byte[][] tablesData = new byte[2][];
        byte[] steps = new byte[13];
        steps[2] = 1;
        steps[3] = 2;
        steps[4] = 3;
        steps[5] = 1;
        steps[6] = 1;
        steps[7] = 1;
        steps[8] = 1;
        steps[9] = 1;
        steps[10] = 1;
        steps[11] = 1;
        steps[12] = 1;
        tablesData[0] = steps;
        tablesData[1] = new byte[] { 4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5 };
        stepTable = tablesData;
    }

    public SpriteSheet4(byte[] data) {
        this.parse(data);
    }

    private void parse(byte[] data) {
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
            // Counts are read as signed bytes, so the format allows at most 127 regions.
            byte count = dis.readByte();
            regions = new Region[count];
            int i;
            for (i = 0; i < count; ++i) {
                // Each region is five unsigned bytes, each in 0..255.
                regions[i] = new Region(
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte());
            }

            short groupCount = dis.readShort();

            for (i = 0; i < groupCount; ++i) {
                byte entryCount = dis.readByte();
                Vector mainParts = new Vector();
                Vector extraParts = new Vector();

                for (int j = 0; j < entryCount; ++j) {
                    // Each entry is two shorts and a byte, then a flip byte and an extra byte; the
                    // extra byte decides whether it goes to the main or the extra list.
                    FrameEntry e = new FrameEntry(
                            dis.readShort(),
                            dis.readShort(),
                            dis.readByte());

                    e.flip = dis.readByte();
                    e.extra = dis.readByte();
                    if (e.extra == 0) {
                        mainParts.addElement(e);
                    } else {
                        extraParts.addElement(e);
                    }
                }

                // FrameGroup takes the main list first; drawFrame reads it back as entries and
                // extraParts.
                this.frames.addElement(new FrameGroup(mainParts, extraParts));
            }

            short indexCount = dis.readShort();
            this.frameIndex = new byte[indexCount];

            for (i = 0; i < indexCount; ++i) {
                // The cast keeps only the low 8 bits, so a stored 300 becomes 44.
                this.frameIndex[i] = (byte) dis.readShort();
            }


            // Eight tables follow, each a signed length byte and then that many bytes; their order
            // fixes the indices 0 to 7 that stepTable refers to.
            byte[] tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));

            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));

            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));


            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));

            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));

            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));


            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));

            tableData = new byte[dis.readByte()];
            dis.read(tableData);
            tables.addElement(new ByteTable(tableData));
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * x2 selects the stepTable row and x1 the step, e.g. getTable(3, 1) returns table 6.
     */
    public final ByteTable getTable(int x1, int x2 ) {
        return (ByteTable) tables.elementAt(stepTable[x2][x1]);
    }

    public final int getValue(int index, int frameIndex, int tableIndex) {
        ByteTable table = (ByteTable) tables.elementAt(stepTable[tableIndex][frameIndex]);
        // Indices past the table's end read as 0 instead of failing.
        return index < table.values.length ? table.values[index] : 0;
    }

    public final void drawFrame(Graphics graphics, int frameCount, int offsetX, int offsetY, int flip, Image image) {
        // Without an image nothing is drawn.
        if (image == null) {
            return;
        }

        FrameGroup group = (FrameGroup) this.frames.elementAt(frameCount);

        try {
            Vector frameEntries = new Vector();
            int j;

            // Extra parts are queued before main parts, so main parts paint over them.
            for (j = 0; j < group.extraParts.size(); ++j) {
                frameEntries.addElement(group.extraParts.elementAt(j));
            }

            for (j = 0; j < group.entries.size(); ++j) {
                frameEntries.addElement(group.entries.elementAt(j));
            }

            for (j = 0; j < frameEntries.size(); ++j) {
                FrameEntry frameEntry = (FrameEntry) frameEntries.elementAt(j);
                Region region = this.regions[frameEntry.regionIndex];
                int frameX = frameEntry.x;
                int frameW = region.width;
                int frameH = region.height;
                short sheetFrameX = region.srcX;
                short sheetFrameY = region.srcY;
                // A source origin beyond the image falls back to 0, and a width or height running
                // past the edge is trimmed; e.g. srcX 100 with width 40 on a 120-pixel image draws
                // 20 pixels.
                if (sheetFrameX > image.getWidth()) {
                    sheetFrameX = 0;
                }

                if (sheetFrameY > image.getHeight()) {
                    sheetFrameY = 0;
                }

                if (sheetFrameX + frameW > image.getWidth()) {
                    frameW = image.getWidth() - sheetFrameX;
                }

                if (sheetFrameY + frameH > image.getHeight()) {
                    frameH = image.getHeight() - sheetFrameY;
                }

                // For flip 2 the part's x offset is mirrored around the anchor and shifted by its
                // width, so a part at x 5 with width 10 lands at -15.
                if (flip == 2) {
                    frameX = -frameX - frameW;
                }

                // A part flagged 1 inverts the frame's mirroring, using transform 2 (TRANS_MIRROR
                // in MIDP) on an unflipped frame and 0 on a flipped one.
                if (frameEntry.flip == 1) {
                    graphics.drawRegion(image, sheetFrameX, sheetFrameY, frameW, frameH, flip == 2 ? 0 : 2, offsetX + frameX, offsetY + frameEntry.y, 0);
                } else {
                    graphics.drawRegion(image, sheetFrameX, sheetFrameY, frameW, frameH, flip, offsetX + frameX, offsetY + frameEntry.y, 0);
                }
            }
        } catch (Exception e) {
            // Failures while drawing a group are reported with the sheet's name and swallowed.
            char[] chars = "".toCharArray();
            chars[11] ^= 0x7541;
            System.out.println(new StringBuffer(StringDecoder.decode(chars,
                    31987 << 16 | 0x5A2A)).append(this.name).toString());
            e.printStackTrace();
        }

    }

    public static void clears() {
        stepTable = null;
    }

    static {
        Static.regClass(101);
        cinitclone();
    }
}
