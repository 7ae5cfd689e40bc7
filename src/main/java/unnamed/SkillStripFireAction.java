package unnamed;

/**
 * Fire on the skill strip (mode 3): use, level or upgrade the selected skill.
 */
public final class SkillStripFireAction implements Action {
   private final ItemMenuScreen screen;

   SkillStripFireAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ItemMenuScreen.showUseMenu(this.screen);
   }
}
