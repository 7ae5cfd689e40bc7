/*
 * When run, sends the player's rank and this action to Network.useSkill, with zero for the
 * remaining byte and short.
 */
package unnamed;

/**
 * Unit action on the player himself (battle targeting menu).
 */
public final class TargetSelfAction implements Action {
   private final ItemMenuScreen screen;
   private final Walker player;
   private final int action;

   TargetSelfAction(ItemMenuScreen screen, Walker player, int action) {
      this.screen = screen;
      this.player = player;
      this.action = action;
   }

   public final void run() {
      // The int action is narrowed to a byte when sent.
      Network.getInstance().useSkill(this.player.rank, (byte) 0, (byte) this.action, (short) 0);
   }
}
