package unnamed;

/** Tab 5, the leader's first option for the member under the cursor. */
public final class TradeOptionTask implements Action {
   private final MenuScreen screen;

   TradeOptionTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      NodeRef member = (NodeRef) Unit.messages.elementAt(this.screen.cursor);
      Network.getInstance().submit(member.name, (byte) 2, GameCanvas.mainMenu.player.groupId);
   }
}
