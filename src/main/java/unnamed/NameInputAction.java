package unnamed;

/**
 * OK of the name search's prompt: keeps the name typed.
 */
public final class NameInputAction implements Action {
   private final TabbedMenuScreen owner;

   NameInputAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.text = GameCanvas.progressScreen.input.getText().trim();
      GameCanvas.clearOverlay();
   }
}
