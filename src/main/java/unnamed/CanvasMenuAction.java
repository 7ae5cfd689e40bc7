package unnamed;

/**
 * Game menu entry: shows or hides the touch keypad (LabelGrid) on the canvas.
 */
public final class CanvasMenuAction implements Action {
   private final GameCanvas canvas;

   CanvasMenuAction(GameCanvas canvas) {
      this.canvas = canvas;
   }

   public final void run() {
      if(GameCanvas.hasPointerEvents) {
         GameCanvas.touchActive = !GameCanvas.touchActive;
      }
   }
}
