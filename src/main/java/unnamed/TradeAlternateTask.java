package unnamed;

/** Tab 5, the leader's second option for the member under the cursor. */
public final class TradeAlternateTask implements Action {
   private final MenuScreen screen;

   TradeAlternateTask(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      NodeRef member = (NodeRef) Unit.messages.elementAt(this.screen.cursor);
      Network.getInstance().submit(member.name, (byte) 3, GameCanvas.mainMenu.player.groupId);
   }
}
