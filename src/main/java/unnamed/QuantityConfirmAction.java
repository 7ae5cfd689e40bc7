package unnamed;

/**
 * Yes to the amount typed for an item (ItemQuantityPrompt): sends it for the highlighted row.
 */
public final class QuantityConfirmAction implements Action {
   private final QuantityInputHandler parent;
   private final int amount;

   QuantityConfirmAction(QuantityInputHandler parent, int amount) {
      this.parent = parent;
      this.amount = amount;
   }

   public final void run() {
      Network.getInstance().sendAmount(this.parent.parent.parent.screen.selected, this.amount);
   }
}
