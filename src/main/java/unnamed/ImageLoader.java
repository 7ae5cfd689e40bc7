package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * An image package: a bundled resource, or a block of bytes from the server, that holds named entries,
 * stored as an entry count (short), then per entry its name (UTF), its length (int) and its bytes.
 * The package last opened is current until closePackage; images and raw entries are read from it by name.
 */
public final class ImageLoader {
   public static ImageLoader current;
   private final Hashtable entries = new Hashtable();

   /** Opens the bundled package of that name, or, when data is given, the package those bytes hold. */
   public ImageLoader(String name, byte[] data) throws IOException {
      InputStream in = data != null ? new ByteArrayInputStream(data) : "".getClass().getResourceAsStream(name);
      if (in == null) {
         throw new IOException(name);
      }
      DataInputStream stream = new DataInputStream(in);
      int count = stream.readShort();
      for (int index = 0; index < count; ++index) {
         String entry = stream.readUTF();
         byte[] bytes = new byte[stream.readInt()];
         stream.readFully(bytes);
         this.entries.put(entry, bytes);
      }
      stream.close();
      current = this;
   }

   public static void openPackage(String name) {
      try {
         new ImageLoader(name, null);
      } catch (IOException e) {
         e.printStackTrace();
         current = null;
      }
   }

   public static void openPackageData(byte[] data) {
      try {
         new ImageLoader(null, data);
      } catch (IOException e) {
         e.printStackTrace();
         current = null;
      }
   }

   public static void closePackage() {
      current = null;
   }

   public final byte[] readEntry(String name) {
      return (byte[]) this.entries.get(name);
   }

   public final InputStream openEntry(String name) {
      byte[] bytes = this.readEntry(name);
      return bytes == null ? null : new ByteArrayInputStream(bytes);
   }

   public final Image load(String name) {
      byte[] bytes = this.readEntry(name);
      return bytes == null ? null : Image.createImage(bytes, 0, bytes.length);
   }

   /** The named image of the open package; with no package open, the bundled image of that name. */
   public static Image loadImage(String name) {
      try {
         return current != null ? current.load(name) : Image.createImage(name);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
