package unnamed;

/**
 * Yes to the amount offered for a found item (ShowConfirmAction): sends it for the highlighted row.
 */
public final class AmountConfirmAction implements Action {
   private final AmountInputHandler parent;
   private final int amount;

   AmountConfirmAction(AmountInputHandler parent, int amount) {
      this.parent = parent;
      this.amount = amount;
   }

   public final void run() {
      Network.getInstance().sendAmount(this.parent.parent.parent.state.selected, this.amount);
   }
}
