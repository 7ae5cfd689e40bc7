package unnamed;

import java.util.Vector;

/** Tab 1 soft key when both options apply: shows them as a menu. */
public final class MultiChoiceAction implements Action {
   private final MenuScreen screen;
   private final Vector options;

   MultiChoiceAction(MenuScreen screen, Vector options) {
      this.screen = screen;
      this.options = options;
   }

   public final void run() {
      GameCanvas.fadeEffect.setItems(this.options, 2);
   }
}
