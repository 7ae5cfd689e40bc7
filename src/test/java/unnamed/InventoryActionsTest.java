package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inventory, card and trade actions of ItemMenuScreen (jobs: consume, equip, use, sell, trade lists).
 * The screen's constructor and GameCanvas's class initialiser run hidden strings, so the screen is
 * allocated without its constructor and every path stops before GameCanvas.
 */
public class InventoryActionsTest {
   private static ServerSocket server;
   private static DataInputStream sent;

   @BeforeClass
   public static void setUp() throws Exception {
      Emulator.start();
      server = new ServerSocket(0);
      Socket client = Emulator.connect(server);
      sent = new DataInputStream(client.getInputStream());
   }

   @AfterClass
   public static void tearDown() throws Exception {
      server.close();
   }

   private static ItemMenuScreen screen(int mode) throws Exception {
      ItemMenuScreen screen = (ItemMenuScreen) Emulator.withoutConstructor(ItemMenuScreen.class);
      screen.equipped = new Vector();
      screen.ownedItems = new Vector();
      screen.inventory = new Vector();
      screen.buyItems = new Vector();
      screen.columns = 6;
      screen.cellWidth = 20;
      ItemMenuScreen.modes = new byte[]{(byte) mode};
      ItemMenuScreen.modeIndex = 0;
      return screen;
   }

   private static ItemStack stack(int itemId, int count) {
      ItemStack stack = new ItemStack((short) 20);
      stack.itemId = (short) itemId;
      stack.count = count;
      return stack;
   }

   @Test
   public void consumeMovesOneItemIntoTheEditorAndBack() throws Exception {
      ItemMenuScreen screen = screen(28);
      ItemStack owned = stack(100, 2);
      screen.ownedItems.addElement(owned);
      new ConsumeItemAction(screen, false, owned).run();
      assertEquals(1, owned.count);
      assertEquals(1, screen.equipped.size());
      ItemStack taken = (ItemStack) screen.equipped.elementAt(0);
      assertEquals(100, taken.itemId);
      assertEquals(1, taken.count);

      new ConsumeItemAction(screen, true, taken).run();
      assertEquals(0, screen.equipped.size());
      assertEquals(2, owned.count);
   }

   @Test
   public void equippingAnItemOfAFullDeckAddsToItsStack() throws Exception {
      ItemMenuScreen screen = screen(0);
      for (int id = 1; id <= 6; id++) {
         screen.equipped.addElement(stack(id, 1));
      }
      ItemStack owned = stack(4, 3);
      new SlotStackAction(screen, owned).run();
      assertEquals(6, screen.equipped.size());
      assertEquals(2, ((ItemStack) screen.equipped.elementAt(3)).count);
   }

   @Test
   public void consumeUnderTheGroupLimitAddsAStackAndEmptiesTheOwnedOne() throws Exception {
      ItemMenuScreen screen = screen(28);
      Row group = new Row();
      group.startId = 100;
      group.amount = 2;
      screen.buyItems.addElement(group);
      screen.equipped.addElement(stack(101, 1));
      ItemStack owned = stack(100, 1);
      screen.ownedItems.addElement(owned);
      new ConsumeItemAction(screen, false, owned).run();
      assertEquals(2, screen.equipped.size());
      assertEquals(0, screen.ownedItems.size());
   }

   @Test
   public void deckTakesAtMostFiveCardsAndGivesThemBack() throws Exception {
      ItemMenuScreen screen = screen(26);
      ItemStack owned = stack(200, 6);
      screen.ownedItems.addElement(owned);
      for (int i = 0; i < 6; ++i) {
         new kB(screen, owned).run();
      }
      assertEquals(5, screen.equipped.size());
      assertEquals(1, owned.count);

      Card card = (Card) screen.equipped.elementAt(0);
      new kz(screen, card).run();
      assertEquals(4, screen.equipped.size());
      assertEquals(2, owned.count);

      screen.ownedItems.removeAllElements();
      new kz(screen, (Card) screen.equipped.elementAt(0)).run();
      ItemStack back = (ItemStack) screen.ownedItems.elementAt(0);
      assertEquals(200, back.itemId);
      assertEquals(1, back.count);
   }

