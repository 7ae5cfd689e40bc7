package unnamed;

/**
 * A skill's hit shown as floating text: flies from (x, y) to the target sprite in steps of about 20 pixels,
 * drawn as the item strip `kind`, and on arrival shows lines[0] (the amount; red when emphasized)
 * and lines[1] (the status) over the target.
 */
public class FloatText extends Actor {
   public String[] lines = new String[2];
   public boolean emphasized;
   public Sprite target;
   private int[] xs;
   private int[] ys;
   private int step;

   static {
      Static.regClass(59);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public FloatText(int x, int y, Sprite target, int kind, boolean emphasized) {
      super(x, y, kind);
      this.target = target;
      this.emphasized = emphasized;
      int dx = target.posX - x;
      int dy = target.posY + target.spriteId - y;
      int steps;
      if ((steps = (Math.abs(dx) + Math.abs(dy)) / 20) < 2) {
         steps = 2;
      }

      this.xs = new int[steps + 1];
      this.ys = new int[steps + 1];
      for (int i = 0; i <= steps; ++i) {
         this.xs[i] = x + i * dx / steps;
         this.ys[i] = y + i * dy / steps;
      }
   }

   public void update() {
      if (this.finished) {
         return;
      }

      ++this.step;
      this.posX = this.xs[this.step];
      this.posY = this.ys[this.step];
      if (this.step == this.xs.length - 1) {
         this.finished = true;
         if (this.lines[0] != null) {
            GameCanvas.mainMenu.addFloatingText(this.lines[0], 0, this.posX, this.posY - 15, this.emphasized ? -1 : 1, -2);
         }

         if (this.lines[1] != null) {
            GameCanvas.mainMenu.addFloatingText(this.lines[1], 0, this.posX, this.posY - 15, 2, -2);
         }
      }
   }

   public static void clears() {
   }
}
