/*
 * Sends one skill use built from the walker's rank and the index given at construction, with zeros
 * for the other two arguments.
 */
package unnamed;

/** Skill target menu: uses the skill on the player. */
public final class SkillListener implements Action {
   private final MenuScreen screen;
   private final Walker walker;
   private final int index;

   SkillListener(MenuScreen screen, Walker walker, int index) {
      this.screen = screen;
      this.walker = walker;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().useSkill(this.walker.rank, (byte) 0, (byte) this.index, (short) 0);
   }
}