   @Test
   public void offeringACardSendsItAndTakingItBackReturnsItToTheStack() throws Exception {
      ItemMenuScreen screen = screen(25);
      Walker.entries.removeAllElements();
      ItemStack owned = stack(300, 1);
      screen.ownedItems.addElement(owned);
      new SlotClickAction(screen, 4, 0).run();
      assertEquals(1, Walker.entries.size());
      assertEquals(0, screen.ownedItems.size());
      assertEquals(23, sent.readByte());
      assertEquals(3, sent.readInt());
      assertEquals(0, sent.readByte());
      assertEquals(300, sent.readShort());

      new SlotClickAction(screen, 0, 0).run();
      assertEquals(0, Walker.entries.size());
      assertEquals(300, ((ItemStack) screen.ownedItems.elementAt(0)).itemId);
      assertEquals(23, sent.readByte());
      assertEquals(3, sent.readInt());
      assertEquals(1, sent.readByte());
      assertEquals(300, sent.readShort());
   }

   @Test
   public void stackEditorSendsTheCountOfEachItemOfEachGroup() throws Exception {
      ItemMenuScreen screen = screen(28);
      Row group = new Row();
      group.startId = 100;
      screen.buyItems.addElement(group);
      screen.equipped.addElement(stack(101, 2));
      // closing the dialog reaches GameCanvas
      Emulator.runUpToHiddenString(new kv(screen, new byte[][]{{0, 2, 0, 0, 0, 0}}));
      assertEquals(-20, sent.readByte());
      assertEquals(5, sent.readInt());
      assertEquals(101, sent.readByte());
      assertEquals(2, sent.readInt());
      assertEquals(0, screen.equipped.size());
   }

   @Test
   public void usingAnActionWithoutItsMenuSendsItForThePlayer() throws Exception {
      ItemMenuScreen screen = screen(3);
      Walker player = new Walker();
      player.rank = 7;
      try {
         screen.showUnitActions(player, null, 3, false);
      } catch (Throwable hiddenString) {
         // the (empty) popup is GameCanvas's, whose class initialiser runs hidden strings
      }
      assertEquals(20, sent.readByte());
      assertEquals(6, sent.readInt());
      assertEquals(7, sent.readShort());
      assertEquals(0, sent.readByte());
      assertEquals(3, sent.readByte());
      assertEquals(0, sent.readShort());
   }

   @Test
   public void shopQueueIsSentAsOnePurchaseWhenTheScreenIsLeft() throws Exception {
      ItemMenuScreen screen = screen(10);
      screen.queuedItems = new Vector();
      BuildingItem item = new BuildingItem();
      item.itemId = 5;
      BuildOrder order = new BuildOrder(new ListSlotClickHandler(screen), item, item, 0);
      // paying reaches GameCanvas
      Emulator.runUpToHiddenString(new QueueTask(order, item, 0, 3, item));
      assertEquals(1, screen.queuedItems.size());
      screen.commitSelection();
      assertEquals(0, screen.queuedItems.size());
      assertEquals(15, sent.readByte());
      assertEquals(6, sent.readInt());
      assertEquals(1, sent.readByte());
      assertEquals(1, sent.readByte());
      assertEquals(5, sent.readShort());
      assertEquals(3, sent.readShort());
   }

   @Test
   public void closingTheCardExchangeSendsItAndReturnsTheOfferedCards() throws Exception {
      ItemMenuScreen screen = screen(25);
      screen.queuedItems = new Vector();
      ItemStack owned = stack(400, 1);
      Walker.pending.removeAllElements();
      Walker.pending.addElement(owned);
      Walker.entries.removeAllElements();
      Walker.entries.addElement(new Card((short) 400));
      try {
         screen.commitSelection();
      } catch (Throwable hiddenString) {
         // dropping the held item reaches GameCanvas, whose class initialiser runs hidden strings
      }
      assertEquals(2, owned.count);
      assertEquals(0, Walker.entries.size());
      assertEquals(15, sent.readByte());
      assertEquals(5, sent.readInt());
      assertEquals(4, sent.readByte());
      assertEquals(-1, sent.readInt());
   }
}
