package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The soft-key bar under a screen or an overlay: three items, run by the left soft key (first), fire (second)
 * and the right soft key (third), or by a tap on their place at the bottom of the screen.
 */
public class DialogView {
   public static Image touchResource;
   public MenuItem firstItem;
   public MenuItem secondItem;
   public MenuItem thirdItem;

   static {
      Static.regClass(26);
      cinitclone();
   }

   public void tick() {
      MenuItem item = null;
      if(GameCanvas.consumeKey(12)) {
         item = this.firstItem;
      } else if(GameCanvas.consumeKey(5)) {
         item = this.secondItem;
      } else if(GameCanvas.consumeKey(13)) {
         item = this.thirdItem;
      } else if(GameCanvas.pointerJustReleased) {
         switch(GameCanvas.hitSoftKey()) {
         case 0:
            item = this.firstItem;
            break;
         case 1:
            item = this.secondItem;
            break;
         case 2:
            item = this.thirdItem;
         }

         if(item != null) {
            GameCanvas.pointerJustReleased = false;
         }
      }

      if(item != null && item.action != null) {
         this.fire(item);
      }

   }

   /** Runs the action of the soft key that was pressed. */
   protected void fire(MenuItem item) {
      item.action.run();
   }

   public void paint(Graphics graphics) {
      GameCanvas.resetClip(graphics);
      int y = GameCanvas.screenHeight - 2;
      if(this.firstItem != null && this.firstItem.label != null) {
         Fonts.font.drawString(graphics, this.firstItem.label, 3, y - Fonts.font.getHeight(), 0);
      }

      if(this.secondItem != null && this.secondItem.label != null) {
         Fonts.font.drawString(graphics, this.secondItem.label, GameCanvas.centerX, y - Fonts.font.getHeight(), 2);
      }

      if(this.thirdItem != null && this.thirdItem.label != null) {
         Fonts.font.drawString(graphics, this.thirdItem.label, GameCanvas.screenWidth - 3, y - Fonts.font.getHeight(), 1);
      }

   }

   public static void cinitclone() {
   }

   public static void clears() {
      touchResource = null;
   }
}
