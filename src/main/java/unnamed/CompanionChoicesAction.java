package unnamed;

import java.util.Vector;

/**
 * Equipment screen soft key with two companion choices: opens them as a popup menu.
 */
public final class CompanionChoicesAction implements Action {
   private final ItemMenuScreen screen;
   private final Vector options;

   CompanionChoicesAction(ItemMenuScreen screen, Vector options) {
      this.screen = screen;
      this.options = options;
   }

   public final void run() {
      GameCanvas.fadeEffect.setItems(this.options, 2);
   }
}
