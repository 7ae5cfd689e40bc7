package unnamed;

/** Tab 29/30 row of a sell slot: drawn as a buy slot's row. */
public final class SellItemButton extends BuyItemButton {

   SellItemButton(MenuScreen screen, String label, Action action, int slotIndex, int position) {
      super(screen, label, action, slotIndex, position);
   }
}
