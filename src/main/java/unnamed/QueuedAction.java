package unnamed;

/** Tab 0 fire key on an equipped item: its description. */
public final class QueuedAction extends HistoryAction {

   QueuedAction(MenuScreen screen, ItemStack stack, int index) {
      super(screen, stack, index);
   }
}
