package unnamed;

/** Tab 1 of another player's profile: asks for the details of that player. */
public final class SlotActionCommand implements Action {
   private final MenuScreen screen;

   SlotActionCommand(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Network.getInstance().addItem(MenuScreen.font.rank, 1);
   }
}
