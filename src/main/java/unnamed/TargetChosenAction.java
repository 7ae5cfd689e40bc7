/*
 * Sends one skill use against the chosen sprite's rank, with the action code given at construction
 * as the third argument and zeros for the rest.
 */
package unnamed;

/**
 * Unit action on the chosen target (battle targeting menu).
 */
public final class TargetChosenAction implements Action {
   private final ItemMenuScreen screen;
   private final Sprite2 target;
   private final int action;

   TargetChosenAction(ItemMenuScreen screen, Sprite2 target, int action) {
      this.screen = screen;
      this.target = target;
      this.action = action;
   }

   public final void run() {
      Network.getInstance().useSkill(this.target.rank, (byte) 0, (byte) this.action, (short) 0);
   }
}
