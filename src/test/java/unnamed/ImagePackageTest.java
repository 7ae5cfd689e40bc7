package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Images (job 20): an image package the server sends (GameResources.loadSplash, the splash packet) is opened with
 * ImageLoader; its entries come out by name as images or raw bytes, and a frame strip (AnimatedImage) draws one frame.
 */
public class ImagePackageTest {

   @BeforeClass
   public static void device() throws Exception {
      Emulator.start();
   }

   @After
   public void closePackage() {
      ImageLoader.closePackage();
   }

   private static byte[] pack(String[] names, byte[][] entries) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeShort(names.length);
      for (int i = 0; i < names.length; i++) {
         out.writeUTF(names[i]);
         out.writeInt(entries[i].length);
         out.write(entries[i]);
      }
      return bytes.toByteArray();
   }

   @Test
   public void aStripFromTheOpenPackageDrawsTheFrameAsked() throws Exception {
      byte[] strip = IconCacheTest.png(8, 4, 0xff0000, 0x0000ff);
      ImageLoader.openPackageData(pack(new String[]{"tail", "strip"}, new byte[][]{{1, 2, 3}, strip}));
      assertArrayEquals(new byte[]{1, 2, 3}, ImageLoader.current.readEntry("tail"));

      AnimatedImage frames = AnimatedImage.create("strip", 4, 4);
      Image screen = Image.createImage(4, 4);
      int[] pixel = new int[1];
      frames.drawFrame(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, screen.getGraphics());
      screen.getRGB(pixel, 0, 1, 2, 2, 1, 1);
      assertEquals(0x0000ff, pixel[0] & 0xffffff);
      frames.drawFrame(0, 0, 0, 0, Graphics.TOP | Graphics.LEFT, screen.getGraphics());
      screen.getRGB(pixel, 0, 1, 2, 2, 1, 1);
      assertEquals(0xff0000, pixel[0] & 0xffffff);
   }

   @Test
   public void aNameThePackageLacksGivesNoImageAndAMissingPackageOpensNone() throws Exception {
      ImageLoader.openPackageData(pack(new String[]{"a"}, new byte[][]{IconCacheTest.png(2, 2, 0, 0)}));
      assertNull(ImageLoader.loadImage("b"));
      assertNull(ImageLoader.current.openEntry("b"));
      ImageLoader.openPackage("/no/such/package");
      assertNull(ImageLoader.current);
   }
}
