package unnamed;

/**
 * A choice of the search form's row 3: keeps the index chosen in the popup.
 */
public final class ExtraLabelChoiceAction implements Action {
   private final TabbedMenuScreen owner;

   ExtraLabelChoiceAction(TabbedMenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      TabbedMenuScreen.setSubSel2(this.owner, GameCanvas.fadeEffect.selected);
   }
}
