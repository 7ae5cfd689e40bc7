package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The server list (ShopScreen.load) is cut into rows and fields by TextUtil.split. */
public class ServerListSplitTest {

   @Test
   public void rowsAndFieldsAreCutAtEverySeparator() {
      String[] rows = TextUtil.split("a|host1|10|1\nb|host2|20|2\n", "\n");
      assertEquals(2, rows.length);
      String[] fields = TextUtil.split(rows[1], "|");
      assertArrayEquals(new String[]{"b", "host2", "20", "2"}, fields);
   }

   @Test
   public void emptyFieldsInsideAreKeptAndEmptyOnesAtTheEndDropped() {
      assertArrayEquals(new String[]{"x", "", "y"}, TextUtil.split("x;;y;;", ";"));
      assertArrayEquals(new String[]{"one", "two"}, TextUtil.split("one<>two", "<>"));
      assertEquals(0, TextUtil.split("", ",").length);
   }
}
