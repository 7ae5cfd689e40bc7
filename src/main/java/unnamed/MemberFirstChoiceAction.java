package unnamed;

/**
 * Member list (mode 5), the first choice of the member menu: sends it for the selected member (sub-command 2).
 */
public final class MemberFirstChoiceAction implements Action {
   private final ItemMenuScreen screen;

   MemberFirstChoiceAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      NodeRef member = (NodeRef) Unit.members.elementAt(this.screen.selected);
      Network.getInstance().submit(member.name, (byte) 2, GameCanvas.mainMenu.player.groupId);
   }
}
