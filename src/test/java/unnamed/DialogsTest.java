package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Dialogs and popups: a unit's chat line (GameScreen.setUnitChat, packet 27) shows over the unit as a speech
 * bubble (InfoPopup) wrapped at 100 px, drawn with the unit and gone when its time runs out. The other dialogs are
 * opened only through GameCanvas or through constructors that run hidden strings.
 */
public class DialogsTest {

   @Test
   public void aChatLineShowsAsABubbleOverTheUnitUntilItsTimeRunsOut() {
      Emulator.start();
      GameScreen screen = new GameScreen();
      Unit unit = new Unit();
      unit.rank = 12;
      screen.entities.addElement(unit);
      unit.posX = unit.refX = 88;
      unit.posY = unit.refY = 150;
      unit.height = 30;
      String text = "meet me at the north gate after the raid tonight";
      screen.setUnitChat((short) 12, text);

      InfoPopup bubble = unit.speechBubble;
      assertTrue(bubble.lines.length > 1);
      StringBuffer joined = new StringBuffer();
      int widest = 0;
      for (int i = 0; i < bubble.lines.length; i++) {
         widest = Math.max(widest, Fonts.font.stringWidth(bubble.lines[i]));
         joined.append(i == 0 ? "" : " ").append(bubble.lines[i]);
      }
      assertTrue(widest <= 100);
      assertEquals(text, joined.toString());
      // the box: its field "width" holds the box height, "height" the box width
      int boxHeight = 14 * bubble.lines.length + 8;
      int boxWidth = Math.max(30, widest + 5);
      assertEquals(boxHeight, bubble.width);
      assertEquals(boxWidth, bubble.height);

      unit.update();
      assertEquals(88, bubble.posX);
      assertEquals(110, bubble.posY);
      // the bubble's corner image, which GameResources loads under a hidden name
      InfoPopup.iconImage = Image.createImage(8, 32);
      Image frame = Image.createImage(176, 208);
      Graphics g = frame.getGraphics();
      g.setColor(0x203040);
      g.fillRect(0, 0, 176, 208);
      unit.draw(g);
      int top = 110 - boxHeight - 4;
      int[] pixel = new int[1];
      frame.getRGB(pixel, 0, 1, 88, top + boxHeight - 3, 1, 1);
      assertEquals("inside the box", 0xffffff, pixel[0] & 0xffffff);
      frame.getRGB(pixel, 0, 1, 88, top - 2, 1, 1);
      assertEquals("above the box", 0x203040, pixel[0] & 0xffffff);
      frame.getRGB(pixel, 0, 1, 88 - boxWidth / 2 + 1, top + boxHeight / 2, 1, 1);
      assertEquals("left of the text", 0xffffff, pixel[0] & 0xffffff);

      // a chat bubble lasts 100 frames
      for (int i = 1; i < 99; i++) {
         unit.update();
      }
      assertSame(bubble, unit.speechBubble);
      unit.update();
      assertNull(unit.speechBubble);
   }
}
