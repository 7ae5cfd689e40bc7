package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * Shop purchases: the BuildingItems the shop queued (QueueTask, BulkPurchaseCommit; their price is taken from
 * the player's gold through GameCanvas, whose set-up reaches a hidden string) go out on leaving as one packet 15
 * (MenuScreenTabsTest).
 */
public class ShopQueueTest {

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
      try {
         new BulkPurchaseCommit(prompt, potion, 0, 3, potion).run();
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
         Emulator.failedSetUp(gameCanvas, "GameCanvas");
      }
      assertEquals(1, screen.options.size());
      assertEquals(8, potion.quantity);
   }
}
