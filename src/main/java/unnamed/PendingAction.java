package unnamed;

/** Tab 0 fire key on a stored item: its description (with the resale price in the shop). */
public final class PendingAction extends HistoryAction {

   PendingAction(MenuScreen screen, ItemStack stack, int index) {
      super(screen, stack, index);
   }
}
