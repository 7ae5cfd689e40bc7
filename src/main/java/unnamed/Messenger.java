package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The chat screen: the lines received (packets -5, -18 and -60) over the world, the name of the one a talk was opened
 * with (sender, sendMessage(text, name)) and a text field whose line goes with fire to that one
 * (Network.postMessage(name, text)), or to the chat while there is none. Up/down scroll the log; the right soft key
 * ends the talk and returns to the world.
 */
public final class Messenger extends GameScreen2 {
   static Messenger instance;
   Vector lines = new Vector();
   private final Cursor input;
   public String sender;
   private int first;

   static {
      Static.regClass(17);
      cinitclone();
   }

   public static Messenger getInstance() {
      if(instance == null) {
         instance = new Messenger();
      }

      return instance;
   }

   private Messenger() {
      this.sender = "";
      this.input = new Cursor(6, GameCanvas.screenHeight - 40, GameCanvas.screenWidth - 12, 18);
      this.input.active = true;
   }

   /** Adds a line to the log; the name it comes with does not change the one the chat is with (sendMessage). */
   public final void send(String text, String sender) {
      this.lines.addElement(text);
      if(this.lines.size() > 50) {
         this.lines.removeElementAt(0);
      }

      this.first = this.lines.size() - this.visibleLines();
      if(this.first < 0) {
         this.first = 0;
      }
   }

   public final void sendMessage(String text) {
      this.input.setText(text);
   }

   /** Opens a talk with someone: the text goes in the field and the name above it (the one the chat is with). */
   public final void sendMessage(String text, String sender) {
      this.sender = sender;
      this.input.setText(text);
   }

   private int visibleLines() {
      return (GameCanvas.screenHeight - 70) / 14;
   }

   public final boolean handleKey(int keyCode) {
      return this.input.handleKey2(keyCode);
   }

   public final void onHide() {
      GameCanvas.mainMenu.onHide();
   }

   public final void tick() {
      this.input.tick();
      if(GameCanvas.consumeKey(5)) {
         String text = this.input.getText().trim();
         if(text.length() > 0) {
            if(this.sender.length() > 0) {
               Network.getInstance().postMessage(this.sender, text);
            } else {
               Network.getInstance().postMessage(text);
            }
            this.input.setText("");
         }
      } else if(GameCanvas.consumeKey(2)) {
         if(this.first > 0) {
            --this.first;
         }
      } else if(GameCanvas.consumeKey(8)) {
         if(this.first < this.lines.size() - this.visibleLines()) {
            ++this.first;
         }
      } else if(GameCanvas.consumeKey(13)) {
         this.sender = "";
         GameCanvas.mainMenu.activate();
         return;
      }

      super.tick();
   }

   public final void paint(Graphics g) {
      GameCanvas.mainMenu.paint(g);
      GameCanvas.resetClip(g);
      GameResources.drawHeaderPanel(g, 2, 2, GameCanvas.screenWidth - 4, GameCanvas.screenHeight - 24);
      int y = 10;
      for(int i = this.first; i < this.lines.size() && i < this.first + this.visibleLines(); ++i) {
         Fonts.fonts[0].drawString(g, (String)this.lines.elementAt(i), 8, y, 0);
         y += 14;
      }

      Fonts.fonts[0].drawString(g, this.sender, 8, GameCanvas.screenHeight - 58, 0);
      this.input.paint(g);
      super.paint(g);
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
