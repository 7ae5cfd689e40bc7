package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Auto-message (job 22), from the rows of main-menu entry 0's popup (MenuBuilder3): the ticker's row and autopm's row
 * open their menus (their labels and the editors' titles are hidden strings); the ticker menu's toggle starts the
 * thread that posts the stored lines.
 */
public class AutoMessageTest {

   @Test
   public void storedTextIsPostedLineByLine() {
      assertArrayEquals(new String[] {"hello", "", "bye"}, new MessageTicker().splitLines("hello\n\nbye"));
   }

   @Test
   public void popupRowsOpenTheMenusAndTheToggleStartsTheTickerThread() {
      Emulator.runUpToHiddenString(new MessageTicker());
      Emulator.runUpToHiddenString(new autopm());
      assertFalse(MessageTicker.running);
      assertNull(ServiceToggle.worker);

      Emulator.runUpToHiddenString(new ServiceToggle());
      assertTrue(MessageTicker.running);
      assertNotNull(ServiceToggle.worker);
      MessageTicker.running = false;
   }
}
