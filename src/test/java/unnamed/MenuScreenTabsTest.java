package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tabs of MenuScreen (stock pages, card slots, deck, stack rows, shop queue). Its constructor and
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

   private static ItemStack stack(int itemId, int count) {
      ItemStack stack = new ItemStack((short) 3);
      stack.itemId = (short) itemId;
      stack.count = count;
      return stack;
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
      assertTrue(fireKeyOf(21) instanceof ItemAction);
      assertTrue(fireKeyOf(23) instanceof GridSelectCommand);
      assertTrue(fireKeyOf(31) instanceof ScrollAction);
   }

   @Test
   public void theStockPagesThroughItsEntries42AtATime() throws Exception {
      MenuScreen screen = screen(0);
      for (int i = 0; i < 50; i++) {
         screen.items.addElement(new MenuItem("", null));
      }
      screen.rowGap = 1;
      screen.cursor = 5;
      SecondChoiceAction next = new SecondChoiceAction(new MenuBuilder2(screen));
      next.run();
      assertEquals(1, screen.columnCount);
      assertSame(screen.items.elementAt(42), screen.secondItem);
      next.run();
      assertEquals(0, screen.columnCount);
      assertSame(screen.items.elementAt(0), screen.secondItem);
   }

   @Test
   public void aDeckTakesCardsFromTheOwnedStacksUpToFiveAndGivesThemBack() throws Exception {
      MenuScreen screen = screen(26);
      ItemStack owned = stack(40, 6);
      screen.entries2.addElement(owned);
      for (int i = 0; i < 6; i++) {
         new StackActionCommand(screen, owned).run();
      }
      assertEquals(5, screen.cells.size());
      assertEquals(1, owned.count);
      Card card = (Card) screen.cells.elementAt(0);
      assertEquals(40, card.itemId);
      new CardActionCommand(screen, card).run();
      assertEquals(4, screen.cells.size());
      assertEquals(2, owned.count);
   }

   @Test
   public void aChosenCellGivesBackACopyOfOneItem() throws Exception {
      MenuScreen screen = screen(32);
      ItemStack chosen = stack(12, 3);
      screen.cells.addElement(chosen);
      new CellEntryTask(screen, chosen).run();
      assertEquals(2, chosen.count);
      ItemStack back = (ItemStack) screen.entries2.elementAt(0);
      assertNotSame(chosen, back);
      assertEquals(12, back.itemId);
      assertEquals(1, back.count);
   }

   @Test
   public void aRowTakesNoMoreThanItsAmount() throws Exception {
      MenuScreen screen = screen(28);
      Row row = new Row();
      row.startId = 100;
      row.amount = 2;
      screen.buyItems.addElement(row);
      screen.cells.addElement(stack(101, 2));
      ItemStack full = stack(103, 4);
      new ReinforceTask(screen, false, full).run();
      assertEquals(1, screen.cells.size());
      assertEquals(4, full.count);
      ItemStack other = stack(200, 1);
      screen.entries2.addElement(other);
      new ReinforceTask(screen, false, other).run();
      assertEquals(2, screen.cells.size());
      assertFalse(screen.entries2.contains(other));
   }

   @Test
   public void leavingTheShopSendsItsQueue() throws Exception {
      MenuScreen screen = screen(20);
      BuildingItem item = new BuildingItem();
      item.itemId = 7;
      screen.items.addElement(new ItemSlotEntry(screen, "", null, item));
      new ListConfirmAction(screen).run();
      assertSame(item, screen.options.elementAt(0));

      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream sent = new DataInputStream(peer.getInputStream());
         item.quantity = 3;
         MenuScreen.codes = new byte[]{10};
         screen.runQueuedActions();
         assertEquals(15, sent.readByte());
         assertEquals(6, sent.readInt());
         assertEquals(1, sent.readByte());
         assertEquals(1, sent.readByte());
         assertEquals(7, sent.readShort());
         assertEquals(3, sent.readShort());
         assertEquals(0, screen.options.size());
      } finally {
         Config.clears();
         server.close();
      }
   }

   /** Tab 24's soft key on a card: a placement with no unit, which goes out as unit -1 (packet -59). */
   @Test
   public void aPlacementWithNoUnitSendsMinusOne() throws Exception {
      MenuScreen screen = screen(24);
      screen.entries = new Vector();
      screen.entries.addElement(new Card((short) 31));
      screen.bgX = 5;
      screen.bgY = 6;
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream sent = new DataInputStream(peer.getInputStream());
         Emulator.runUpToHiddenString(new ReviewTask(screen));
         assertEquals(-59, sent.readByte());
         assertEquals(11, sent.readInt());
         assertEquals(5, sent.readShort());
         assertEquals(6, sent.readShort());
         assertEquals(-1, sent.readShort());
         assertEquals(31, sent.readShort());
         assertEquals(0, sent.readShort());
         assertTrue(sent.readBoolean());
      } finally {
         Config.clears();
         server.close();
      }
   }
}
