package unnamed;

/**
 * Yes to the amount typed for an item (ItemQuantityPrompt): offers it for the highlighted item (market order 1).
 */
public final class QuantityConfirmAction implements Action {
   private final QuantityInputHandler parent;
   private final int amount;

   QuantityConfirmAction(QuantityInputHandler parent, int amount) {
      this.parent = parent;
      this.amount = amount;
   }

   public final void run() {
      Network.getInstance().send(1, TabbedMenuScreen.selectedItem(this.parent.parent.parent.screen).level, this.amount, 0);
   }
}
