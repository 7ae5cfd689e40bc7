package unnamed;

/**
 * Fire on the skill slot screen (mode 32): the context menu of the selected cell.
 */
public final class SkillSlotFireAction implements Action {
   private final ItemMenuScreen screen;

   SkillSlotFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.openContextMenu(this.screen);
   }
}
