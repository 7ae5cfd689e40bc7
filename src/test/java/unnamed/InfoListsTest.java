/*
 * Tests ScrollList on instances made without its constructor, setting the fields a test needs
 * directly or through reflection. Rows go in through setItems, with a different second argument
 * per kind of row: 5 for info rows, 0 for units and 2 for mail. Private paint methods are called
 * through reflection on offscreen images. Tests that talk to the server open a loopback connection
 * and clear Config in finally.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Info lists: ScrollList holds the rows of the info, party and pending lists. Its constructor's key labels
 * are hidden strings, so the list is allocated without it; keys and drawing go through GameCanvas and are not driven.
 */
public class InfoListsTest {

   @BeforeClass
   public static void device() {
      Emulator.start();
   }

   /**
    * Each call gives a fresh list, but ScrollList.selected and ScrollList.instance are static and
    * are set or cleared by each test.
    */
   private static ScrollList list() throws Exception {
      return (ScrollList) Emulator.withoutConstructor(ScrollList.class);
   }

   @Test
   public void fireOnAnInfoRowAsksTheServerForItsEntry() throws Exception {
      Vector rows = new Vector();
      for (int id = 41; id <= 43; id++) {
         InfoData row = new InfoData();
         row.id = (short) id;
         rows.addElement(row);
      }
      ScrollList list = list();
      list.setItems(rows, 5, "");
      // selected is static; index 2 picks the third row, whose id is 43.
      ScrollList.selected = 2;

      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());
         // Fire on the info list must send packet -12 with the id of the selected row.
         new ListActionTwo(list).run();
         assertEquals(-12, fromClient.readByte());
         assertEquals(2, fromClient.readInt());
         assertEquals(43, fromClient.readShort());

