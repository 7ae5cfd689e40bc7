package unnamed;

/**
 * Member list (mode 5), the second choice of the member menu: sends it for the selected member (sub-command 3).
 */
public final class MemberSecondChoiceAction implements Action {
   private final ItemMenuScreen screen;

   MemberSecondChoiceAction(ItemMenuScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      NodeRef member = (NodeRef) Unit.members.elementAt(this.screen.selected);
      Network.getInstance().submit(member.name, (byte) 3, GameCanvas.mainMenu.player.groupId);
   }
}
