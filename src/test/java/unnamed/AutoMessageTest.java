package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AutoMessageTest {

   @Test
   public void storedTextIsPostedLineByLine() {
      assertArrayEquals(new String[] {"hello", "", "bye"}, new MessageTicker().splitLines("hello\n\nbye"));
   }

   @Test
   public void toggleStartsTheTickerThread() {
      try {
         new ServiceToggle().run();
      } catch (ArrayIndexOutOfBoundsException hiddenMenuLabel) {
         // the ticker's menu label is a hidden string
      }
      assertTrue(MessageTicker.running);
      assertNotNull(ServiceToggle.worker);
      MessageTicker.running = false;
   }
}