         // Handing setItems an empty Vector must leave no rows from the earlier list.
         list.setItems(new Vector(), 2, "");
         assertEquals("an empty reply leaves no rows of the old list", 0, list.items.size());
      } finally {
         Config.clears();
         server.close();
      }
   }

   @Test
   public void removingTheLastPendingPlayerStepsTheSelectionBackAndLaysTheRestOut() throws Exception {
      Vector units = new Vector();
      for (int i = 0; i < 3; i++) {
         Unit unit = new Unit();
         unit.height = 10;
         units.addElement(unit);
      }
      ScrollList list = list();
      // A cloned Vector, so removal from items and removal from pending can be checked apart; both
      // hold the same three units.
      list.pending = (Vector) units.clone();
      list.setItems(units, 0, "");
      // With 10-high units, row 1 is laid out at 25,60.
      assertEquals(25, ((Unit) units.elementAt(1)).posX);
      assertEquals(60, ((Unit) units.elementAt(1)).posY);

      Unit last = (Unit) units.elementAt(2);
      ScrollList.selected = 2;
      // Removing the last row (index 2) moves the selection back to 1, inside the two rows left.
      new RemoveUnitAction(new MenuActionHandler(list)).run();
      assertEquals(2, list.items.size());
      assertFalse(list.pending.contains(last));
      assertEquals(1, ScrollList.selected);

      Unit first = (Unit) units.elementAt(0);
      ScrollList.selected = 0;
      // Removing row 0 keeps the selection at 0 and lays the list out again, moving the former
      // second row up to y 20.
      new RemoveUnitAction(new MenuActionHandler(list)).run();
      assertEquals(0, ScrollList.selected);
      Unit moved = (Unit) list.items.elementAt(0);
      assertFalse(list.pending.contains(first));
      assertEquals("the remaining row moves up", 20, moved.posY);
   }

   @Test
   public void aListPacketOpensTheListOnItsRows() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Packet -7: a title, a count of 2, then each row's fields. For row 2, the short 32 becomes
      // rank, the byte 20 level, the byte 2 animFrame, the byte 15 timeUnit and the last int 9
      // maxValue.
      out.writeUTF("party");
      out.writeShort(2);
      for (int i = 1; i <= 2; i++) {
         out.writeShort(30 + i);
         out.writeUTF("member" + i);
         out.writeByte(10 * i);
         out.writeShort(-1);
         out.writeByte(i);
         out.writeInt(2);
         out.writeByte(15);
         out.writeByte(0);
         out.writeInt(3);
         out.writeInt(9);
         out.writeByte(0); // no monsters: GameUnit's class set-up runs a hidden string
      }
      ScrollList list = list();
      ScrollList.instance = list;
      try {
         try {
            PacketHandler.getInstance().handle(new Command2((byte) -7, bytes.toByteArray()));
         } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
            // the list opens through ScrollList.activate, which goes on through GameCanvas: its rows are set before
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
         }
         // A -7 list is opened with mode 1.
         assertEquals(1, ScrollList.getMode(list));
         assertEquals(2, list.items.size());
         Unit second = (Unit) list.items.elementAt(1);
         assertEquals(32, second.rank);
         assertEquals("member2", second.name);
         assertEquals(20, second.level);
         assertEquals(2, second.animFrame);
         assertEquals(15, second.timeUnit);
         assertEquals(9, second.maxValue);
      } finally {
         ScrollList.clears();
      }
   }

   @Test
   public void aListRowDrawsItsUnitsFigureWhereTheListLaysItOut() throws Exception {
      // A solid red 4 by 4 portrait, so the drawn figure can be found by its color.
      javax.microedition.lcdui.Image portrait = javax.microedition.lcdui.Image.createImage(4, 4);
      javax.microedition.lcdui.Graphics red = portrait.getGraphics();
      red.setColor(0xff0000);
      red.fillRect(0, 0, 4, 4);
      Unit unit = new Unit();
      unit.height = 10;
      unit.portrait = portrait;
      Vector units = new Vector();
      units.addElement(unit);
      ScrollList list = list();
      list.setItems(units, 0, "");

      javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(60, 60);
      // paintDetailedItems is private and is called through reflection, so the test does not
      // depend on GameCanvas drawing the list.
      java.lang.reflect.Method rows = ScrollList.class.getDeclaredMethod("paintDetailedItems", javax.microedition.lcdui.Graphics.class);
      rows.setAccessible(true);
      try {
         rows.invoke(list, screen.getGraphics());
      } catch (java.lang.reflect.InvocationTargetException paint) {
         // the row's level text after its figure is a hidden string
         if (!(paint.getCause() instanceof ArrayIndexOutOfBoundsException)) {
            // Any other failure while painting still fails the test; the figure is drawn before
            // the text that fails.
            throw paint;
         }
      }
      int[] pixel = new int[1];
      // Two pixels above the unit's laid-out position falls inside the portrait, so the figure is
      // drawn where setItems placed the unit.
      screen.getRGB(pixel, 0, 1, unit.posX, unit.posY - 2, 1, 1);
      assertEquals(0xff0000, pixel[0] & 0xffffff);
   }

   @Test
   public void aMailListDraggedPastItsTopStillDrawsItsFirstRow() throws Exception {
      Vector mail = new Vector();
      mail.addElement(new Message("ann", "hi"));
      ScrollList list = list();
      list.setItems(mail, 2, "");
      java.lang.reflect.Field height = ScrollList.class.getDeclaredField("viewHeight");
      height.setAccessible(true);
      // viewHeight and viewWidth would otherwise stay 0, because no constructor ran.
      height.setInt(list, 120);
      java.lang.reflect.Field width = ScrollList.class.getDeclaredField("viewWidth");
      width.setAccessible(true);
      width.setInt(list, 100);
      // a drag past the top holds the list 30 pixels above it (tick's limit)
      java.lang.reflect.Field scroll = ScrollList.class.getDeclaredField("scrollY");
      scroll.setAccessible(true);
      // scrollY is a static field, hence the null target. It is put back to 0 in finally so later
      // tests do not draw shifted.
      scroll.setInt(null, -30);

      javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(60, 60);
      javax.microedition.lcdui.Graphics g = screen.getGraphics();
      g.setColor(0);
      g.fillRect(0, 0, 60, 60);
      java.lang.reflect.Method rows = ScrollList.class.getDeclaredMethod("paintSimpleItems", javax.microedition.lcdui.Graphics.class);
      rows.setAccessible(true);
      try {
         rows.invoke(list, g);
      } finally {
         scroll.setInt(null, 0);
      }
      // The top 15-pixel band of the black screen: any pixel that is not black counts as the first
      // row being drawn.
      int[] band = new int[60 * 15];
      screen.getRGB(band, 0, 60, 0, 0, 60, 15);
      boolean drawn = false;
      for (int i = 0; i < band.length; i++) {
         drawn |= (band[i] & 0xffffff) != 0;
      }
      assertTrue("the sender of the first mail is drawn on its row", drawn);
   }
}
