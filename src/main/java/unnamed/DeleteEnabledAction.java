package unnamed;

/** Shop stock menu, owned item: sells it. */
public final class DeleteEnabledAction extends DeleteDisabledAction {

   DeleteEnabledAction(MenuScreen screen, ItemStack stack, int index) {
      super(screen, stack, index);
   }
}
