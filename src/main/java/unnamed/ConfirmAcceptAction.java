package unnamed;

/**
 * Yes to taking a found item at its price (ConfirmDialogAction): hands the highlighted item to
 * TabbedMenuScreen.onItemChosen, which refuses the player's own item and asks ConfirmSaveAction.
 */
public final class ConfirmAcceptAction implements Action {
   private final ConfirmDialogAction parent;

   ConfirmAcceptAction(ConfirmDialogAction parent) {
      this.parent = parent;
   }

   public final void run() {
      TabbedMenuScreen screen = this.parent.menu.state;
      GameUnit item = (GameUnit)((java.util.Vector)TabbedMenuScreen.tabs.elementAt(TabbedMenuScreen.getTab(screen))).elementAt(screen.selected);
      screen.onItemChosen(screen.selected, item);
   }
}
