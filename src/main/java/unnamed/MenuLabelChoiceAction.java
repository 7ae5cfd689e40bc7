package unnamed;

/**
 * A category of the search form (row 0): keeps the index chosen in the popup.
 */
public final class MenuLabelChoiceAction implements Action {
   private final TabbedMenuScreen owner;

   MenuLabelChoiceAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      TabbedMenuScreen.setSubIndex(this.owner, GameCanvas.fadeEffect.selected);
   }
}
