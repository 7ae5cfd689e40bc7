/*
 * Lays a message box over the current screen. Each show overload wraps the text to the screen
 * width less 30, stores the lines and the three menu items, and computes a centred box. update
 * closes the box on a tap outside it, and draw paints the panel, the lines and the soft keys. A
 * show call must come before draw, since draw relies on the box geometry it sets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** The message box overlay (GameCanvas.dialog): wrapped text in a centred box over the screen, with three soft keys. */
public final class AlertBox extends BaseScreen {
   public boolean modal;
   public boolean closable = true;
   private String[] lines;
   private int boxX;
   private int boxY;
   private int boxWidth;
   private int boxHeight;

   static {
      Static.regClass(71);
      cinitclone();
   }

   /**
    * The wrapped message lines come first, and the extra lines follow as given, without wrapping.
    */
   public final void show(String message, String[] extraLines, MenuItem left, MenuItem middle, MenuItem right) {
      String[] wrapped = Fonts.font.wrap(message, GameCanvas.screenWidth - 30);
      String[] all = new String[wrapped.length + extraLines.length];
      System.arraycopy(wrapped, 0, all, 0, wrapped.length);
      System.arraycopy(extraLines, 0, all, wrapped.length, extraLines.length);
      this.show(all, left, middle, right);
   }

   public final void show(String message, MenuItem left, MenuItem middle, MenuItem right) {
      this.show(Fonts.font.wrap(message, GameCanvas.screenWidth - 30), left, middle, right);
   }

   public final void show(String[] textLines, MenuItem left, MenuItem middle, MenuItem right) {
      this.lines = textLines;
      this.firstItem = left;
      this.secondItem = middle;
      this.thirdItem = right;
      this.boxWidth = GameCanvas.screenWidth - 20;
      // One pad per line plus 12; for example, 5 lines with a pad of 14 give 82.
      this.boxHeight = textLines.length * GameScreen2.pad + 12;
      // Capped at the screen height less twice sizeCode and 10; longer text is cut off by the clip
      // in draw rather than scrolled.
      if(this.boxHeight > GameCanvas.screenHeight - (GameScreen2.sizeCode << 1) - 10) {
         this.boxHeight = GameCanvas.screenHeight - (GameScreen2.sizeCode << 1) - 10;
      }

      this.boxX = (GameCanvas.screenWidth - this.boxWidth) / 2;
      // Centred in the height left after twice sizeCode; for example, a screen of 320, sizeCode 20
      // and a box of 82 give (320-40-82)/2 = 99.
      this.boxY = (GameCanvas.screenHeight - (GameScreen2.sizeCode << 1) - this.boxHeight) / 2;
   }

   public final void update() {
      // a tap outside the box closes a box that is neither modal nor marked unclosable
      if(GameCanvas.pointerJustReleased && !this.modal && this.closable && GameCanvas.hitSoftKey() == -1
            && !GameCanvas.isPointerInRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight)) {
         // Cleared so that no later check in this frame sees the same release.
         GameCanvas.pointerJustReleased = false;
         GameCanvas.clearOverlay();
         return;
      }

      this.tick();
   }

   /** A key of the box closes it before its action runs: an action that answers with a new box shows that one. */
   protected final void fire(MenuItem item) {
      // Skips the clear when another overlay has already replaced this one.
      if(GameCanvas.activeOverlay == this) {
         GameCanvas.clearOverlay();
      }
      item.action.run();
   }

   public final void draw(Graphics graphics) {
      GameCanvas.resetClip(graphics);
      GameResources.drawHeaderPanel(graphics, this.boxX, this.boxY, this.boxWidth, this.boxHeight);
      // The clip keeps overflowing lines inside the box, and paint then adds the soft keys.
      graphics.setClip(this.boxX, this.boxY, this.boxWidth, this.boxHeight);
      if(this.lines != null) {
         for(int i = 0; i < this.lines.length; ++i) {
            // Each line is centred on centerX, starting 6 below the box top, with one pad between
            // lines.
            Fonts.font.drawString(graphics, this.lines[i], GameCanvas.centerX, this.boxY + 6 + i * GameScreen2.pad, 2);
         }
      }

      this.paint(graphics);
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
