package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Scrolled lists (TabbedListScreen, TabbedMenuScreen, OptionsMenu) keep their offset within the rows they hold. */
public class ListScrollTest {

   @Test
   public void offsetStaysBetweenTopAndLastPage() {
      ScrollState list = new ScrollState();
      list.configure(10, 20, 0, 0, 100, 120, true, 0);
      assertEquals(80, list.maxOffset);
      list.scrollTo(500);
      assertEquals(80, list.offset);
      list.scrollTo(-30);
      assertEquals(0, list.offset);
   }

   @Test
   public void aListShorterThanItsBoxDoesNotScroll() {
      ScrollState tabs = new ScrollState();
      tabs.configure(3, 30, 0, 0, 200, 25, false, 0);
      assertEquals(0, tabs.maxOffset);
      tabs.scrollTo(60);
      assertEquals(0, tabs.offset);
   }
}
