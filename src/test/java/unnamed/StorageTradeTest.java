package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What the server sends for the panels: the stock of packet 16 (tab 0, rebuilt when it is shown),
 * a trade of packet 15 (opens tab 8, the stock stays) and packet -52's grid. PacketHandler reaches them through
 * GameCanvas.mainMenu, whose class initialiser runs a hidden string, so they are handed to a world screen of their own;
 * MenuScreen is allocated without its constructor and its layout stops at a hidden string, after the lists and the tab
 * are set. The item cells (GameUnit) run hidden strings at class set-up, so
 * the packets here carry no items. Also: the icon kind amounts of packet 16 section 3, a shop
 * reply (tab 127), goods of one category (packet 23 section 1, the ItemMenuScreen mode of that category) and leaving
 * the card trade.
 */
public class StorageTradeTest {
   private GameScreen world;
   private MenuScreen panel;

   @BeforeClass
   public static void device() {
      Emulator.start();
   }

   @Before
   public void screens() throws Exception {
      world = new GameScreen();
      panel = (MenuScreen) Emulator.withoutConstructor(MenuScreen.class);
      panel.items = new Vector();
      MenuScreen.instance = panel;
   }

   private static void run(Runnable opener) {
      try {
         opener.run();
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // the tab's layout runs a hidden string
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
         Emulator.failedSetUp(gameCanvas, "GameCanvas");
      }
   }

   @Test
   public void theStockSectionsFillTheListsOfTab0() {
      final int[] amounts = {0, 4, 0};
      run(() -> world.openStorage(900L, amounts, new Vector(), new Vector(), (byte) 0));
      assertEquals(900L, world.player.gold);

      final Vector offers = new Vector();
      Offer plain = new Offer();
      plain.sender = "ann";
      plain.title = "hello";
      Offer timed = new Offer();
      timed.sender = "bob";
      timed.title = "sale";
      timed.duration = 30;
      timed.receivedAt = 1234L;
      offers.addElement(plain);
      offers.addElement(timed);
      run(() -> world.openStorage(0L, new int[3], new Vector(), offers, (byte) 2));
      assertEquals(2, Unit.infoItems.size());
      ItemInfo first = (ItemInfo) Unit.infoItems.elementAt(0);
      assertEquals(0, first.kind);
      assertEquals("ann", first.prefix);
      assertEquals("hello", first.text);
      ItemInfo second = (ItemInfo) Unit.infoItems.elementAt(1);
      assertEquals(1, second.kind);
      assertEquals(30, second.duration);
      assertEquals(1234L, second.startTime);
   }

   @Test
   public void theIconKindAmountsOfSection3AreCellsOfTab0() throws Exception {
      Walker.frames = new Frame[0];
      LabelSprite.icons = new byte[]{4, 9};
      Walker.favorites = new short[]{0, 12};
      run(() -> world.openStorage(0L, new int[0], new Vector(), new Vector(), (byte) 3));
      // tab 0's layout stops at a hidden string before its cells: they are built as it builds them
      java.lang.reflect.Method cells = MenuScreen.class.getDeclaredMethod("buildMenuEntries");
      cells.setAccessible(true);
      CountEntry cell = (CountEntry) ((Vector) cells.invoke(panel)).lastElement();
      Walker.offsets = Walker.favorites = null;
      assertEquals(8009, cell.spriteId);
      assertEquals("12", cell.amount);
   }

   @Test
   public void aShopReplyOpensTab127() {
      run(() -> world.showShopItems(new Vector()));
      assertArrayEquals(new byte[]{127}, MenuScreen.codes);
   }

