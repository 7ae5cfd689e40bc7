/*
 * Parses a packed binary sprite description into source regions, rows of placed frame entries and
 * a list of byte tables, then draws one row of entries from a supplied image. The constructor
 * parses everything at once through load. getFrame and getValue reach the byte tables through the
 * static slot table, and draw clips each region to the image it is given. Parse errors are printed
 * and leave whatever was read so far in place.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
   /**
    * One FrameGroup per row, in file order; draw and getOffset index it by row number.
    */
   private Vector rows = new Vector();
   /**
    * Byte tables in file order: eight always, plus four more when the file has the trailing block.
    */
   private Vector frames = new Vector();
   /**
    * Rectangles in the sprite image, indexed by each entry's regionIndex.
    */
   private Region[] sourceRegions;
   private byte[] cellIds;
   private short width;
   /**
    * Largest absolute entry y in the first row.
    */
   private short extent;
   private String label = "";
   /**
    * Lowest bottom edge of the first row, stored only when it lies 5 or more pixels above the
    * origin.
    */
   public byte offsetY = 0;
   private static byte[][] tables;

   public static void cinitclone() {
      // Maps a table group and a slot to an index in frames: group 0 uses 0-3, group 1 uses 4-7,
      // group 2 uses 8-11; slots 0 and 1 share the first, 2-4 take the next three, and 5-13 fall
      // back to the second.
      tables = new byte[][]{new byte[]{0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1}, new byte[]{4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5}, new byte[]{8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9}};
   }

   public SpriteSheet(byte[] data, int id) {
      this.load(data);
   }

    /**
     * File layout: region count and regions, row count and rows, cell ids, eight length-prefixed
     * tables, then two optional trailing blocks.
     */
    private void load(byte[] data) {
        DataInputStream stream = null;
        ByteArrayInputStream input = null;
        // Both lists are emptied first, so a failed parse never mixes with older data.
        this.rows.removeAllElements();
        this.frames.removeAllElements();

        try {
            input = new ByteArrayInputStream(data);
            stream = new DataInputStream(input);
            byte regionCount = stream.readByte();
            this.sourceRegions = new Region[regionCount];

            int n;
            for(n = 0; n < regionCount; ++n) {
                // Each region is five unsigned bytes handed to the Region constructor.
                this.sourceRegions[n] = new Region(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            short rowCount = stream.readShort();
            // Start values low enough that the first entry always replaces them.
            int maxBottom = -1000000;
            int maxAbsY = 0;
            int rowsRead = 0;

            for(int row = 0; row < rowCount; ++row) {
                byte entryCount = stream.readByte();
                Vector entries = new Vector();

                for(int k = 0; k < entryCount; ++k) {
                    FrameEntry entry = new FrameEntry(stream.readShort(), stream.readShort(), stream.readByte());
                    entry.flip = stream.readByte();
                    entry.extra = stream.readByte();
                    entries.addElement(entry);
                    // only the first row determines the vertical bounds
                    if (rowsRead == 0) {
                        // Bottom edge is y plus region height: entries at y -40 height 30 and y
                        // -20 height 10 give -10 and -10, so maxBottom is -10 and offsetY becomes
                        // -10, while maxAbsY is 40.
                        if (maxBottom < entry.y + this.sourceRegions[entry.regionIndex].height) {
                            maxBottom = entry.y + this.sourceRegions[entry.regionIndex].height;
                        }

                        if (maxAbsY < MathUtil.abs(entry.y)) {
                            maxAbsY = MathUtil.abs(entry.y);
                        }
                    }
                }

                if (rowsRead == 0 && maxBottom <= -5) {
                    this.offsetY = (byte) maxBottom;
                }

                this.rows.addElement(new FrameGroup(entries, null));
                ++rowsRead;
            }

            // Width is taken from region 0 alone, so the file needs at least one region.
            this.width = this.sourceRegions[0].width;
            this.extent = (short) maxAbsY;
            short cellCount = stream.readShort();
            this.cellIds = new byte[cellCount];

            for(int k = 0; k < cellCount; ++k) {
                // Each id is read as a short but kept only as its low byte.
                this.cellIds[k] = (byte)stream.readShort();
            }

            // Each table is a one-byte length followed by that many bytes.
            byte[] buffer = new byte[stream.readByte()];
            stream.read(buffer);
            ByteTable table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            table = new ByteTable(buffer);
            this.frames.addElement(table);
            // A leading byte is skipped, then one spanX/spanY pair follows per row in row order.
            if (stream.available() > 0) {
               stream.readByte();

               for(int k = 0; k < rowCount; ++k) {
                  FrameGroup group = (FrameGroup)this.rows.elementAt(k);
                  group.spanX = stream.readByte();
                  group.spanY = stream.readByte();
               }
            }

            // The second optional block supplies tables 8-11, which group 2 of the slot table
            // needs.
            if (stream.available() > 0) {
               buffer = new byte[stream.readByte()];
               stream.read(buffer);
               table = new ByteTable(buffer);
               this.frames.addElement(table);
               buffer = new byte[stream.readByte()];
               stream.read(buffer);
               table = new ByteTable(buffer);
               this.frames.addElement(table);
               buffer = new byte[stream.readByte()];
               stream.read(buffer);
               table = new ByteTable(buffer);
               this.frames.addElement(table);
               buffer = new byte[stream.readByte()];
               stream.read(buffer);
               table = new ByteTable(buffer);
               this.frames.addElement(table);
            }

         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // Each close is guarded separately so one failure doesn't skip the other.
            try {
               stream.close();
            } catch (Exception ignored) {
            }

            try {
               input.close();
            } catch (Exception ignored) {
            }

         }
      }

   /**
    * The table group comes first in the lookup: getFrame(3, 1) reads tables[1][3] = 6, the seventh
    * table.
    */
   public final ByteTable getFrame(int slot, int table) {
      return (ByteTable)this.frames.elementAt(tables[table][slot]);
   }

   public final int getValue(int index, int slot, int table) {
      ByteTable frame = (ByteTable)this.frames.elementAt(tables[table][slot]);
      // An index past the table's end yields 0 instead of throwing.
      return index < frame.values.length ? frame.values[index] : 0;
   }

   public final byte[] getOffset(int row) {
      FrameGroup group = null;
      if ((group = (FrameGroup)this.rows.elementAt(row)) != null) {
         // Returns a fresh pair of span values, which stay 0 when the optional span block was
         // absent.
         return new byte[]{group.spanX, group.spanY};
      } else {
         byte[] empty = new byte[2];
         return empty;
      }
   }

   /**
    * Draws every entry of row i at x, y; trans is a Sprite transform constant, and yShift moves
    * only entries placed more than 40 pixels above the origin.
    */
   public final void draw(Graphics g, int i, int x, int y, int trans, Image img, int yShift) {
    if (img == null) {
        return;
    }
    FrameGroup group = null;
    if ((group = (FrameGroup) this.rows.elementAt(i)) != null) {
        group.getClass();
    }
    if (group.entries == null) {
        return;
    }
    try {
        for (int n = 0; n < group.entries.size(); ++n) {
            FrameEntry fe = (FrameEntry) group.entries.elementAt(n);
            Region r = this.sourceRegions[fe.regionIndex];
            int entryX = fe.x;
            int entryY = fe.y;
            if (entryY < -40) {
                entryY += yShift;
            }
            int dstW = r.width;
            int dstH = r.height;
            short srcX = r.srcX;
            short srcY = r.srcY;
            // The source origin resets to 0 when it lies beyond the image, and the size is trimmed
            // to fit: width 100, srcX 90 and region width 20 draw only 10 columns.
            if (srcX > img.getWidth()) {
                srcX = 0;
            }
            if (srcY > img.getHeight()) {
                srcY = 0;
            }
            if (srcX + dstW > img.getWidth()) {
                dstW = img.getWidth() - srcX;
            }
            if (srcY + dstH > img.getHeight()) {
                dstH = img.getHeight() - srcY;
            }
            // Mirroring by transform 2 also mirrors the placement: an entry at x 5 and width 10
            // moves to -15.
            if (trans == 2) {
                entryX = -entryX - dstW;
            }
            // An entry with flip 1 inverts the mirroring, drawing unmirrored under a mirrored row
            // and mirrored otherwise; anchor 0 is top-left.
            g.drawRegion(img, srcX, srcY, dstW, dstH, fe.flip == 1 ? (trans == 2 ? 0 : 2) : trans, x + entryX, y + entryY, 0);
        }
    } catch (Exception e) {
        // Errors print a decoded message with the label and stop the remaining entries of the row.
        char[] cs = "".toCharArray();
        cs[9] ^= 0x5970;
        System.out.println(new StringBuffer(AesKeyWorker.decryptString(cs, 6720 << 16 | 0x30ff)).append(this.label).toString());
        e.printStackTrace();
    }
}

   public final short getWidth() {
      return this.width;
   }

   public final short getExtent() {
      return this.extent;
   }

   /**
    * Drops the shared slot table; getFrame and getValue need it set again by cinitclone.
    */
   public static void clears() {
      tables = null;
   }

   static {
      // Registers this class under id 28 and then builds the slot table.
      Static.regClass(28);
      cinitclone();
   }
}
