package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import game.GameMidlet;

/**
 * The server list (job 2): ShopScreen.load reads the list bundled with the program through GameMidlet.loadText.
 * ShopScreen's class set-up, IdleResumeAction (through ShopScreen.selected) and GameCanvas.logMessage run hidden
 * strings first, and Config.send is ConnectionTest's; so the loader is what runs here, on a text the host bundles.
 */
public class ServerListTest {

   @Test
   public void aBundledTextIsReadWholeAndOneNotBundledGivesNull() {
      Emulator.start();
      String text = GameMidlet.loadText("/org/microemu/device/default/device.xml");
      assertTrue(text.startsWith("<?xml"));
      assertTrue(text.endsWith("</device>\n"));
      // on null, load shows a message and keeps the list it has
      assertNull(GameMidlet.loadText("/no/such/list.txt"));
   }
}
