package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Auto-message: the ticker menu's toggle (ServiceToggle) starts the thread that posts the stored lines. The rows
 * of main-menu entry 0's popup that open the ticker's and autopm's menus stop at their labels, hidden strings.
 */
public class AutoMessageTest {

   @Test
   public void storedTextIsPostedLineByLine() {
      assertArrayEquals(new String[] {"hello", "", "bye"}, new MessageTicker().splitLines("hello\n\nbye"));
   }

   @Test
   public void theTickerMenusToggleStartsTheTickerThread() {
      try {
         new ServiceToggle().run();
      } catch (ArrayIndexOutOfBoundsException hiddenString) {
         // the ticker menu shows again under its new label, a hidden string
      }
      assertTrue(MessageTicker.running);
      assertNotNull(ServiceToggle.worker);
      MessageTicker.running = false;
   }
}
