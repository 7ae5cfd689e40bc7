/*
 * Points the screen's selection at the target cell, then runs a single UseSkillAction the chosen
 * number of times.
 */
package unnamed;

/**
 * Skill use menu, repeat choice: uses the skill 1, 3 or 5 times.
 */
public final class SkillRepeatAction implements Action {
   private final ItemMenuScreen screen;
   private final int choice;
   private final int target;
   private final boolean confirmed;

   SkillRepeatAction(ItemMenuScreen screen, int choice, int target, boolean confirmed) {
      this.screen = screen;
      this.choice = choice;
      this.target = target;
      this.confirmed = confirmed;
   }

   public final void run() {
      this.screen.selected = this.target;
      Action use = new UseSkillAction(this.screen, this.confirmed);
      // Choice 0, 1 and 2 give 1, 3 and 5 runs, from 1 + 2 × choice.
      int times = 1 + (this.choice << 1);
      for (int index = 0; index < times; ++index) {
         use.run();
      }
   }
}
