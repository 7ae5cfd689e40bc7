package unnamed;

/** Tab 5, a member's option for the member under the cursor. */
public final class TradeDefaultTask implements Action {
   private final MenuScreen screen;

   TradeDefaultTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      NodeRef member = (NodeRef) Unit.messages.elementAt(this.screen.cursor);
      Network.getInstance().submit(member.name, (byte) 4, GameCanvas.mainMenu.player.groupId);
   }
}
