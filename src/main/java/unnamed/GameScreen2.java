package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen2 {

   public static int pad;
   public static int sizeCode;
   public static int fontHeight;

   static { Static.regClass(5); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   public void activate() {
      GameCanvas.currentScreen = this;
      this.onShow();
   }

   public void onShow() {
   }

   public void onHide() {
   }

   public void tick() {
   }

   public boolean handleKey(int keyCode) {
      return false;
   }

   public abstract void paint(Graphics g);
}
