package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Info lists (job 12): ScrollList holds the rows of the info, party and pending lists. Its constructor's key labels
 * are hidden strings, so the list is allocated without it; keys and drawing go through GameCanvas and are not driven.
 */
public class InfoListsTest {

   @BeforeClass
   public static void device() {
      Emulator.start();
   }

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
      ScrollList.selected = 2;

      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());
         new ListActionTwo(list).run();
         assertEquals(-12, fromClient.readByte());
         assertEquals(2, fromClient.readInt());
         assertEquals(43, fromClient.readShort());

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
      list.pending = (Vector) units.clone();
      list.setItems(units, 0, "");
      assertEquals(25, ((Unit) units.elementAt(1)).posX);
      assertEquals(60, ((Unit) units.elementAt(1)).posY);

      Unit last = (Unit) units.elementAt(2);
      ScrollList.selected = 2;
      new RemoveUnitAction(new MenuActionHandler(list)).run();
      assertEquals(2, list.items.size());
      assertFalse(list.pending.contains(last));
      assertEquals(1, ScrollList.selected);

      Unit first = (Unit) units.elementAt(0);
      ScrollList.selected = 0;
      new RemoveUnitAction(new MenuActionHandler(list)).run();
      assertEquals(0, ScrollList.selected);
      Unit moved = (Unit) list.items.elementAt(0);
      assertFalse(list.pending.contains(first));
      assertEquals("the remaining row moves up", 20, moved.posY);
   }
}
