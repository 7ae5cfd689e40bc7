package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Test;

/**
 * Shop purchases (job 18): the BuildingItems the shop queued (QueueTask, BulkPurchaseCommit; their price is taken from
 * the player's gold through GameCanvas, whose set-up reaches a hidden string) go out on leaving as one packet 15.
 */
public class ShopQueueTest {

   @Test
   public void theQueuedItemsGoOutWithTheirQuantities() throws Exception {
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         Vector queue = new Vector();
         BuildingItem sword = new BuildingItem();
         sword.itemId = 301;
         sword.quantity = 12;
         BuildingItem shield = new BuildingItem();
         shield.itemId = 7;
         shield.quantity = 300;
         queue.addElement(sword);
         queue.addElement(shield);
         Network.getInstance().sendSales(queue);

         assertEquals(15, fromClient.readByte());
         assertEquals(10, fromClient.readInt());
         assertEquals(1, fromClient.readByte());
         assertEquals(2, fromClient.readByte());
         assertEquals(301, fromClient.readShort());
         assertEquals(12, fromClient.readShort());
         assertEquals(7, fromClient.readShort());
         assertEquals(300, fromClient.readShort());
      } finally {
         Config.clears();
         server.close();
      }
   }

   @Test
   public void theItemsQueuedInTab20GoOutByTheirIds() throws Exception {
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         Vector queue = new Vector();
         BuildingItem ring = new BuildingItem();
         ring.itemId = 45;
         queue.addElement(ring);
         Network.getInstance().sendPurchases(queue);

         assertEquals(15, fromClient.readByte());
         assertEquals(4, fromClient.readInt());
         assertEquals(3, fromClient.readByte());
         assertEquals(1, fromClient.readByte());
         assertEquals(45, fromClient.readShort());
      } finally {
         Config.clears();
         server.close();
      }
   }

   @Test
   public void aBulkPurchaseOfAQueuedItemAddsToItsQuantity() throws Exception {
      Emulator.start();
      MenuScreen screen = (MenuScreen) Emulator.withoutConstructor(MenuScreen.class);
      screen.options = new Vector();
      BuildingItem potion = new BuildingItem();
      potion.itemId = 12;
      potion.quantity = 5;
      screen.options.addElement(potion);
      BulkPurchasePrompt prompt = new BulkPurchasePrompt(new SlotClickHandler(screen), potion, potion, 0);
      // the gold is taken through GameCanvas
      Emulator.runUpToHiddenString(new BulkPurchaseCommit(prompt, potion, 0, 3, potion));
      assertEquals(1, screen.options.size());
      assertEquals(8, potion.quantity);
   }
}
