package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

/**
 * The watchers (job 23): main-menu entry 0 opens their popup (MenuBuilder3), whose first label is a hidden string (each
 * watcher's class set-up builds its labels). A watcher's row steps its mode and sets the popup's state 3; the popup's
 * select then builds the popup again for the new label. The watchers cannot run here, so the chosen row's action
 * does to the popup what their advance() does.
 */
public class WatchersTest {

   @Test
   public void entryZeroOpensThePopupWhichShowsAgainAfterAWatcherStepsItsMode() throws Exception {
      Emulator.start();
      MenuScreen2 main = (MenuScreen2) Emulator.withoutConstructor(MenuScreen2.class);
      Field labels = MenuScreen2.class.getDeclaredField("labels");
      labels.setAccessible(true);
      labels.set(main, new String[][] {{null}, {null, null}});
      main.activeIndex = -1;
      main.itemCount = 2;
      main.selected = 0;
      Emulator.runUpToHiddenString(new OpenAction(main));
      assertEquals(-1, main.activeIndex);

      final ItemListMenu popup = (ItemListMenu) Emulator.withoutConstructor(ItemListMenu.class);
      popup.items = new Vector();
      popup.items.addElement(new MenuItem("", new Action() {
         public void run() {
            popup.state = 3;
         }
      }));
      popup.listReady = true;
      popup.selected = 0;
      Emulator.runUpToHiddenString(new ItemListActionA(popup));
      assertFalse(popup.listReady);
      assertEquals(0, popup.state);
   }
}
