package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * Character select and creation (job 4): ShopMenu's three slots and the messages of packet 13 that play a character
 * (MenuCloseAction -> Network.addItem) and create one (SaveNameAction -> Network.saveSlot). Both actions, and
 * StatsMenu's class set-up, run hidden strings before they send, so the messages are sent here through Network.
 */
public class CharacterSelectTest {

   @Test
   public void anEmptySlotSendsNothingWhilePlayAndCreateGoOutAsPacket13() throws Exception {
      Emulator.start();
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         // one character: the third of the three slots is empty, its button does nothing
         ShopMenu menu = ShopMenu.getInstance();
         menu.items = new Walker[] {new Walker()};
         menu.selected = 2;
         new LoginButtonTask(menu).run();

         Network.getInstance().addItem(42, 1);
         assertEquals(13, fromClient.readByte());
         assertEquals(5, fromClient.readInt());
         assertEquals(1, fromClient.readByte());
         assertEquals(42, fromClient.readInt());

         Network.getInstance().saveSlot("hero", 2, 3, 1, 0);
         assertEquals(13, fromClient.readByte());
         assertEquals(11, fromClient.readInt());
         assertEquals(0, fromClient.readByte());
         assertEquals("hero", fromClient.readUTF());
         assertEquals(2, fromClient.readByte());
         assertEquals(3, fromClient.readByte());
         assertEquals(1, fromClient.readByte());
         assertEquals(0, fromClient.readByte());
      } finally {
         Config.clears();
         server.close();
      }
   }
}
