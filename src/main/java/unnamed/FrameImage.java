/*
 * Holds one sprite frame: a decoded image plus its draw offsets and size. load parses a byte blob
 * made of two length-prefixed blocks. The first block is the encoded image and the second is a
 * small metadata record. On any failure it logs the index and leaves image null, so callers can
 * test image to see whether loading worked.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class FrameImage
{

    public short id;
    public int level;
    public Image image;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public short flags;
    long timestamp;

    public FrameImage()
    {
    }

    public final void load(byte data[], int i)
    {
        try
        {
            DataInputStream d;
            // Layout: a signed short length, then that many image bytes, then another short length
            // and the metadata bytes.
            byte buf1[] = new byte[(d = new DataInputStream(new ByteArrayInputStream(data))).readShort()];
            d.read(buf1, 0, buf1.length);
            image = Image.createImage(buf1, 0, buf1.length);
            byte buf2[] = new byte[d.readShort()];
            d.read(buf2, 0, buf2.length);
            // Metadata starts with two signed bytes for the x and y offsets, so offsets range from
            // -128 to 127. The four unsigned bytes after them are read and discarded.
            DataInputStream d1 = new DataInputStream(new ByteArrayInputStream(buf2));
            offsetX = d1.readByte();
            offsetY = d1.readByte();
            d1.readUnsignedByte();
            d1.readUnsignedByte();
            d1.readUnsignedByte();
            d1.readUnsignedByte();
            // Width and height come from the decoded image, not from the metadata.
            width = image.getWidth();
            height = image.getHeight();
            d.close();
            d1.close();
        }
        catch(Exception exception)
        {
            PrintStream printstream = System.out;
            char ac[] = "".toCharArray();
            ac[9] ^= 0x5939;
            // The index argument is used only here, to identify which frame failed.
            printstream.println(new StringBuffer(StringDecoderA.decode(ac, 16418 << 16 | 0x5cf7)).append(i).toString());
            image = null;
            exception.printStackTrace();
        }
    }
}
