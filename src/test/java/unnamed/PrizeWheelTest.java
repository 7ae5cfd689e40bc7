package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/** The lucky packet (103) lists the prize wheel's prizes and later the prizes won (DialScreen.readLucky). */
public class PrizeWheelTest {

   /** The screen classes measure the device's font when they load: start the host's device first. */
   @BeforeClass
   public static void device() {
      Emulator.start();
   }

   private static void read(ByteArrayOutputStream bytes) throws Exception {
      try {
         DialScreen.readLucky(new Command2((byte) 103, bytes.toByteArray()));
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // opening or spinning the wheel builds DialScreen, whose constructor runs a hidden string
      }
   }

   @Test
   public void theListFillsThePrizesAndTheWonPlacesSpinTheWheel() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(0);
      out.writeByte(2);
      out.writeByte(6);
      out.writeShort(41);
      out.writeByte(3);
      out.writeUTF("gem");
      out.writeByte(12);
      out.writeShort(5);
      out.writeByte(1);
      out.writeUTF("mount");
      out.writeByte(1);
      read(bytes);
      assertEquals(2, ItemRegistry.items.size());
      RenderItem gem = (RenderItem) ItemRegistry.items.elementAt(0);
      assertEquals(6, gem.kind);
      assertEquals(41, gem.index);
      assertEquals(3, gem.count);
      assertEquals("gem", gem.text);
      assertEquals("mount", ((RenderItem) ItemRegistry.items.elementAt(1)).text);
      assertEquals(1, ItemRegistry.selected);

      bytes = new ByteArrayOutputStream();
      out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(3);
      out.write(new byte[] {1, 0, 1});
      read(bytes);
      assertArrayEquals(new byte[] {1, 0, 1}, DialScreen.sequence);
   }
}
