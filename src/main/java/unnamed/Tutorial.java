/*
 * Shows the help texts one wrapped page at a time over the main menu's picture. OnShow starts at
 * the first page, tick turns pages or hands control back to the main menu, and paint draws the
 * menu, a panel and the current lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The help pages (social submenu, entry 6): one page of GameResources.helpTexts at a time over the world;
 * left/right turn the page, fire or the right soft key return to the world.
 */
public final class Tutorial extends GameScreen2 {
   public static Tutorial instance;
   private int page;
   private String[] lines;

   static {
      Static.regClass(23);
      cinitclone();
   }

   public final void onShow() {
      this.page = 0;
      this.wrapPage();
   }

   private void wrapPage() {
      if(GameResources.helpTexts != null && GameResources.helpTexts.length > 0) {
         // The width leaves 12 pixels on each side, matching the text x of 12 in paint.
         this.lines = Fonts.fonts[0].wrap(GameResources.helpTexts[this.page], GameCanvas.screenWidth - 24);
      } else {
         // An empty array lets the loop in paint run when no help texts are loaded.
         this.lines = new String[0];
      }
   }

   public final void onHide() {
      GameCanvas.mainMenu.onHide();
   }

   public final void tick() {
      int count = GameResources.helpTexts == null?0:GameResources.helpTexts.length;
      if(GameCanvas.consumeKey(4)) {
         if(this.page > 0) {
            --this.page;
            this.wrapPage();
         }
      } else if(GameCanvas.consumeKey(6)) {
         // Stops at the last page, so with zero or one text this key does nothing.
         if(this.page < count - 1) {
            ++this.page;
            this.wrapPage();
         }
      } else if(GameCanvas.consumeKey(5) || GameCanvas.consumeKey(13)) {
         GameCanvas.mainMenu.activate();
         // Returning here skips super.tick once control has gone back to the main menu.
         return;
      }

      super.tick();
   }

   public final void paint(Graphics g) {
      GameCanvas.mainMenu.paint(g);
      GameCanvas.resetClip(g);
      GameResources.drawHeaderPanel(g, 6, 6, GameCanvas.screenWidth - 12, GameCanvas.screenHeight - 30);
      int y = 14;
      for(int i = 0; i < this.lines.length; ++i) {
         Fonts.fonts[0].drawString(g, this.lines[i], 12, y, 0);
         y += 14;
      }

      super.paint(g);
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
