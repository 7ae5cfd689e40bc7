/*
 * A centred box with a title over a text cursor. show() sets the title, action, input mode and
 * length, copies the soft-key labels from fadeEffect and lays the box out. update() ticks the
 * cursor and then the soft-key bar, and submit() runs the stored action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The input dialog overlay (GameCanvas.progressScreen): a title over one text field. The left soft key and fire run
 * the caller's Action, which reads and checks {@link #input}; the right soft key closes the dialog.
 */
public final class Dialog extends BaseScreen {
   public Cursor input;
   private String title;
   private Action action;
   private int boxX;
   private int boxY;
   private int boxWidth;
   private int boxHeight;

   public Dialog() {
      this.input = new Cursor();
      this.firstItem = new MenuItem("", new DialogOkAction(this));
      // Fire shares the left key's action, so both keys submit.
      this.secondItem = new MenuItem("", this.firstItem.action);
      this.thirdItem = new MenuItem("", new ConfirmOtherAction());
      this.relayout();
   }

   public final void show(String title, Action action, int mode, int maxLength, boolean clear) {
      this.title = title;
      this.action = action;
      this.input.setMode(mode);
      this.input.setMaxLength(maxLength);
      // Without clear, the earlier text stays in the field.
      if(clear) {
         this.input.setText("");
      }

      this.input.active = true;
      this.firstItem.label = GameCanvas.fadeEffect.firstItem.label;
      this.thirdItem.label = GameCanvas.fadeEffect.thirdItem.label;
      this.relayout();
   }

   public final void relayout() {
      // The box spans the screen less 10 pixels a side, and is tall enough for the pad, one text
      // row and 20 pixels of margin.
      this.boxWidth = GameCanvas.screenWidth - 20;
      this.boxHeight = GameScreen2.pad + GameScreen2.sizeCode + 20;
      this.boxX = (GameCanvas.screenWidth - this.boxWidth) / 2;
      // The box is centred in the height left after reserving twice sizeCode at the bottom. For
      // example, with height 320, sizeCode 16 and pad 24, the box is 60 high and boxY is
      // (320-32-60)/2 = 114.
      this.boxY = (GameCanvas.screenHeight - (GameScreen2.sizeCode << 1) - this.boxHeight) / 2;
      this.input.x = this.boxX + 6;
      this.input.y = this.boxY + GameScreen2.pad + 10;
      this.input.width = this.boxWidth - 12;
      this.input.height = GameScreen2.sizeCode;
   }

   final void submit() {
      if(this.action != null) {
         this.action.run();
      }
   }

   public final void update() {
      this.input.tick();
      this.tick();
   }

   public final void onKey(int keyCode) {
      this.input.handleKey2(keyCode);
   }

   public final void draw(Graphics graphics) {
      GameCanvas.resetClip(graphics);
      GameResources.drawHeaderPanel(graphics, this.boxX, this.boxY, this.boxWidth, this.boxHeight);
      if(this.title != null) {
         Fonts.font.drawString(graphics, this.title, GameCanvas.centerX, this.boxY + 5, 2);
      }

      this.input.paint(graphics);
      this.paint(graphics);
   }
}
