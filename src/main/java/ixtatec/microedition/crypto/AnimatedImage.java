/*
 * A Canvas whose paint, keyPressed and keyReleased are final and forward straight to PAINT,
 * handleKeyPressed and handleKeyReleased, so subclasses implement those instead.
 */
package ixtatec.microedition.crypto;

import javax.microedition.lcdui.Graphics;

public abstract class AnimatedImage extends PointerCanvas {

   protected abstract void PAINT(Graphics graphics);

   public abstract void handleKeyPressed(int keyCode);

   public abstract void handleKeyReleased(int keyCode);

   protected final void paint(Graphics graphics) {
      PAINT(graphics);
   }

   protected final void keyPressed(int keyCode) {
      handleKeyPressed(keyCode);
   }

   protected final void keyReleased(int keyCode) {
      handleKeyReleased(keyCode);
   }
}
