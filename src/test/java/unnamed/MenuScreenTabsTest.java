package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tabs of MenuScreen (the fire key of a tab, the queue sent on leaving). Its constructor and
 * GameCanvas's class initialiser run hidden strings, so the screen is allocated without its constructor
 * and every path is followed up to the first hidden string or GameCanvas.
 */
public class MenuScreenTabsTest {

   @BeforeClass
   public static void startDevice() {
      Emulator.start();
   }

   private static MenuScreen screen(int tab) throws Exception {
      MenuScreen screen = (MenuScreen) Emulator.withoutConstructor(MenuScreen.class);
      screen.items = new Vector();
      screen.options = new Vector();
      screen.cells = new Vector();
      screen.entries2 = new Vector();
      screen.buyItems = new Vector();
      screen.columns = 6;
      screen.cellWidth = 20;
      MenuScreen.codes = new byte[]{(byte) tab};
      MenuScreen.stateIndex = 0;
      return screen;
   }

   /** Opening a tab with setData puts the tab's action on the fire key (the layout after it reaches a hidden string). */
   private static Action fireKeyOf(int tab) throws Exception {
      MenuScreen screen = screen(tab);
      try {
         screen.setData(0, false, new byte[]{(byte) tab});
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
      }
      return screen.secondItem.action;
   }

   @Test
   public void eachTabPutsItsOwnActionOnTheFireKey() throws Exception {
      assertTrue(fireKeyOf(1) instanceof BackAction);
      assertTrue(fireKeyOf(2) instanceof CancelAction);
      assertTrue(fireKeyOf(5) instanceof MemberMenuAction);
      assertTrue(fireKeyOf(31) instanceof ScrollAction);
   }

   /** Tab 20's soft key queues the item under the cursor; the back key (MenuListener) sends the queue, then shows the world. */
   @Test
   public void leavingTheShopSendsItsQueue() throws Exception {
      MenuScreen screen = screen(20);
      BuildingItem item = new BuildingItem();
      item.itemId = 7;
      screen.items.addElement(new ItemSlotEntry(screen, "", null, item));
      new ListConfirmAction(screen).run();

      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream sent = new DataInputStream(peer.getInputStream());
         try {
            new MenuListener(screen).run();
         } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
         }
         assertEquals(15, sent.readByte());
         assertEquals(4, sent.readInt());
         assertEquals(3, sent.readByte());
         assertEquals(1, sent.readByte());
         assertEquals(7, sent.readShort());
         assertEquals(0, screen.options.size());
      } finally {
         Config.clears();
         server.close();
      }
   }

   /** Leaving the card trade (tab 21) tells the server and puts every placed card back on its stack. */
   @Test
   public void leavingTheCardTradePutsEveryPlacedCardBack() throws Exception {
      MenuScreen screen = screen(21);
      ItemStack stack = StorageTradeTest.twoCardsOfOneStackPlaced();
      ServerSocket server = new ServerSocket(0);
      try {
         DataInputStream sent = new DataInputStream(Emulator.connect(server).getInputStream());
         try {
            new MenuListener(screen).run();
         } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
            Emulator.failedSetUp(gameCanvas, "GameCanvas");
         }
         StorageTradeTest.assertCardTradeClosedWithBothCardsBack(sent, stack);
      } finally {
         Walker.pending.removeAllElements();
         Config.clears();
         server.close();
      }
   }
}
