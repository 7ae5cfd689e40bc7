package unnamed;

/** Skill target menu: uses the skill on the current target. */
public final class EquipListener implements Action {
   private final MenuScreen screen;
   private final Sprite2 target;
   private final int index;

   EquipListener(MenuScreen screen, Sprite2 target, int index) {
      this.screen = screen;
      this.target = target;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().useSkill(this.target.rank, (byte) 0, (byte) this.index, (short) 0);
   }
}
