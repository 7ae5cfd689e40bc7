package unnamed;

/**
 * Yes to the amount offered for a found item (ShowConfirmAction): offers it for the highlighted item (market order 1).
 */
public final class AmountConfirmAction implements Action {
   private final AmountInputHandler parent;
   private final int amount;

   AmountConfirmAction(AmountInputHandler parent, int amount) {
      this.parent = parent;
      this.amount = amount;
   }

   public final void run() {
      Network.getInstance().send(1, TabbedMenuScreen.selectedItem(this.parent.parent.parent.state).level, this.amount, 0);
   }
}
