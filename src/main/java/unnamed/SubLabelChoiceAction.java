package unnamed;

/**
 * A choice of the search form's row 2: keeps the index chosen in the popup.
 */
public final class SubLabelChoiceAction implements Action {
   private final TabbedMenuScreen owner;

   SubLabelChoiceAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      TabbedMenuScreen.setSubSel(this.owner, GameCanvas.fadeEffect.selected);
   }
}
