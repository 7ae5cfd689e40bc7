package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Links: the main menu's link entry (submenu 6, entry 7) asks the host to open the link of login packet 1
 * (GameMidlet.url; the packet reads a hidden record-store name first, so the test sets the link). The host reports
 * the request it takes; the menu is allocated without its constructor, whose labels are hidden strings.
 */
public class LinkTest {

   @Test
   public void theLinkEntryHandsPacket1sLinkToTheHost() throws Exception {
      Emulator.start();
      new GameMidlet();
      final Vector requests = new Vector();
      Message.addListener(new MessageListener() {
         public void showMessage(int level, String title, String text, Throwable throwable) {
            requests.addElement(text);
         }
      });
      MenuScreen2 menu = (MenuScreen2) Emulator.withoutConstructor(MenuScreen2.class);
      menu.activeIndex = 6;
      menu.selected = 7;
      GameMidlet.url = "http://example.invalid/page";

      new OpenAction(menu).run();
      for (int i = 0; i < 100 && requests.isEmpty(); i++) {
         Thread.sleep(20);
      }
      assertEquals(1, requests.size());
      assertTrue(((String) requests.elementAt(0)).endsWith("http://example.invalid/page"));
   }
}
