package unnamed;

/**
 * A count (0-15) of the search form's row 4: keeps the count chosen in the popup.
 */
public final class CountChoiceAction implements Action {
   private final TabbedMenuScreen owner;

   CountChoiceAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      TabbedMenuScreen.setCount(this.owner, GameCanvas.fadeEffect.selected);
   }
}
