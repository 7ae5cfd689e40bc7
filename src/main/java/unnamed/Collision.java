package unnamed;

import javax.microedition.lcdui.Graphics;

/** The map's cells (MapData tells their size) and the stage in force; draws the world behind the login and shop screens. */
public final class Collision {
   public static int[] collisionMap;
   public static int stageIndex;

   static {
      Static.regClass(113);
      cinitclone();
   }

   public static void cinitclone() {
      stageIndex = -1;
   }

   public static void clears() {
      collisionMap = null;
   }

   /** The map around the camera (GameScreen.cameraX3/Y3, set by the screen before). */
   public static void drawBackground(Graphics g) {
      g.setColor(0);
      g.fillRect(GameScreen.cameraX3, GameScreen.cameraY3, GameCanvas.screenWidth, GameCanvas.screenHeight);
      MapData.draw(g, GameScreen.cameraX3, GameScreen.cameraY3, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   /** The world's units over the map. */
   public static void drawSprites(Graphics g) {
      GameScreen screen = GameCanvas.mainMenu;
      if(screen == null) {
         return;
      }
      for(int i = 0; i < screen.entities.size(); i++) {
         Sprite2 s = (Sprite2)screen.entities.elementAt(i);
         if(!s.hidden) {
            s.draw(g);
         }
      }
   }
}
