package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The base class of every screen (GameCanvas.currentScreen). GameCanvas calls onHide() every frame, tick() on the
 * frames with no popup and no overlay, paint() every frame and handleKey() for every key before its own handling.
 * The soft keys are the inherited firstItem (left soft key), secondItem (fire) and thirdItem (right soft key).
 */
public abstract class GameScreen2 extends DialogView {

   public static int pad;
   public static int sizeCode;
   public static int fontHeight;
   public static int lineHeight;

   static { Static.regClass(5); cinitclone(); }

   public static void cinitclone() {
      lineHeight = Font.getFont(0, 0, 8).getHeight();
      fontHeight = lineHeight + 3;
      pad = lineHeight + 2;
      sizeCode = lineHeight + 6;
   }

   public static void clears() {
      pad = 0;
      sizeCode = 0;
      fontHeight = 0;
      lineHeight = 0;
   }

   public void activate() {
      GameCanvas.currentScreen = this;
      this.onShow();
   }

   /** Activates this screen over the screen it was opened from. */
   public void activateFrom(GameScreen2 screen) {
      this.activate();
   }

   public void onShow() {
   }

   public void onHide() {
   }

   public boolean handleKey(int keyCode) {
      return false;
   }

   public void paint(Graphics g) {
      super.paint(g);
   }
}
