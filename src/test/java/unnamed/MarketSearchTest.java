package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * Market search (job 11): the search form's two kinds go out as packet -55 (TabbedMenuScreen.submitSearch). The
 * screen, its actions and the market items (GameUnit) all run hidden strings at class set-up, so the test starts at
 * the messages the form sends.
 */
public class MarketSearchTest {

   @Test
   public void aFormSearchAndANameSearchGoOutAsPacket55() throws Exception {
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         // the form's choices, then the page asked for (TabbedMenuScreen.costs of the tab: next/previous page)
         Network.getInstance().search(12, 14, 3, 2, 15, 4);
         assertEquals(-55, fromClient.readByte());
         assertEquals(6, fromClient.readInt());
         byte[] form = new byte[6];
         fromClient.readFully(form);
         assertArrayEquals(new byte[] {12, 14, 3, 2, 15, 4}, form);

         Network.getInstance().searchByName("Orc Axe", 1);
         assertEquals(-55, fromClient.readByte());
         assertEquals(11, fromClient.readInt());
         assertEquals(-1, fromClient.readByte());
         assertEquals("Orc Axe", fromClient.readUTF());
         assertEquals(1, fromClient.readByte());
      } finally {
         Config.clears();
         server.close();
      }
   }
}
