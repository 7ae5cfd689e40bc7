package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * The in-game main menu (MenuScreen2): the select key (OpenAction) opens a submenu and runs its entries, the
 * back key (ShopAction) returns to the top level. The menu's labels are hidden strings, so it is allocated without
 * its constructor and given nine entries of the lengths the constructor builds.
 */
public class MainMenuTest {

   @Test
   public void characterSubmenuOpensAsksForASyncAndBackReturnsToItsEntry() throws Exception {
      Emulator.start();
      MenuScreen2 menu = (MenuScreen2) Emulator.withoutConstructor(MenuScreen2.class);
      int[] lengths = {1, 9, 10, 1, 1, 1, 10, 1, 1};
      String[][] labels = new String[lengths.length][];
      for (int i = 0; i < lengths.length; i++) {
         labels[i] = new String[lengths[i]];
      }
      Field field = MenuScreen2.class.getDeclaredField("labels");
      field.setAccessible(true);
      field.set(menu, labels);
      menu.rowHeight = 18;
      menu.itemHeight = 83;
      menu.activeIndex = -1;
      menu.itemCount = 9;
      menu.selected = 2;

      new OpenAction(menu).run();
      assertEquals(2, menu.activeIndex);
      assertEquals(9, menu.itemCount);
      assertEquals(0, menu.selected);
      assertEquals(10 * 18 - 83, menu.maxScroll);

      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());
         menu.selected = 8;
         new OpenAction(menu).run();
         assertEquals(3, fromClient.readByte());
         assertEquals(0, fromClient.readInt());
      } finally {
         Config.clears();
         server.close();
      }

      new ShopAction(menu).run();
      assertEquals(-1, menu.activeIndex);
      assertEquals(2, menu.selected);
      assertEquals(9, menu.itemCount);
      assertEquals(9 * 18 - 83, menu.maxScroll);
      assertEquals(0, menu.scrollTarget);
   }
}
