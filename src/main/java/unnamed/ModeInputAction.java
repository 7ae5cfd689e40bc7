package unnamed;

/**
 * OK of the search form's number prompt (row 1): keeps the number typed.
 */
public final class ModeInputAction implements Action {
   private final TabbedMenuScreen owner;

   ModeInputAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         TabbedMenuScreen.setMode(this.owner, Integer.parseInt(GameCanvas.progressScreen.input.getText().trim()));
      } catch (Exception e) {
      }

      GameCanvas.clearOverlay();
   }
}
