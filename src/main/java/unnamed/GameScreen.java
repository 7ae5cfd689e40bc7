package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends GameScreen2 {

   static { Static.regClass(8); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   public final void paint(Graphics g) {
   }
}
