/*
 * Shares one loopback connection across its tests: it is opened in connect and closed in close, so
 * each icon request the client sends can be read in order. png builds real PNG bytes with ImageIO,
 * one color on the left half and another on the right, so drawing can be checked by pixel. Packets
 * -51 and -8 go straight to PacketHandler, as if the server had sent them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Icons: SpriteCache asks the server for an icon it does not hold (Network.requestImage, packet -51), shows a
 * placeholder meanwhile, asks again once 30 seconds have passed, and shows the icon the -51 reply brings; the icon
 * strip of packet -8 (kind 1) is drawn frame by frame.
 */
public class IconCacheTest {
   /**
    * Static because every test reads requests from the same stream: a missing or extra request
    * would shift all later reads.
    */
   private static ServerSocket server;
   private static DataInputStream fromClient;

   @BeforeClass
   public static void connect() throws Exception {
      Emulator.start();
      server = new ServerSocket(0);
      Socket peer = Emulator.connect(server);
      fromClient = new DataInputStream(peer.getInputStream());
   }

   @AfterClass
   public static void close() throws Exception {
      Config.clears();
      server.close();
   }

   /**
    * Columns with x < width / 2 get left and the rest get right. For the 40-wide strip below, x
    * 0-19 is red and x 20-39 is blue.
    */
   static byte[] png(int width, int height, int left, int right) throws Exception {
      java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
      for (int x = 0; x < width; x++) {
         for (int y = 0; y < height; y++) {
            image.setRGB(x, y, x < width / 2 ? left : right);
         }
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      javax.imageio.ImageIO.write(image, "png", bytes);
      return bytes.toByteArray();
   }

   private static void assertRequested(int id) throws Exception {
      // A request frame: type -51, payload length 2, then the icon id as a short.
      assertEquals(-51, fromClient.readByte());
      assertEquals(2, fromClient.readInt());
      assertEquals(id, fromClient.readShort());
   }

   @Test
   public void aMissingIconIsAskedForAndShownOncePacket51BringsIt() throws Exception {
      // The first lookup of id 4321 must return a placeholder with no image and send one request.
      SpriteInfo entry = SpriteCache.getEntry((short) 4321);
      assertTrue(entry.placeholder);
      assertNull(entry.image);
      assertRequested(4321);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream reply = new DataOutputStream(bytes);
      // The reply payload is the id, then the PNG bytes up to the end of the payload.
      reply.writeShort(4321);
      reply.write(png(6, 6, 0x00ff00, 0x00ff00));
      PacketHandler.getInstance().handle(new Command2((byte) -51, bytes.toByteArray()));

      // The same entry object is filled in place, so anyone already holding it sees the new image.
      assertSame(entry, SpriteCache.getEntry((short) 4321));
      assertFalse(entry.placeholder);
      assertEquals(6, entry.image.getWidth());
      Image screen = Image.createImage(10, 10);
      // Drawn top-left at 2,2, the 6 by 6 icon covers pixels 2 through 7, so pixel 4,4 must be
      // green.
      SpriteCache.drawSpriteAt(screen.getGraphics(), (short) 4321, 2, 2, Graphics.TOP | Graphics.LEFT);
      int[] pixel = new int[1];
      screen.getRGB(pixel, 0, 1, 4, 4, 1, 1);
      assertEquals(0x00ff00, pixel[0] & 0xffffff);
   }

   @Test
   public void theIconStripOfPacket8IsCutInto20By20Frames() throws Exception {
      byte[] strip = png(40, 20, 0xff0000, 0x0000ff);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream pack = new DataOutputStream(bytes);
      // Packet -8 of kind 1: a 0 byte, then the PNG length as a short, then the PNG itself.
      pack.writeByte(1);
      pack.writeByte(0);
      pack.writeShort(strip.length);
      pack.write(strip);
      PacketHandler.getInstance().handle(new Command2((byte) -8, bytes.toByteArray()));

      Image screen = Image.createImage(20, 20);
      int[] pixel = new int[1];
      // Frame 1 is the second 20-pixel column of the strip, the blue half. Centered on 10,10, it
      // fills the 20 by 20 screen, so pixel 15,5 is blue.
      SpriteCache.sprite.drawFrame(1, 10, 10, 0, Graphics.HCENTER | Graphics.VCENTER, screen.getGraphics());
      screen.getRGB(pixel, 0, 1, 15, 5, 1, 1);
      assertEquals(0x0000ff, pixel[0] & 0xffffff);
   }

   @Test
   public void anIconStillMissingAfter30SecondsIsAskedForAgain() throws Exception {
      SpriteInfo entry = SpriteCache.getEntry((short) 77);
      assertRequested(77);
      // loadedAt holds seconds. Setting it 31 seconds back passes the 30-second limit, so the next
      // lookup asks again but keeps the same placeholder entry.
      entry.loadedAt = (int) (System.currentTimeMillis() / 1000) - 31;
      assertSame(entry, SpriteCache.getEntry((short) 77));
      assertRequested(77);
      assertTrue(entry.placeholder);
   }
}