   private static byte modeForCategory(int category) throws Exception {
      ItemMenuScreen grid = (ItemMenuScreen) Emulator.withoutConstructor(ItemMenuScreen.class);
      grid.items = new Vector();
      java.lang.reflect.Field instance = ItemMenuScreen.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, grid);
      MenuScreen.category = (byte) category;
      run(() -> new GameScreen().showItems(new Vector()));
      instance.set(null, null);
      MenuScreen.category = 0;
      return ItemMenuScreen.modes[0];
   }

   @Test
   public void goodsOfOneCategoryOpenTheModeOfThatCategory() throws Exception {
      assertEquals(12, modeForCategory(1));
      assertEquals(17, modeForCategory(11));
      assertEquals(127, modeForCategory(-1));
      assertEquals(127, modeForCategory(5));
   }

   /** Two cards of one owned stack (item 12), both placed in the trade. */
   static ItemStack twoCardsOfOneStackPlaced() {
      ItemStack stack = new ItemStack((short) 4);
      stack.itemId = 12;
      Walker.pending.addElement(stack);
      Walker.entries.addElement(new Card((short) 12));
      Walker.entries.addElement(new Card((short) 12));
      return stack;
   }

   /** Packet 15 sub 0 closes the card trade; each placed card is back on its stack. */
   static void assertCardTradeClosedWithBothCardsBack(DataInputStream sent, ItemStack stack) throws Exception {
      assertEquals(15, sent.readByte());
      assertEquals(5, sent.readInt());
      assertEquals(0, sent.readByte());
      assertEquals(-1, sent.readInt());
      assertEquals(2, stack.count);
      assertEquals(0, Walker.entries.size());
   }

   /** Leaving the card trade (mode 21) tells the server and puts every placed card back on its stack. */
   @Test
   public void leavingTheCardTradePutsEveryPlacedCardBack() throws Exception {
      ItemMenuScreen grid = (ItemMenuScreen) Emulator.withoutConstructor(ItemMenuScreen.class);
      grid.queuedItems = new Vector();
      byte[] modes = ItemMenuScreen.modes;
      ItemMenuScreen.modes = new byte[]{21};
      ItemMenuScreen.modeIndex = 0;
      ItemStack stack = twoCardsOfOneStackPlaced();
      ServerSocket server = new ServerSocket(0);
      try {
         DataInputStream sent = new DataInputStream(Emulator.connect(server).getInputStream());
         // then the world's player, through GameCanvas
         run(grid::commitSelection);
         assertCardTradeClosedWithBothCardsBack(sent, stack);
      } finally {
         ItemMenuScreen.modes = modes;
         Walker.pending.removeAllElements();
         Config.clears();
         server.close();
      }
   }

   @Test
   public void aTradeOpensTab8WithItsSidesClearedAndKeepsTheStock() {
      world.player.storedItems.addElement(new Frame());
      Frame kept = new Frame();
      Unit.icons.addElement(kept);
      try {
         world.openTrade((short) 3, new Vector(), (byte) 0, (byte) -1, "", null, new short[5], (byte) 0);
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // the tab's layout
      }
      try {
         assertEquals(0, world.player.storedItems.size());
         assertArrayEquals(new byte[]{8}, MenuScreen.codes);
         assertEquals(1, Unit.icons.size());
         assertSame(kept, Unit.icons.elementAt(0));
      } finally {
         Unit.icons.removeAllElements();
      }
   }

   /** Packet -52's grid: a second list starts on its first cell (the opener's layout goes through GameCanvas). */
   @Test
   public void aNewListOfTheGridStartsOnItsFirstCell() throws Exception {
      ItemGridScreen grid = (ItemGridScreen) Emulator.withoutConstructor(ItemGridScreen.class);
      grid.setLayout(0, 0, 128, 154, 4);
      Vector cells = new Vector();
      for (int i = 0; i < 6; i++) {
         cells.addElement(new MenuItem("", null));
      }
      grid.setItems(cells, "first");
      grid.selected = 5;
      grid.setItems(new Vector(), "second");
      assertEquals(0, grid.selected);
   }

   @Test
   public void usingAFrameKindSpendsOneAndAsksTheServer() throws Exception {
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream sent = new DataInputStream(peer.getInputStream());
         // section 0 of packet 16 gives the amount of each kind
         run(() -> world.openStorage(0L, new int[]{0, 0, 2}, new Vector(), new Vector(), (byte) 0));
         world.scrollToPage(2);
         assertEquals(1, world.player.unitCounts[2]);
         assertEquals(66, sent.readByte());
         assertEquals(3, sent.readInt());
         assertEquals(1, sent.readByte());
         assertEquals(2, sent.readShort());
      } finally {
         Config.clears();
         server.close();
      }
   }
}
