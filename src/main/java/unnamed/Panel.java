package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A panel shown inside ModalScreen (ModalScreen.subPanel): updated every frame (onHide, as the screens are),
 * told of every key, drawn in the modal box's coordinates.
 */
public abstract class Panel {

   static {
      Static.regClass(16);
      cinitclone();
   }

   public abstract void onHide();

   public abstract void handleKey(int keyCode);

   public abstract void paint(Graphics graphics);

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
