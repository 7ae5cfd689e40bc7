package unnamed;

import javax.microedition.lcdui.Graphics;

/** An overlay over the current screen (GameCanvas.activeOverlay): updated every frame, told of every key, drawn last. */
public class BaseScreen extends DialogView {

   public void update() {
      this.tick();
   }

   public void onKey(int keyCode) {
   }

   public void draw(Graphics graphics) {
      this.paint(graphics);
   }
}
